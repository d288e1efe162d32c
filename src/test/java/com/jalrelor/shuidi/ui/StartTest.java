/*
 * Robolectric tests for the start flow: the notice dialog, the permissions, then the login screen,
 * or the main screen when an account is stored. toLogin is shared with other test classes as the
 * first-run path.
 */
package com.jalrelor.shuidi.ui;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.DialogFragment;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.Screens;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.ui.account.activity.LoginActivity;
import com.jalrelor.shuidi.ui.main.activity.MainActivity;
import com.jalrelor.shuidi.ui.start.activity.LauncherActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: notice dialog, permissions, host list, init, then the login screen, or the main one with a stored account. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.backend();
    }

    @After
    public void tearDown() {
        Screens.stop();
    }

    /** The first run as a user makes it: the notice accepted, then the login screen it leads to. */
    static LoginActivity toLogin() {
        // Permissions are granted in advance so the launcher's requests succeed without a system
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The notice appears after asynchronous work, so the test polls until the fragment tagged
        // "type" is added.
        Screens.await(() -> launcher.getSupportFragmentManager().findFragmentByTag("type") != null);
        DialogFragment notice = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("type");
        // Tapping the agreement accepts the notice, which leads on to the login screen.
        notice.getDialog().findViewById(R.id.tv_agreement).performClick();
        return Screens.next(LoginActivity.class);
    }

    @Test
    public void firstRunShowsNoticeThenReachesLoginWithNoStoredAccount() {
        assertNotNull(toLogin().findViewById(R.id.btn_login_submit));
    }

    @Test
    public void storedAccountLogsInAgainAndOpensMain() throws Exception {
        AccountJobsTest.signedUp(server, toLogin(), "13800138000", "secret1");
        // The session is recorded before the relaunch so a new login can be detected.
        String session = AccountModel.getInstance().getSessionId();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Screens.next(MainActivity.class);
        // A different session id shows the launcher logged in again with the stored account,
        // instead of reusing the old session.
        assertNotEquals(session, AccountModel.getInstance().getSessionId());
    }
}
