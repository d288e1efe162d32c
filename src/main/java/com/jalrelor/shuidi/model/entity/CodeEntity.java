/*
 * Holds token, session_id and sig strings; without setters, only field-level parsing such as
 * Gson's can fill them.
 */
package com.jalrelor.shuidi.model.entity;

public class CodeEntity {
    private String token;
    private String session_id;
    private String sig;

    public String getToken() {
        return token;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getSig() {
        return sig;
    }
}
