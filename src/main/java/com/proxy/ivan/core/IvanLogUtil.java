/*
 * Writes error-level messages under one tag, with a process-wide switch that starts out enabled.
 */
package com.proxy.ivan.core;

import android.util.Log;

final class IvanLogUtil {
    private static final String TAG = "IVAN_LOG";

    private static boolean logoEnable = true;

    /**
     * 错误消息
     */
    static void print(String msg) {
        // A message is skipped when it is null or when logging has been switched off.
        if (logoEnable && msg != null) {
            Log.e(TAG, msg);
        }
    }

    /**
     * 是否显示error log
     */
    static void setLogEnable(boolean enable) {
        logoEnable = enable;
    }

    /**
     * 获取错误行号
     */
    static int getLineNumber(Exception e) {
        StackTraceElement[] stackTrace = e.getStackTrace();
        // Returns the line number of the top stack frame, or -1 when no stack trace is recorded.
        if (stackTrace != null && stackTrace.length != 0) {
            return stackTrace[0].getLineNumber();
        }
        return -1;
    }
}
