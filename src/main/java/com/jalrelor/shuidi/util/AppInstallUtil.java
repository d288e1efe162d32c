package com.jalrelor.shuidi.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Which of the apps the screens hand over to is installed.
 */
public final class AppInstallUtil {

    private AppInstallUtil() {
    }

    /** QQ or its office edition TIM, either of which opens the customer-service chat link. */
    public static boolean isQQInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String pkg : new String[]{"com.tencent.mobileqq", "com.tencent.tim"}) {
            try {
                pm.getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
                // not installed, try the next
            }
        }
        return false;
    }
}
