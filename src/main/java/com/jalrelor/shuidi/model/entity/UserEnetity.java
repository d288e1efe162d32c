/*
 * User account data read only through getters. LoginPresenter takes the token and use time for
 * AccountModel, and the id, username, show name and phone for UserModel. The other fields, such as
 * money and expiry, are kept as strings, so any reader has to parse them.
 */
package com.jalrelor.shuidi.model.entity;

public class UserEnetity {
    /**
     * LoginPresenter stores this int as text, so 42 becomes "42".
     */
    private int id;
    private String username;
    private String showName;
    private String phone;
    /**
     * LoginPresenter copies this into AccountModel before AccountModel's cache is written.
     */
    private String token;
    /**
     * A String, not a number; LoginPresenter passes it unchanged to AccountModel.setDay.
     */
    private String useTime;
    private int show_tencent_ad;
    // the account details that the login and phone-binding screens keep in AccountManager
    private String avatar;
    private String award_flag;
    private String nick_name;
    private String change;
    private String email;
    private String money;
    private String last_time;
    private String last_time_type;
    private String status;
    private String expire_time_format;
    private String coupoum;
    private String threeDayExpire;
    private int num;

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

    public String getAvatar() {
        return avatar;
    }

    public String getAward_flag() {
        return award_flag;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getChange() {
        return change;
    }

    public String getEmail() {
        return email;
    }

    public String getMoney() {
        return money;
    }

    public String getLast_time() {
        return last_time;
    }

    public String getLast_time_type() {
        return last_time_type;
    }

    public String getStatus() {
        return status;
    }

    public String getExpire_time_format() {
        return expire_time_format;
    }

    public String getCoupoum() {
        return coupoum;
    }

    public String getThreeDayExpire() {
        return threeDayExpire;
    }

    public int getNum() {
        return num;
    }
}
