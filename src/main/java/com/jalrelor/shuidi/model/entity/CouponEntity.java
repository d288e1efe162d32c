/*
 * A coupon's code and integer price, both read-only.
 */
package com.jalrelor.shuidi.model.entity;

public class CouponEntity {
    private String code;
    private int price;

    public String getCode() {
        return code;
    }

    public int getPrice() {
        return price;
    }
}
