package com.jalrelor.shuidi.model;

/**
 * A WeChat pay order as the server signs it; UIHelper.doPay copies each field into the PayReq.
 */
public class PayInfo {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    @Override
    public String toString() {
        return "PayInfo{appId='" + appId + "', partnerId='" + partnerId + "', prepayId='" + prepayId
                + "', nonceStr='" + nonceStr + "', timeStamp='" + timeStamp + "', packageValue='"
                + packageValue + "', sign='" + sign + "'}";
    }
}
