/*
 * Posted by MainActivity 600 ms after a version change when notifications are off; it shows a
 * NotifacationDialogFragment under the tag "type" without checking for a fragment already under
 * that tag.
 */
package com.jalrelor.shuidi.ui.main.activity;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.jalrelor.shuidi.ui.main.dialog.NotifacationDialogFragment;

final class NotificationDialogRunner implements Runnable {
    private final MainActivity activity;

    @Override
    public final void run() {
        FragmentActivity callback = activity;
        if (callback != null) {
            FragmentManager manager = callback.getSupportFragmentManager();
            NotifacationDialogFragment.newInstance()
                    .show(manager, "type");
        }
    }

    NotificationDialogRunner(MainActivity activity) {
        this.activity = activity;
    }
}
