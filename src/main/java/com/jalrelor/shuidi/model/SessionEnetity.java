/*
 * Pairs a session id, read from the JSON key session_id, with the user info object read from the
 * key info.
 */
package com.jalrelor.shuidi.model;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.shuidi.model.entity.UserEnetity;

public class SessionEnetity {
    @SerializedName("session_id")
    private String session;

    @SerializedName("info")
    private UserEnetity userInfo;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public UserEnetity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserEnetity userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        // The userInfo part relies on UserEnetity's own toString; a null userInfo prints as null.
        return "SessionEnetity{" +
                "session='" + session + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }
}
