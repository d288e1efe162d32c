package com.jalrelor.shuidi.utils;

import android.app.Activity;

/**
 * Holds no cipher (util.CipherUtils does): handleMessage logs a message that HtmlWebActivity's page
 * sends through JsWebViewClient.
 */
public class CryptoUtils {

    public static void handleMessage(Activity activity, String message) {
        com.orhanobut.logger.Logger.e("page message: " + message);
    }
}
