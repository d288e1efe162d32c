/*
 * An advert: image URL, jump URL, a jump_type string and an integer place, all read-only. It is
 * Serializable, so it can be stored or passed whole.
 */
package com.jalrelor.shuidi.model.entity;

import java.io.Serializable;

public class AdEntity implements Serializable {
    private String imgUrl;
    private String jumpUrl;
    private String jump_type;
    private int place;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getJump_type() {
        return jump_type;
    }

    public int getPlace() {
        return place;
    }
}
