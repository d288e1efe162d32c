/*
 * Holds a button string and a URL string for each of two payment choices, the alipay_ pair and the
 * wx_ pair. The fields are package-private and are set through setters or by field name, and every
 * getter may return null. It is Serializable, so it can be passed in serialized form.
 */
package com.jalrelor.shuidi.model.entity;

import java.io.Serializable;

public class PayTypeEntity implements Serializable {
    String wx_url;

    public String getAlipay_btn() {
        return alipay_btn;
    }

    public void setAlipay_btn(String alipay_btn) {
        this.alipay_btn = alipay_btn;
    }

    public String getAlipay_url() {
        return alipay_url;
    }

    public void setAlipay_url(String alipay_url) {
        this.alipay_url = alipay_url;
    }

    public String getWx_btn() {
        return wx_btn;
    }

    public void setWx_btn(String wx_btn) {
        this.wx_btn = wx_btn;
    }

    public String getWx_url() {
        return wx_url;
    }

    public void setWx_url(String wx_url) {
        this.wx_url = wx_url;
    }

    String wx_btn;
    String alipay_url;
    String alipay_btn;
}
