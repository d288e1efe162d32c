/*
 * Drives the main activity under Robolectric against a server obtained from Screens, with a new
 * signed-in account for each test. A test may first give the account time through a paid gateway
 * order (buy). It then builds the activity with start(), or with home(), which also closes the
 * start pop-ups, and checks what the screen shows or sends to the server. Helpers find shown
 * dialog fragments, tap views and list rows, and wait on Screens.await or, for timers that run in
 * real time, on awaitReal. setUp and tearDown share the server, phone and screen controller with
 * the tests, and home() reads the flags updateChecked and paid to know which offer dialog to
 * expect.
 */
package com.jalrelor.shuidi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.Screens;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.remote.PayApi;
import com.jalrelor.shuidi.event.UrlEvent;
import com.jalrelor.shuidi.model.UserModel;
import com.jalrelor.shuidi.model.entity.OrderEntity;
import com.jalrelor.shuidi.ui.line.activity.ProvinceActivity;
import com.jalrelor.shuidi.ui.line.fragment.LineFragment;
import com.jalrelor.shuidi.ui.line.fragment.LineHunFragment;
import com.jalrelor.shuidi.ui.main.activity.MainActivity;
import com.jalrelor.shuidi.ui.main.dialog.ActiveDialogFragment;
import com.jalrelor.shuidi.ui.main.dialog.AppUpdateDialogFragment;
import com.jalrelor.shuidi.ui.main.dialog.AppVerifiedDialog;
import com.jalrelor.shuidi.ui.main.dialog.GeneralDiscountDialogFragment;
import com.jalrelor.shuidi.ui.main.dialog.GeneralDiscountTwoDialogFragment;
import com.jalrelor.shuidi.ui.main.dialog.OutLineDialogFragment;
import com.jalrelor.shuidi.ui.main.dialog.PackageUpgradeDialogFragment;
import com.jalrelor.shuidi.ui.user.activity.MeActivity;
import com.jalrelor.shuidi.util.DeviceId;
import com.jalrelor.shuidi.util.Md5Utils;
import com.jalrelor.shuidi.util.language.LocalPrefs;
import com.proxy.ivan.IvanVpn;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Payments;
import go.ivan.ShadowIvan;
import go.ivan.ShadowVpnBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

