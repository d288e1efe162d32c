package com.jalrelor.shuidi.model.entity;

public class UserEnetity {
    private int id;
    private String username;
    private String showName;
    private String phone;
    private String token;
    private String useTime;
    private int show_tencent_ad;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getShowName() {
        return showName;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getUseTime() {
        return useTime;
    }

    /**
     * 1 shows the Tencent ad dialog.
     */
    public int getShow_tencent_ad() {
        return show_tencent_ad;
    }
}
