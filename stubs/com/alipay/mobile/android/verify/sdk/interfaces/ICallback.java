/*
 * Stands in for the Alipay verify SDK's ICallback (not served): receives the verification's result
 * fields, "resultStatus" among them.
 */
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {

    void onResponse(Map<String, String> response);
}
