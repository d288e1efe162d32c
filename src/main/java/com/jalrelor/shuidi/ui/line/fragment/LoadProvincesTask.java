package com.jalrelor.shuidi.ui.line.fragment;

import android.app.Activity;

/**
 * Does no work of its own on the worker thread; it only passes the list building to the UI thread
 * and needs the fragment to still be attached to an activity.
 */
final class LoadProvincesTask implements Runnable {
    final LineHunFragment fragment;

    LoadProvincesTask(LineHunFragment lineHunFragment) {
        this.fragment = lineHunFragment;
    }

    @Override
    public void run() {
        // getActivity() returns null once the fragment is detached, so nothing is posted if it
        // runs after that.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new ApplyProvincesTask(this));
    }
}
