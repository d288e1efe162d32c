/*
 * Keeps a static debug flag that Builder.build sets from the app's FLAG_DEBUGGABLE bit. Until
 * build runs the flag is false, so log and report write nothing.
 */
package com.jalrelor.shuidi.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * Start-up settings of the app; log and report write to logcat only in a debuggable build.
 */
public final class AppInitializer {

    private static final String TAG = "shuidi";
    private static boolean debug;

    private AppInitializer() {
    }

    public static void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void report(String event, String detail) {
        // The output is "event: detail"; for example, report("pay", "fail") logs "pay: fail".
        log(event + ": " + detail);
    }

    public static final class Builder {
        private final Application application;

        public Builder(Application application) {
            this.application = application;
        }

        public void build() {
            debug = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }
}
