/*
 * Gives the account screens one place for login data, split two ways. Username, phone, uid, token
 * and the login flag pass straight through to UserModel or AccountModel, which are fetched afresh
 * on each call. The other setters fill fields of this object. Nothing here writes a cache, so
 * those fields live only in memory, and the models keep the pass-through values only once they are
 * written.
 */
package com.jalrelor.shuidi.manager;

import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.model.UserModel;

/**
 * The account data that the account, phone-binding and terminal screens read. What the models hold
 * is kept there (uid, names and phone in UserModel; login flag and token in AccountModel); the rest
 * of the login reply is kept here.
 */
public class AccountManager {

    /**
     * Created when the class loads, so getInstance needs no null check or lock.
     */
    private static final AccountManager INSTANCE = new AccountManager();

    private String avatar;
    private String awardFlag;
    private String nickName;
    private String change;
    private String email;
    private String num;
    /**
     * A boxed Double, so setMoney(null) is accepted and stored as null rather than 0.
     */
    private Double money;
    private String lastTime;
    private String lastTimeType;
    private String status;
    private String expireTimeFormat;
    private String coupoum;
    private String threeDayExpire;
    private String payState;

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    private UserModel user() {
        return UserModel.getInstance();
    }

    /** The name the account signs in with. */
    public String getAccount() {
        // Reads AccountModel's name, which is a different value from the one getUsername reads
        // from UserModel.
        return AccountModel.getInstance().getName();
    }

    public String getUsername() {
        return user().getUsername();
    }

    public void setUsername(String username) {
        user().setUsername(username);
    }

    public void setShowUsername(String showUsername) {
        user().setShowUsername(showUsername);
    }

    public String getPhone() {
        return user().getPhone();
    }

    public void setPhone(String phone) {
        user().setPhone(phone);
    }

    /**
     * The uid is kept as text: setId(42) stores "42" in UserModel.
     */
    public void setId(int id) {
        user().setUid(String.valueOf(id));
    }

    /**
     * Changes AccountModel in memory only; its writeToCache, for instance through
     * SessionManager.saveLogin, must run for the value to outlast the process.
     */
    public void setToken(String token) {
        AccountModel.getInstance().setToken(token);
    }

    public void setLoggedIn(boolean loggedIn) {
        AccountModel.getInstance().setLogin(loggedIn);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAwardFlag(String awardFlag) {
        this.awardFlag = awardFlag;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setLastTimeType(String lastTimeType) {
        this.lastTimeType = lastTimeType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setExpireTimeFormat(String expireTimeFormat) {
        this.expireTimeFormat = expireTimeFormat;
    }

    public void setCoupoum(String coupoum) {
        this.coupoum = coupoum;
    }

    public void setThreeDayExpire(String threeDayExpire) {
        this.threeDayExpire = threeDayExpire;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }
}
