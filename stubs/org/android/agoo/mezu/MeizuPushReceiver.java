/*
 * Plain stand-in for Umeng's Meizu push receiver (org.android.agoo, not served): no Meizu channel
 * runs here, so whatever it is sent is ignored.
 */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
