/*
 * Holds one line event whose values are all set by its constructor and read back through getters;
 * province and agreeType are stored but have no getter here.
 */
package com.jalrelor.shuidi.model.entity;

import com.jalrelor.shuidi.model.ModelLine;

public class LineEvent {
    private String province;
    private String city;
    private String remoteIp;
    private int id;
    private String type;
    private ModelLine modelLine;
    private String agreeType;

    /**
     * agreeType comes before type here, unlike the field order, so swapping the two String
     * arguments still compiles.
     */
    public LineEvent(String province, String city, String remoteIp, int id, String agreeType, String type, ModelLine modelLine) {
        this.province = province;
        this.city = city;
        this.remoteIp = remoteIp;
        this.id = id;
        this.agreeType = agreeType;
        this.type = type;
        this.modelLine = modelLine;
    }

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
