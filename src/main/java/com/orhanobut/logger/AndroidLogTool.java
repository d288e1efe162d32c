/*
 * Implements LogTool by passing each tag and message directly to Android's Log.e.
 */
package com.orhanobut.logger;

import android.util.Log;

final class AndroidLogTool implements LogTool {

    @Override
    public final void e(String tag, String message) {
        Log.e(tag, message);
    }
}
