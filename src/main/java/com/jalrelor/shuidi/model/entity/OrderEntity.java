/*
 * Describes an order as Gson maps it. Most keys come from @SerializedName, while type and order
 * match by field name. Counts and amounts are ints, but sumPrice is kept as a string, and
 * couponInfo holds a nested CouponEntity read from coupon_info. The string getters turn null into
 * an empty string, but getCouponInfo can return null.
 */
package com.jalrelor.shuidi.model.entity;

import com.google.gson.annotations.SerializedName;

public class OrderEntity {
    /**
     * Stays 0 when rec_price is absent, just as the other int fields do by default.
     */
    @SerializedName("rec_price")
    private int recPrice = 0;
    @SerializedName("num")
    private int num;
    @SerializedName("sum_terminal")
    private int sumTerminal;
    @SerializedName("sum_price")
    private String sumPrice;
    private String type;
    private String order;
    @SerializedName("auto_coupon_price")
    private int autoCouponPrice;
    @SerializedName("auto_layer_text")
    private String autoLayerText;

    public int getRecPrice() {
        return recPrice;
    }

    public void setRecPrice(int recPrice) {
        this.recPrice = recPrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSumTerminal() {
        return sumTerminal;
    }

    public void setSumTerminal(int sumTerminal) {
        this.sumTerminal = sumTerminal;
    }

    public String getSumPrice() {
        if(sumPrice==null){
            return "";
        }
        return sumPrice;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public String getType() {
        if(type==null){
            return "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder() {
        if(order==null){
            return "";
        }
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public CouponEntity getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponEntity couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * Declared after its accessors but mapped like the other fields; it is null when coupon_info
     * is missing.
     */
    @SerializedName("coupon_info")
    private CouponEntity couponInfo;

    public int getAutoCouponPrice() {
        return autoCouponPrice;
    }

    public void setAutoCouponPrice(int autoCouponPrice) {
        this.autoCouponPrice = autoCouponPrice;
    }

    public String getAutoLayerText() {
        if (autoLayerText == null) {
            return "";
        }
        return autoLayerText;
    }

    public void setAutoLayerText(String autoLayerText) {
        this.autoLayerText = autoLayerText;
    }
}
