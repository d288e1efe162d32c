/*
 * Launches the app in Robolectric against the backend, resolving the launcher activity through the
 * package manager rather than naming it, then drives it through the notice dialog to the next
 * activity. Each stage is printed by a recursive walk that outputs the non-empty text of each
 * visible TextView and skips hidden subtrees. The backend is stopped in a finally block, so a wait
 * that fails still frees its port for the next run.
 */
package com.jalrelor.shuidi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): the backend stand-in, then the manifest's launcher activity in Robolectric, the looper
 * run through the start sequence (the user agrees to the notice and grants the permissions), and the screen reached
 * printed with its visible texts. Not part of the test run (pom.xml leaves it out; run it by name).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Singletons from an earlier run are cleared before the backend starts; the returned
        // server goes unused because this run only reads screens.
        Screens.backend();
        try {
            // Granted before the launcher is built, so the start sequence finds these permissions
            // already held instead of asking for them.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.REQUEST_INSTALL_PACKAGES);
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Resolving with flags 0 returns the activity the manifest marks MAIN and LAUNCHER;
            // setting the component next gives buildActivity an explicit intent naming that class.
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
            main.setComponent(new ComponentName(launcher.activityInfo.packageName, launcher.activityInfo.name));
            FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(
                    Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
            print(activity);
            // The notice is a DialogFragment added under the tag "type" only once the main looper
            // has run, so it is not there right after setup.
            Screens.await(() -> activity.getSupportFragmentManager().findFragmentByTag("type") != null);
            DialogFragment notice = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("type");
            print(notice.getDialog().getWindow().getDecorView(), "notice dialog");
            // Tapping tv_agreement stands for the user agreeing; the app then starts its next
            // activity, which is read from the shadow application's list of started activities.
            notice.getDialog().findViewById(R.id.tv_agreement).performClick();
            Intent[] next = new Intent[1];
            // The assignment inside the lambda keeps the intent that ended the wait; a second
            // getNextStartedActivity call would take the one after it.
            Screens.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            print(Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class),
                    next[0]).setup().get());
        } finally {
            BackendServer.stop();
        }
    }

    private static void print(Activity activity) {
        print(activity.getWindow().getDecorView(), activity.getClass().getName());
    }

    private static void print(View root, String title) {
        System.out.println("== " + title);
        texts(root);
    }

    private static void texts(View view) {
        // A hidden view hides its whole subtree, so the walk returns before reading its text or
        // children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
