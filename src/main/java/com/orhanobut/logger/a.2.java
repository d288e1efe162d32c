package com.orhanobut.logger;

import android.util.Log;

final class a implements c {
    @Override
    public final void a(String tag, String message) {
        Log.e(tag, message);
    }
}
