/*
 * Holds a phone-registration result: a username and an is_bind integer mapped to isBind.
 */
package com.jalrelor.shuidi.model;

import com.google.gson.annotations.SerializedName;

public class RegistPhone {
    public String getUsername() {
        // A null username becomes "", so callers always get a string.
        return username==null?"":username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    private String username;

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    @SerializedName("is_bind")
    private int isBind;

    @Override
    public String toString() {
        // Reports only isBind and leaves out username.
        return "RegistPhone{" +
                "isBind=" + isBind +
                '}';
    }
}
