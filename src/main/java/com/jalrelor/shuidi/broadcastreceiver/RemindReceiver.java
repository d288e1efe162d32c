/*
 * Turns each broadcast it receives, whatever its action or extras, into an ExpireEvent(true)
 * posted on the default EventBus.
 */
package com.jalrelor.shuidi.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrelor.shuidi.event.ExpireEvent;

import org.greenrobot.eventbus.EventBus;

public class RemindReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new ExpireEvent(true));
    }
}
