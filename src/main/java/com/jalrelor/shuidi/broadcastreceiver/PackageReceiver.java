/*
 * Launches the app whose package name arrives in the "package" extra, using that package's
 * launcher intent.
 */
package com.jalrelor.shuidi.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class PackageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getStringExtra("package");
        // A missing or empty extra ends the call without touching the package manager.
        if (!TextUtils.isEmpty(packageName)) {
            // A package without a launcher activity gives no intent, so nothing is launched.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                context.startActivity(launchIntent);
            }
        }
    }
}
