package com.jalrelor.shuidi.model.entity;

import com.jalrelor.shuidi.model.ModelLine;

public class LineEvent {
    private String city;
    private String remoteIp;
    private int id;
    private String type;
    private ModelLine modelLine;

    public String getCity() {
        return city;
    }

    public String getRemoteIp() {
        return remoteIp;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public ModelLine getModelLine() {
        return modelLine;
    }
}
