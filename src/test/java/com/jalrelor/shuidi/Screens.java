package com.jalrelor.shuidi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalrelor.shuidi.common.BaseUrlManager;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** What the screen tests share: the backend stand-in, running the main looper, following started activities. */
public final class Screens {

    private Screens() {
    }

    public static BackendServer backend() throws Exception {
        BackendServer server = BackendServer.start();
        BaseUrlManager.saveUrls(Collections.singletonList("127.0.0.1:" + BackendServer.PORT));
        return server;
    }

    /** Runs the main looper (its clock moving on) until done holds, as the app's requests answer. */
    public static void await(BooleanSupplier done) {
        boolean reached = done.getAsBoolean();
        for (int i = 0; i < 400 && !reached; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            reached = done.getAsBoolean();
        }
        assertTrue("the screen did not get there", reached);
    }

    /** Waits until an activity of the given class is started, then creates it as the system would. */
    public static <T extends Activity> T next(Class<T> type) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] started = new Intent[1];
        await(() -> {
            Intent intent;
            while ((intent = app.getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }
}
