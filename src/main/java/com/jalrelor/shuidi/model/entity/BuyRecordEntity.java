/*
 * A purchase record: order id, creation time, name and integer money, all read-only.
 */
package com.jalrelor.shuidi.model.entity;

public class BuyRecordEntity {
    private String orderId;
    /**
     * Seconds since the epoch.
     */
    private long createTime;
    private String name;
    private int money;

    public String getOrderId() {
        return orderId;
    }

    /**
     * Multiply by 1000 before making a java.util.Date, which counts milliseconds.
     */
    public long getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public int getMoney() {
        return money;
    }
}
