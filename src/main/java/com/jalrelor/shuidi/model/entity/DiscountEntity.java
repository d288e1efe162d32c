/*
 * A coupon with its number, name, money as text, description and status, plus a select flag. Only
 * select has a setter, so it is the one field that code changes after parsing.
 */
package com.jalrelor.shuidi.model.entity;

public class DiscountEntity {
    private String couponNum;
    private String name;
    private String money;
    private String des;
    /**
     * -2 marks an expired coupon.
     */
    private int status;
    private boolean select;

    public String getCouponNum() {
        return couponNum;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getDes() {
        return des;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
