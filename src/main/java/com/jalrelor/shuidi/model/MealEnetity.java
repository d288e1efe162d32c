/*
 * Carries membership time values as ints, several with a preformatted string twin, plus a type
 * string for the last time. Only getExpire_time transforms its value; every other getter returns
 * the field as stored.
 */
package com.jalrelor.shuidi.model;

public class MealEnetity {
    private int vip_time;//会员剩余时间
    private int s_vip_time;//特价vip时间
    private int expire_time;//过期时间
    private int last_time;//最后更新时间
    private String last_time_format;//最后更新时间转换
    private int last_vip_time;//最后vip时间
    private String last_vip_time_format;//最后vip时间转换
    private String last_time_type;//最后时间的类型

    public String getLast_time_type() {
        return last_time_type;
    }

    public void setLast_time_type(String last_time_type) {
        this.last_time_type = last_time_type;
    }

    /**
     * Returns expire_time times 1000 as a long: Long.valueOf widens first, so 1500000000 gives
     * 1500000000000 instead of wrapping past Integer.MAX_VALUE as int multiplication would. The
     * setter takes the raw int, so getter and setter differ by a factor of 1000.
     */
    public long getExpire_time() {
        return Long.valueOf(expire_time) * 1000;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public int getLast_time() {
        return last_time;
    }

    public void setLast_time(int last_time) {
        this.last_time = last_time;
    }

    public String getLast_time_format() {
        return last_time_format;
    }

    public void setLast_time_format(String last_time_format) {
        this.last_time_format = last_time_format;
    }

    public int getLast_vip_time() {
        return last_vip_time;
    }

    public void setLast_vip_time(int last_vip_time) {
        this.last_vip_time = last_vip_time;
    }

    public String getLast_vip_time_format() {
        return last_vip_time_format;
    }

    public void setLast_vip_time_format(String last_vip_time_format) {
        this.last_vip_time_format = last_vip_time_format;
    }

    public int getLast_s_vip_time() {
        return last_s_vip_time;
    }

    public void setLast_s_vip_time(int last_s_vip_time) {
        this.last_s_vip_time = last_s_vip_time;
    }

    public String getLast_s_vip_time_format() {
        return last_s_vip_time_format;
    }

    public void setLast_s_vip_time_format(String last_s_vip_time_format) {
        this.last_s_vip_time_format = last_s_vip_time_format;
    }

    /**
     * Declared apart from the other last-time fields; last_s_vip_time_format is set independently
     * of last_s_vip_time, so nothing keeps the two in step.
     */
    private int last_s_vip_time;//特价最后更新时间
    private String last_s_vip_time_format;//特价最后更新时间转换

    public int getS_vip_time() {
        return s_vip_time;
    }

    public void setS_vip_time(int s_vip_time) {
        this.s_vip_time = s_vip_time;
    }

    public int getVip_time() {
        return vip_time;
    }

    public void setVip_time(int vip_time) {
        this.vip_time = vip_time;
    }
}
