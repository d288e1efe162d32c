package com.jalrelor.shuidi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.Screens;
import com.jalrelor.shuidi.event.ExpireEvent;
import com.jalrelor.shuidi.event.LabelEvent;
import com.jalrelor.shuidi.service.MyPushIntentService;
import com.jalrelor.shuidi.ui.main.activity.MainActivity;
import com.jalrelor.shuidi.ui.start.activity.LauncherActivity;
import com.jalrelor.shuidi.umeng.MipushActivity;
import com.jalrelor.shuidi.util.CommonUtils;
import com.jalrelor.shuidi.util.language.LocalPrefs;
import com.jalrelor.shuidi.widgets.UpdataAPPProgressBar;
import com.jalrelor.shuidi.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Update, push, network-lost and WeChat-pay jobs, each entered as the system or the user would. */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {

    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Resets the singletons, the EventBus and the pending calls that an earlier test left
        // behind, so each test starts like a new process.
        server = Screens.backend();
    }

    @After
    public void tearDown() {
        // Cancels the requests still in flight so that none of them answers into the next test.
        Screens.stop();
    }

    /** Collects what the code posts on the default EventBus. */
    public static class Posted {
        /**
         * Events are kept in the order they were posted, so index 0 is the first one the code
         * sent.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(ExpireEvent e) {
            events.add(e);
        }

        @Subscribe
        public void on(LabelEvent e) {
            events.add(e);
        }
    }

    /**
     * Registers and logs in a fixed phone number through the real start flow and login screen.
     */
    private void signedIn() throws Exception {
        AccountJobsTest.signedUp(server, StartTest.toLogin(), "13800138000", "secret1");
    }

    /** A message as Umeng's job service hands it to the app's message service; returns the notification's tap. */
    private PendingIntent pushed(String code, String data) throws Exception {
        // The tests pass data with unquoted keys and single quotes; org.json parses that leniently
        // into an object, which is then nested under data beside ret and code.
        String custom = new JSONObject().put("ret", "0").put("code", code).put("data", new JSONObject(data)).toString();
        // The envelope that is handed over: display_type custom, with the custom payload carried
        // as a string under body.custom.
        String body = new JSONObject().put("msg_id", "m1").put("display_type", "custom")
                .put("body", new JSONObject().put("custom", custom)).toString();
        // The service is built through Robolectric so that its onCreate runs before onMessage is
        // called.
        MyPushIntentService service = Robolectric.buildService(MyPushIntentService.class).create().get();
        service.onMessage(service, new Intent().putExtra("body", body));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted with id 1; its contentIntent is what a tap on the
        // notification fires.
        return shadowOf(nm).getNotification(1).contentIntent;
    }

    @Test
    public void newerReleaseIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // The newer release is published before signing in, so it is already there when the main
        // screen checks for updates.
        server.publish(2, "2.0.0", false);
        signedIn();
        // a paid order (no first-purchase popup) and the real-name notice seen today: the update dialog is the one that comes up
        MainScreenTest.buy(server, "1");
        LocalPrefs.getInstance(app).putString("verified_show",
                CommonUtils.formatTimestamp(String.valueOf(System.currentTimeMillis()), "yyyy-MM-dd"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update check answers asynchronously, so the test runs the main looper until the
        // dialog fragment tagged "type" has been added.
        Screens.await(() -> main.getSupportFragmentManager().findFragmentByTag("type") != null);
        View dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("type")).getView();
        assertEquals("V2.0.0", ((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString());
        // A visible close area means the user can dismiss this update.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_update_close).getVisibility());
        dialog.findViewById(R.id.tv_update_submit).performClick();
        // Skips any other activity starts until the VIEW intent that hands the APK to the
        // installer arrives.
        Intent install = Screens.started(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A delta of 0 demands exactly 100, so the download has finished before the installer is
        // launched.
        assertEquals(100f, ((UpdataAPPProgressBar) dialog.findViewById(R.id.uapb_update_progress)).getProgress(), 0f);
        // Reads the file back through the content URI the intent carries and checks it against
        // what the backend served.
        try (InputStream apk = app.getContentResolver().openInputStream(install.getData())) {
            assertEquals("placeholder apk", new String(apk.readAllBytes(), "UTF-8"));
        }
    }

    @Test
    public void pushedLinkOpensItsAddressWhenTapped() throws Exception {
        // Code "1" carries androidUrl; send() fires the notification's tap.
        pushed("1", "{title:'活动', text:'新线路上线', ticker:'活动', androidUrl:'http://127.0.0.1/page/news'}").send();
        Intent view = Screens.started(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("http://127.0.0.1/page/news", view.getDataString());
    }

    @Test
    public void pushedExpiryReminderPostsExpireEventWhenTapped() throws Exception {
        signedIn();
        Posted posted = new Posted();
        // The subscriber is unregistered in finally, so a failing assertion leaves no listener on
        // the bus.
        EventBus.getDefault().register(posted);
        try {
            pushed("4", "{title:'到期提醒', text:'套餐三天后到期', ticker:'到期', activity:'three_expire'}").send();
            Screens.await(() -> !posted.events.isEmpty());
            // For the three_expire reminder the posted event asks for the dialog to be shown.
            assertTrue(((ExpireEvent) posted.events.get(0)).isShowDialog());
        } finally {
            EventBus.getDefault().unregister(posted);
        }
    }

    @Test
    public void pushWhileLoggedOutWithoutTheOtherAppInstalledLaunchesNothing() throws Exception {
        pushed("2", "{title:'水滴', text:'欢迎回来', ticker:'水滴'}").send();
        // Runs the queued main-thread work so that any start would have been recorded; the null
        // that follows shows that nothing was launched.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void vendorChannelTapOpensTheStartWhenLoggedOut() {
        // Built with an empty intent; started fails the test if the launcher is never asked for.
        Robolectric.buildActivity(MipushActivity.class, new Intent()).setup();
        Screens.started(LauncherActivity.class);
    }

    @Test
    public void lostNetworkShowsTheAlertOnHome() throws Exception {
        signedIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both Wi-Fi and mobile are marked disconnected, so no network type is left connected.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0,
                    true, NetworkInfo.State.DISCONNECTED));
        }
        // The connectivity broadcast is sent as the system would send it after the change.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("您的网络已断开,请检查您的网络设置", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void weChatPayResultIsToastedAndPassedOn() {
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        try {
            PayResp resp = new PayResp();
            // The test expects this code to be toasted as a cancellation and posted as label "2".
            resp.errCode = -2;
            Bundle bundle = new Bundle();
            // toBundle writes the response into the bundle that the SDK channel delivers.
            resp.toBundle(bundle);
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = app.getPackageName();
            args.targetClassName = WXPayEntryActivity.class.getName();
            args.bundle = bundle;
            // The SDK's send starts the target activity; the test captures that start instead of
            // running it.
            MMessageActV2.send(app, args);
            Intent fromWeChat = Screens.started(WXPayEntryActivity.class);
            fromWeChat.putExtra("wx_token_key", "com.tencent.mm.openapi.token"); // WeChat's mark on what it sends
            // The activity is built from WeChat's intent, so setup runs the pay-result handling.
            WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
            assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
            assertEquals("2", ((LabelEvent) posted.events.get(0)).getLabel());
            // The activity closes itself once the result has been handled.
            assertTrue(pay.isFinishing());
        } finally {
            EventBus.getDefault().unregister(posted);
        }
    }
}
