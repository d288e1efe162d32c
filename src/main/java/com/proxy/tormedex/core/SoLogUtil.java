/*
 * Package-private logging switch. print writes to logcat at error level under one tag, but only
 * while logging is enabled.
 */
package com.proxy.tormedex.core;

import android.util.Log;

public final class SoLogUtil {
    private static final String TAG = "SOLOG";
    private static boolean logoEnable = true;

    static void print(String s) {
        if (logoEnable) {
            Log.e(TAG, s);
        }
    }

    static void setLogEnable(boolean enable) {
        logoEnable = enable;
    }
}
