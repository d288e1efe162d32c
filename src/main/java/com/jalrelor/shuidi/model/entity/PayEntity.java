package com.jalrelor.shuidi.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The server-signed payment request that the WeChat SDK is handed unchanged (order_info: the
 * signed order string that Alipay's SDK is handed).
 */
public class PayEntity {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    @SerializedName("package")
    private String packageValue;
    private String sign;
    private String order_info;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }

    public String getOrder_info() {
        return order_info;
    }
}
