package com.jalrelor.shuidi.utils;

import android.app.Activity;

/**
 * The older screens' crypto helper (its ciphers stand in util.CipherUtils now). The built screens
 * call handleMessage alone: a message that a web page sends through JsWebViewClient. No caller tells
 * what the message asks for, so it is logged.
 */
public class CryptoUtils {

    public static void handleMessage(Activity activity, String message) {
        com.orhanobut.logger.e.a("page message: " + message);
    }
}
