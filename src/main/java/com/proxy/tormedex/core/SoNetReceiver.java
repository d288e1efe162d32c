/*
 * Broadcast receiver whose onReceive takes no action on any intent delivered to it.
 */
package com.proxy.tormedex.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SoNetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
