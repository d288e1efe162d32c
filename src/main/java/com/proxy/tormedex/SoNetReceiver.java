/*
 * Android broadcast receiver whose onReceive ignores the delivered context and intent and returns
 * without acting.
 */
package com.proxy.tormedex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SoNetReceiver extends BroadcastReceiver {
    public SoNetReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
