package com.jalrelor.shuidi.model;

import com.jalrelor.shuidi.model.entity.LineEntity;

import java.util.List;

/**
 * The lines of one city (server/get_server_list).
 */
public class ServerEnetity {
    private List<LineEntity> lineInfo;

    public List<LineEntity> getLineInfo() {
        return lineInfo;
    }
}
