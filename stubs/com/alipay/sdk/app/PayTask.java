/*
 * Plain stand-in for Alipay's pay SDK (com.alipay.sdk.app.PayTask, not served): no Alipay client or payment service
 * runs here, so every order handed to it comes back not paid (resultStatus "6001", the payment not completed).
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
