/*
 * Holds a user's membership and remaining-time status, read by Gson through @SerializedName keys.
 * vipType, lastTime and msgCount are ints that stay 0 when their keys are absent. The getters for
 * bindPhone, lastTimeType and expireTime return an empty string instead of null.
 */
package com.jalrelor.shuidi.model.entity;

import com.google.gson.annotations.SerializedName;

public class UserTime {

    /**
     * vip_type : 1
     * last_time : 3
     * last_time_type : LOCK_FLUX
     * msg_count : 0
     * expire_time :
     */

    @SerializedName("bind_phone")
    private String bindPhone;
    /**
     * This is an int, unlike the String vipType in UserModel, so moving the value between them
     * needs a conversion.
     */
    @SerializedName("vip_type")
    private int vipType;
    @SerializedName("last_time")
    private int lastTime;
    @SerializedName("last_time_type")
    private String lastTimeType;
    @SerializedName("msg_count")
    private int msgCount;
    /**
     * The sample shows this key arriving with no value. getExpireTime turns null into an empty
     * string too, so callers see an empty string in both cases.
     */
    @SerializedName("expire_time")
    private String expireTime;

    public String getBindPhone() {
        if(bindPhone==null){
            return "";
        }
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getLastTime() {
        return lastTime;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public String getLastTimeType() {
        if(lastTimeType==null){
            return "";
        }
        return lastTimeType;
    }

    public void setLastTimeType(String lastTimeType) {
        this.lastTimeType = lastTimeType;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public String getExpireTime() {
        if(expireTime==null){
            return "";
        }
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
