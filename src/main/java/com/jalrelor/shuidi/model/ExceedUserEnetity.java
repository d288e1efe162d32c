package com.jalrelor.shuidi.model;

import java.io.Serializable;

/**
 * One signed-in device of the account (the online list), as the server sends it.
 */
public class ExceedUserEnetity implements Serializable {

    private String session_id;
    private String username;
    private String ip;

    public String getSession_id() {
        return session_id;
    }

    public String getUsername() {
        return username;
    }

    public String getIp() {
        return ip;
    }
}
