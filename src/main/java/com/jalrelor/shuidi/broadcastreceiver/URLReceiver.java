/*
 * Opens the "uri" string extra with a generic VIEW intent, so the system picks the handling app.
 */
package com.jalrelor.shuidi.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class URLReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String uriStr = intent.getStringExtra("uri");
        Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse(uriStr));
        // A receiver's context is not an activity, so starting an activity from it needs a new
        // task.
        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(webIntent);
    }
}