/** The main screen's jobs, for an account registered and logged in through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Static because JUnit builds a new test instance for each test method, so only a class-wide
     * counter can give every test a different phone number.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();
    private BackendServer server;
    private String phone;
    /**
     * Set by the EventBus subscriber when a UrlEvent arrives; home() and the first test wait for
     * it before going on.
     */
    private boolean updateChecked;
    /**
     * True once buyDay() has run in this test; home() uses it to pick which offer dialog and which
     * close button to expect.
     */
    private boolean paid;
    /**
     * Kept so tearDown can finish the activity's lifecycle; stays null in tests that never call
     * start().
     */
    private ActivityController<MainActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = Screens.backend();
        // Granted before any activity starts, so code that checks these permissions finds them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowVpnService.setPrepareResult(null); // VPN consent given earlier
        // Worked example: the first incrementAndGet gives 1, so the first test signs in as
        // 13700000001 and the next as 13700000002, keeping each test's account apart.
        phone = String.valueOf(13700000000L + PHONES.incrementAndGet());
        Screens.signedIn(server, phone);
        // Registered after sign-in so onUpdateChecked sees UrlEvents posted while the activity
        // starts; tearDown unregisters it because the default EventBus outlives this test
        // instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (screen != null) {
            // Runs the rest of the lifecycle that setup() began, which had gone as far as resume.
            screen.pause().stop().destroy();
        }
        // A test that connected and never pressed break leaves the proxy running, so it is stopped
        // here before the next test checks isRunning.
        if (IvanVpn.getInstance().isRunning()) {
            IvanVpn.getInstance().stopProxy();
        }
        Screens.stop();
    }

    /**
     * Called by EventBus for each posted UrlEvent while this instance is registered; it only
     * records that one arrived and never reads its content.
     */
    @Subscribe
    public void onUpdateChecked(UrlEvent event) {
        updateChecked = true;
    }

    /**
     * Buys package "1" for this test's account and records that in paid, which home() reads.
     */
    private void buyDay() {
        buy(server, "1");
        paid = true;
    }

    /** Time on the account only the way a purchase gives it: a gateway order (of this package) the payment side marks paid. */
    static void buy(BackendServer server, String packageId) {
        // Request fields for the gateway order; exec_type add_time marks it as an order that adds
        // time for the given package.
        Map<String, String> order = new HashMap<>();
        order.put("req_type", "2");
        order.put("", packageId);
        order.put("exec_type", "add_time");
        AtomicReference<OrderEntity> made = new AtomicReference<>();
        // Only onSucc is overridden and it only stores the returned order, so the wait below can
        // finish only after a successful answer.
        PayApi.getGateway(order, new BaseCallback<BaseResponse<OrderEntity>>() {
            @Override
            public void onSucc(BaseResponse<OrderEntity> model) {
                made.set(model.data);
            }
        }, server);
        Screens.await(() -> made.get() != null);
        // markPaid must report true; otherwise the test stops here, before any screen starts.
        assertTrue(Payments.markPaid(server, made.get().getOrder()));
    }

    private MainActivity start() {
        screen = Robolectric.buildActivity(MainActivity.class);
        // setup() runs create through resume and makes the activity visible; the controller stays
        // in screen for tearDown.
        return screen.setup().get();
    }

    /** The main screen with its start pop-ups (verification, first-purchase ad or coupon offer) closed as a user would. */
    private MainActivity home() {
        MainActivity main = start();
        // An unpaid account gets the ActiveDialogFragment ad and a paid one the
        // GeneralDiscountDialogFragment coupon, each with its own close button id below.
        Class<? extends DialogFragment> offer = paid ? GeneralDiscountDialogFragment.class : ActiveDialogFragment.class;
        // Waiting until all three hold before closing anything keeps a pop-up from arriving after
        // home() has returned.
        Screens.await(() -> updateChecked && shown(main, AppVerifiedDialog.class) != null && shown(main, offer) != null);
        click(shown(main, AppVerifiedDialog.class).getDialog().getWindow().getDecorView(), R.id.iv_update_close);
        click(shown(main, offer).getDialog().getWindow().getDecorView(), paid ? R.id.rl_dialog_close : R.id.iv_active_close);
        // Waits until the fragment manager holds no fragment tagged "type" before handing the
        // screen to the caller.
        Screens.await(() -> main.getSupportFragmentManager().findFragmentByTag("type") == null);
        return main;
    }

    /**
     * Returns the first fragment of the given type held by the activity's support fragment
     * manager, or null if there is none; dialog fragments are found this way too, since they are
     * fragments.
     */
    private static <T> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** A tap on a button; the looper then runs, as between a user's taps (ButterKnife ignores a second tap until then). */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(FragmentActivity screen, int id) {
        // Taps a view in the activity's own window rather than in a dialog's window.
        click(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if no such view is under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger's tap on the row at this adapter position. */
    private static void tap(RecyclerView list, int position) {
        // A row exists only once the list has laid it out, so the wait covers adapters that fill
        // after the screen starts.
        Screens.await(() -> list.getLayoutManager().findViewByPosition(position) != null);
        View row = list.getLayoutManager().findViewByPosition(position);
        // Worked example: a row at left 0 and width 720, top 100 and height 80, is touched at
        // (360, 140), its centre in the list's coordinates.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching a down and then an up at the same point, 50 ms apart, lets the list's own
        // touch handling treat the tap as it would a finger's, which performClick on the row would
        // bypass.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the tap posted to the main looper before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits on timers that run in real time (the services' Timers), the main looper keeping pace. */
    private static void awaitReal(BooleanSupplier done) throws InterruptedException {
        // At most 450 rounds of 100 ms, about 45 seconds of wall time; each round sleeps so
        // background timers advance, then moves the main looper's clock on by the same amount so
        // that the messages they post get run.
        for (int i = 0; i < 450 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        // Checked once more after the loop, so a condition that never held fails with this
        // message.
        assertTrue("not reached in time", done.getAsBoolean());
    }

    @Test
    public void mainScreenReportsTheStartShowsTheServersDialogsAndSwitchesTabs() {
        MainActivity main = start();
        // The server keys its start count by the raw device id and the install record by the id's
        // MD5, so both are derived from this one value.
        String device = new DeviceId(main).getDeviceId().toString();
        Screens.await(() -> shown(main, AppVerifiedDialog.class) != null && shown(main, ActiveDialogFragment.class) != null
                && updateChecked && server.startsOf(device) == 1 && server.installOf(Md5Utils.md5(device)) != null);
        assertNull(shown(main, AppUpdateDialogFragment.class)); // the server has no newer version

        ViewPager pager = main.findViewById(R.id.cvp_main_top);
        ViewGroup tabs = main.findViewById(R.id.ctl_main_bottom);
        // Each bottom tab is clicked in turn, out of order, to check that it moves the pager to
        // the page with the same index.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void homeShowsTheUsersTimeCustomerServiceAndTheBannerThatLeadsToBuying() {
        MainActivity main = home();
        // getRootView gives the top view of the window, from which the other home ids are looked
        // up.
        View page = main.findViewById(R.id.rl_home_ad).getRootView();
        // The expected expiry text is today's date in yyyy-MM-dd followed by the screen's suffix.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Screens.await(() -> text(page, R.id.tv_validity_time).equals(today + "到期")
                && page.findViewById(R.id.rl_home_ad).getVisibility() == View.VISIBLE
                && LocalPrefs.getInstance(main).getString("app_kefu") != null);
        assertEquals(View.GONE, page.findViewById(R.id.rl_go_bind_phone).getVisibility()); // the phone is bound

        // The wait above for the app_kefu preference makes sure the customer-service number has
        // arrived before this tap copies it and shows the toast.
        click(page, R.id.rl_customer);
        assertEquals("QQ号已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800001234", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The banner leads to pager page 1, the same page the coupon's pay button opens in a later
        // test.
        click(page, R.id.rl_home_ad);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.cvp_main_top)).getCurrentItem());
    }

    @Test
    public void aPayingUserWhoseTimeIsNearlyUpIsOfferedTheCouponAndLedToBuying() {
        // One day bought, so the coupon's expected date below is this moment plus 86400000 ms,
        // which is 24 hours.
        buyDay();
        MainActivity main = start();
        Screens.await(() -> shown(main, GeneralDiscountDialogFragment.class) != null);
        View offer = shown(main, GeneralDiscountDialogFragment.class).getDialog().getWindow().getDecorView();
        assertEquals("5", text(offer, R.id.tv_dialog_money));
        // Worked example: run at noon on any day, this expects the next day's date in yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L)),
                text(offer, R.id.tv_dialog_time));
        click(offer, R.id.tv_dialog_pay);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.cvp_main_top)).getCurrentItem());
    }

    @Test
    public void aPayingUserWithTimeLeftIsShownTheCouponImageThatOpensTheLineList() {
        buy(server, "2"); // a week
        MainActivity main = start();
        Screens.await(() -> shown(main, GeneralDiscountTwoDialogFragment.class) != null);
        click(shown(main, GeneralDiscountTwoDialogFragment.class).getDialog().getWindow().getDecorView(), R.id.iv_click);
        // Screens.next returns the activity that the tap started, here the one holding the line
        // list.
        RecyclerView provinces = Screens.next(MeActivity.class).findViewById(R.id.recycleview);
        Screens.await(() -> provinces.getAdapter() != null && provinces.getAdapter().getItemCount() > 0);
    }

    @Test
    public void pickingACityShowsItOnHomeAndClearGoesBackToAutomaticChoice() {
        MainActivity main = home();
        click(main, R.id.ll_line_change);
        ProvinceActivity picker = Screens.next(ProvinceActivity.class);
        // The picker's first page is the LineFragment that holds the provinces list.
        LineFragment dynamic = shown(picker, LineFragment.class);
        RecyclerView provinces = dynamic.getView().findViewById(R.id.recycleview);
        Screens.await(() -> provinces.getAdapter() != null && provinces.getAdapter().getItemCount() > 0);
        // Tapping the first province opens its row, and the nested city list is then found inside
        // that row.
        tap(provinces, 0);
        assertEquals("北京", text(provinces.getLayoutManager().findViewByPosition(0), R.id.tv_province)); // letter order
        RecyclerView cities = provinces.getLayoutManager().findViewByPosition(0).findViewById(R.id.recycleview_child);
        tap(cities, 0);
        String city = text(cities.getLayoutManager().findViewByPosition(0), R.id.tv_ctiy);
        // Choosing a city finishes the picker and sets the user's line, and both are checked next.
        Screens.await(picker::isFinishing);
        assertEquals(city, UserModel.getInstance().getmLine().getName());
        assertEquals(city, text(main.findViewById(R.id.ll_line_change).getRootView(), R.id.tv_line_select));

        click(main, R.id.ll_line_change);
        ProvinceActivity again = Screens.next(ProvinceActivity.class);
        ViewPager pages = again.findViewById(R.id.vp_fqa_bottom);
        assertEquals(0, pages.getCurrentItem()); // the tab of the chosen line
        ((ViewGroup) ((ViewGroup) again.findViewById(R.id.tl_fqa_top)).getChildAt(0)).getChildAt(2).performClick();
        assertEquals(2, pages.getCurrentItem());
        // The random-line button on page 2 clears the chosen line and closes the picker without
        // waiting on the looper beyond the click.
        click(shown(again, LineHunFragment.class).getView(), R.id.tv_random_line);
        assertTrue(again.isFinishing());
        assertNull(UserModel.getInstance().getmLine());
        assertEquals("随机选择", text(main.findViewById(R.id.ll_line_change).getRootView(), R.id.tv_line_select));
    }

    @Test
    public void connectWithTimeLeftShowsTheProxiedIpKeepsTheExcludedAppsOutAndBreakDisconnects() {
        buyDay();
        MainActivity main = home();
        View page = main.findViewById(R.id.ll_ip_change).getRootView();
        // performClick returns true only when a click listener ran, so this fails if the connect
        // button has none.
        assertTrue(page.findViewById(R.id.ll_ip_change).performClick());
        assertEquals("正在连接...", text(page, R.id.tv_replace_ip)); // at the tap, before the connection's answers run
        // The connection counts as done once the shown address becomes the loopback address.
        Screens.await(() -> "127.0.0.1".equals(text(page, R.id.tv_replace_ip)));
        assertTrue(IvanVpn.getInstance().isRunning());
        // The address text must be exactly two runs of non-space characters separated by one
        // space.
        assertTrue(text(page, R.id.tv_replace_address).matches("\\S+ \\S+"));
        assertEquals(Arrays.asList("com.tencent.mm", "com.tencent.mobileqq", "com.eg.android.AlipayGphone", "com.ss.android.ugc.aweme"),
                ShadowVpnBuilder.excludedApps()); // as the server's exclusion answer set them

        click(page, R.id.ll_ip_break);
        // Both the proxy stopping and the address view hiding are awaited, since they may happen
        // in separate steps.
        Screens.await(() -> !IvanVpn.getInstance().isRunning() && page.findViewById(R.id.tv_replace_ip).getVisibility() == View.GONE);
        assertEquals(View.GONE, page.findViewById(R.id.ll_ip_break).getVisibility());
        // A break the user asked for must not bring up the line-ended notice that the server-ended
        // case in the next tests shows.
        assertNull(shown(main, OutLineDialogFragment.class));
    }

    @Test
    public void connectWithNoTimeLeftShowsTheServersRefusalAndStaysOff() {
        MainActivity main = home();
        click(main, R.id.ll_ip_change);
        // With no time bought, the refusal arrives as the package upgrade dialog, and the proxy
        // must not have started.
        Screens.await(() -> shown(main, PackageUpgradeDialogFragment.class) != null);
        assertFalse(IvanVpn.getInstance().isRunning());
        assertEquals(View.GONE, main.findViewById(R.id.tv_replace_ip).getVisibility());
    }

    @Test
    public void aLineTheServerEndsShowsTheOutLineNotice() {
        buyDay();
        MainActivity main = home();
        View page = main.findViewById(R.id.ll_ip_change).getRootView();
        click(page, R.id.ll_ip_change);
        Screens.await(() -> "127.0.0.1".equals(text(page, R.id.tv_replace_ip)));
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.MINUTES); // past the first minutes of a fresh line

        // Ends the session from the proxy's side through ShadowIvan rather than through the break
        // button.
        ShadowIvan.serverEndsSession();
        Screens.await(() -> shown(main, OutLineDialogFragment.class) != null);
        assertFalse(IvanVpn.getInstance().isRunning());
        assertEquals("线路无网络，请更换其他线路", text(shown(main, OutLineDialogFragment.class).getDialog().getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void withNoNetworkTheProbeShowsTheDropLineNotice() {
        BackendServer.stop(); // the probe's address answers no more
        MainActivity main = start();
        Screens.await(() -> shown(main, OutLineDialogFragment.class) != null);
        assertEquals("线路无网络，请更换其他线路", text(shown(main, OutLineDialogFragment.class).getDialog().getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void whileConnectedTheCountdownTicksAndTheHeartbeatReachesTheServer() throws Exception {
        buyDay();
        UserModel.getInstance().setReconnect(30); // as the timed-switch screen saves it
        // Turns timed reconnect on; together with the interval of 30 set above, this makes the
        // countdown text appear while connected.
        UserModel.getInstance().setReconnect(true);
        MainActivity main = home();
        View page = main.findViewById(R.id.ll_ip_change).getRootView();
        click(page, R.id.ll_ip_change);
        Screens.await(() -> "127.0.0.1".equals(text(page, R.id.tv_replace_ip)));
        // The countdown and the heartbeat run on real-time timers, so awaitReal is used instead of
        // Screens.await, and only the text's pattern is checked, not a given number of seconds.
        awaitReal(() -> text(page, R.id.tv_countdown).matches("将于\\d+秒后重新连接"));
        // Passes once the server counts any heartbeat for this phone after its login.
        awaitReal(() -> server.beatAfterLogin(phone) > 0);
    }
}
