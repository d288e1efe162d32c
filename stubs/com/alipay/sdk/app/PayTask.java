/*
 * Plain stand-in for Alipay's pay SDK (com.alipay.sdk:alipaysdk-android): its pay call goes to Alipay's app and servers,
 * a billing service no run may reach, so every order handed to it comes back not paid (resultStatus "6001").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays the server-signed order string; called off the main thread, as the SDK asks. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成");
        result.put("result", "");
        return result;
    }
}
