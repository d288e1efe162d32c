/*
 * Keeps one shared, serializable record of the signed-in user and line settings, which getInstance
 * loads lazily. On the first call, getInstance passes TAG to MDAppUtils.restoreObject. If that
 * gives back null, it builds an empty instance and saves it right away, and every later call
 * returns that same object. Setters only change memory, so callers must call writeToCache to
 * persist; clearCache resets the account fields and saves at once. Most string getters turn null
 * into an empty string, and getReconnect reports the unset value 0 as 1.
 */
package com.jalrelor.shuidi.model;

import com.jalrelor.shuidi.model.entity.LineEntity;

import java.io.Serializable;

/**
 * des:用户信息
 */
public class UserModel implements Serializable{
    /**
     * Being volatile lets the double-checked locking in getInstance hand a fully built instance to
     * other threads.
     */
    private static volatile UserModel instance;
    private String uid;
    private String vipType;
    private String phone;

    private String showUsername;
    private String username;
    private String cityName;
    private String lineType;
    private String lineStatic;
    private LineEntity mLine;
    /**
     * clearData sets this field back to the same default.
     */
    private int isOutLine=2;//是否是虚拟线路(2为未设置)
    /**
     * getInstance, writeToCache and clearCache all use this one key, so they must stay in step.
     */
    public static final String TAG = "user_zm";
    private boolean isReconnect;//是否是重连

    private boolean isErrorReconnect;//连接失败重连
    /**
     * Holds 0, the int default, until it is set; getReconnect turns that 0 into 1.
     */
    private int reconnect;//重连线路，未设置时为1

    private String qq;

    /**
     * The outer null check skips locking once the instance is loaded. The inner check stops two
     * threads from both restoring or creating it. The cast assumes the object stored under TAG is
     * a UserModel; anything else throws ClassCastException.
     */
    public static UserModel getInstance() {
        if (instance == null) {
            synchronized (UserModel.class) {
                if (instance == null) {
                    Object ins = MDAppUtils.restoreObject(TAG);
                    if (ins == null) {
                        ins = new UserModel();
                        // Saves the new empty instance at once, so a copy stored under TAG exists
                        // from the very first call.
                        MDAppUtils.saveObject(TAG, ins);
                    }
                    instance = (UserModel) ins;
                }
            }
        }
        return instance;
    }

    /**
     * Saves every current field. Setters do not save on their own, so call this after any change
     * that must last.
     */
    public void writeToCache() {
        MDAppUtils.saveObject(TAG, this);
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // Clears first and then saves, so the stored copy matches the reset state.
        clearData();
        MDAppUtils.saveObject(TAG, this);
    }

    /**
     * Resets only uid, the name fields, vipType, phone, the line and isOutLine. cityName,
     * lineType, lineStatic, qq and the reconnect values keep what they held.
     */
    private void clearData() {
        uid = "";
        username = "";
        showUsername = "";
        vipType = "";
        phone = "";
        mLine = null;
        isOutLine=2;

    }

    public int getIsOutLine() {
        return isOutLine;
    }

    public void setIsOutLine(int isOutLine) {
        this.isOutLine = isOutLine;
    }

    public String getUid() {
        // Null-safe: a missing value comes back as an empty string. Every other String getter here
        // does the same, except getQq.
        if(uid==null){
            return "";
        }
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        if(username==null){
            return "";
        }
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getShowUsername() {
        if(showUsername==null){
            return "";
        }
        return showUsername;
    }

    public void setShowUsername(String showUsername) {
        this.showUsername = showUsername;
    }

    public String getPhone() {
        if(phone==null){
            return "";
        }
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCityName() {
        if(cityName==null){
            return "";
        }
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLineType() {
        if(lineType==null){
            return "";
        }
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public String getLineStatic() {
        if(lineStatic==null){
            return "";
        }
        return lineStatic;
    }

    public void setLineStatic(String lineStatic) {
        this.lineStatic = lineStatic;
    }

    public String getVipType() {
        if(vipType==null){
            return "";
        }
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public LineEntity getmLine() {
        return mLine;
    }

    public void setmLine(LineEntity mLine) {
        this.mLine = mLine;
    }

    public boolean isReconnect() {
        return isReconnect;
    }

    public void setReconnect(boolean reconnect) {
        isReconnect = reconnect;
    }

    public boolean isErrorReconnect() {
        return isErrorReconnect;
    }

    public void setErrorReconnect(boolean errorBackUp) {
        this.isErrorReconnect = errorBackUp;
    }

    /**
     * Example: with no setter call, or after setReconnect(0), this returns 1; setReconnect(3)
     * returns 3. Only 0 is remapped, so negative values pass through unchanged.
     */
    public int getReconnect() {
        if(reconnect==0){
            return 1;
        }
        return reconnect;
    }

    public void setReconnect(int reconnect) {
        this.reconnect = reconnect;
    }

    /**
     * Unlike the other string getters, this one can return null.
     */
    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
