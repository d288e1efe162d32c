/*
 * A VIP discount reply with two nested parts, an expiring coupon (description, int amount, expiry
 * text) and a sent coupon (image and jump target). The outer class and both nested classes
 * implement Serializable, so the whole object can be Java-serialised.
 */
package com.jalrelor.shuidi.model.entity;

import java.io.Serializable;

/**
 * A reply with send_coupon opens the coupon dialog, otherwise expire_coupon is shown.
 */
public class VipDiscountEntity implements Serializable {
    /**
     * Either part can be null in a given reply, so a reader checks each one before use.
     */
    private ExpireCouponBean expire_coupon;
    private SendCouponBean send_coupon;

    public ExpireCouponBean getExpire_coupon() {
        return expire_coupon;
    }

    public SendCouponBean getSend_coupon() {
        return send_coupon;
    }

    public static class ExpireCouponBean implements Serializable {
        private String desc;
        /**
         * An int here, unlike the string amounts in UserEnetity.
         */
        private int money;
        private String expire;

        public String getDesc() {
            return desc;
        }

        public int getMoney() {
            return money;
        }

        public String getExpire() {
            return expire;
        }
    }

    public static class SendCouponBean implements Serializable {
        private String img;
        /**
         * "list" opens the line list.
         */
        private String jump_url;

        public String getImg() {
            return img;
        }

        public String getJump_url() {
            return jump_url;
        }
    }
}
