package com.orhanobut.logger;

import android.util.Log;

/**
 * Writes every message at error level to logcat, whatever the tag.
 */
final class a implements c {

    @Override
    public final void a(String tag, String message) {
        Log.e(tag, message);
    }
}
