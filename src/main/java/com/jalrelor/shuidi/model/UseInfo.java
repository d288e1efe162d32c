/*
 * Models a response envelope: ret, code and msg strings, an int timestamp, and a ret_data object
 * whose nested RetDataBean holds bind_phone, bind_wechat, phone_num and the membership times.
 * Field names keep their underscored spelling with no @SerializedName, so a name-based mapper such
 * as Gson matches them to keys exactly as written.
 */
package com.jalrelor.shuidi.model;

public class UseInfo {

    private String ret;
    private String code;
    private String msg;
    private RetDataBean ret_data;
    private int timestamp;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public RetDataBean getRet_data() {
        return ret_data;
    }

    public void setRet_data(RetDataBean ret_data) {
        this.ret_data = ret_data;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The nested payload is static, which lets a reflection-based parser create it without an
     * enclosing UseInfo.
     */
    public static class RetDataBean {
        private boolean bind_phone;

        public String getBind_wechat() {
            return bind_wechat;
        }

        public void setBind_wechat(String bind_wechat) {
            this.bind_wechat = bind_wechat;
        }

        private String bind_wechat;
        private String phone_num;
        private int last_time;
        private String last_time_type;

        public String getPhone_num() {
            return phone_num;
        }

        public void setPhone_num(String phone_num) {
            this.phone_num = phone_num;
        }

        /**
         * bind_phone is a boolean, so its getter uses the is prefix; bind_wechat, by contrast, is
         * a String.
         */
        public boolean isBind_phone() {
            return bind_phone;
        }

        public void setBind_phone(boolean bind_phone) {
            this.bind_phone = bind_phone;
        }

        public int getLast_time() {
            return last_time;
        }

        public void setLast_time(int last_time) {
            this.last_time = last_time;
        }

        public String getLast_time_type() {
            return last_time_type;
        }

        public void setLast_time_type(String last_time_type) {
            this.last_time_type = last_time_type;
        }

        /**
         * expire_time is a String here, while MealEnetity stores an int and returns it in
         * milliseconds, so moving a value between the two needs a conversion.
         */
        private String expire_time;
        private int vip_time;
        private int s_vip_time;

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public int getVip_time() {
            return vip_time;
        }

        public void setVip_time(int vip_time) {
            this.vip_time = vip_time;
        }

        public int getS_vip_time() {
            return s_vip_time;
        }

        public void setS_vip_time(int s_vip_time) {
            this.s_vip_time = s_vip_time;
        }
    }
}
