package com.jalrelor.shuidi.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.DialogFragment;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.Screens;
import com.jalrelor.shuidi.ui.account.activity.LoginActivity;
import com.jalrelor.shuidi.ui.start.activity.LauncherActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: notice dialog, permissions, host list, init, then the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Screens.backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void firstRunShowsNoticeThenReachesLoginWithNoStoredAccount() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Screens.await(() -> launcher.getSupportFragmentManager().findFragmentByTag("type") != null);
        DialogFragment notice = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("type");
        notice.getDialog().findViewById(R.id.tv_agreement).performClick();
        LoginActivity login = Screens.next(LoginActivity.class);
        assertNotNull(login.findViewById(R.id.btn_login_submit));
    }
}
