package com.jalrelor.shuidi.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Same keys as model.SessionEnetity: "session_id" and "info".
 */
public class SessionEnetity {
    @SerializedName("session_id")
    private String session;

    @SerializedName("info")
    private UserEnetity userInfo;

    public String getSession() {
        return session;
    }

    public UserEnetity getUserInfo() {
        return userInfo;
    }
}
