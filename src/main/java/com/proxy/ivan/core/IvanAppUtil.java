/*
 * Records the Application on init and, through lifecycle callbacks, the most recently created or
 * resumed activity. The activity is held weakly so it can still be collected. Before init, getApp
 * returns null and getAppName throws.
 */
package com.proxy.ivan.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The application the core runs in and the activity on top, tracked from init on.
 */
final class IvanAppUtil {
    private static Application sApp;
    /**
     * Starts as an empty reference so getTopActivity returns null, not an error, before any
     * activity appears.
     */
    private static WeakReference<Activity> sTopActivity = new WeakReference<>(null);

    static void init(Context context) {
        // Any context works, since its application context is cast to Application. Each call to
        // init registers another set of callbacks.
        sApp = (Application) context.getApplicationContext();
        sApp.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears only when the destroyed activity is the one held, so a background
                // activity that finishes leaves the current top in place.
                if (sTopActivity.get() == activity) {
                    sTopActivity.clear();
                }
            }
        });
    }

    static Application getApp() {
        return sApp;
    }

    static String getAppName() {
        // loadLabel returns the label users see and resolves a string resource when the manifest
        // label is one.
        return sApp.getApplicationInfo().loadLabel(sApp.getPackageManager()).toString();
    }

    static Activity getTopActivity() {
        return sTopActivity.get();
    }
}
