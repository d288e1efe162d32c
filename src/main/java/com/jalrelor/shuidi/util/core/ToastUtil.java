/*
 * Shows a short toast through AppContext.getInstance(); a null or empty message shows nothing.
 */
package com.jalrelor.shuidi.util.core;

import android.text.TextUtils;
import android.widget.Toast;

import com.jalrelor.shuidi.AppContext;

public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showToasts(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
