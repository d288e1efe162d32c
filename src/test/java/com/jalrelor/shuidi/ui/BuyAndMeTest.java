/*
 * Checks buying and the Me tab from a MainActivity built after Screens.signedIn has registered and
 * logged in an account against a fresh backend. Tabs are reached by clicking the bottom bar and
 * taking that tab's fragment; Me entries open MeActivity, whose fragment_container holds the
 * entry's page. Payments are reported the way outside apps return: WeChat through a PayResp bundle
 * sent to WXPayEntryActivity, while the server's order becomes paid only through
 * Payments.markPaid. Waits go through Screens.await, and settle is used where no view changes to
 * show that pending requests have answered.
 */
package com.jalrelor.shuidi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.Screens;
import com.jalrelor.shuidi.base.BaseFragment;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.model.UserModel;
import com.jalrelor.shuidi.model.entity.WebEntity;
import com.jalrelor.shuidi.ui.account.activity.LoginActivity;
import com.jalrelor.shuidi.ui.discount.fragment.DiscountActivity;
import com.jalrelor.shuidi.ui.main.activity.MainActivity;
import com.jalrelor.shuidi.ui.main.dialog.ActiveDialogFragment;
import com.jalrelor.shuidi.ui.main.dialog.AppVerifiedDialog;
import com.jalrelor.shuidi.ui.main.dialog.PaySuccessDialogFragment;
import com.jalrelor.shuidi.ui.main.dialog.WXPayDialogFragment;
import com.jalrelor.shuidi.ui.pay.adapter.PackageAdapter;
import com.jalrelor.shuidi.ui.pay.fragment.PayFragmentV2;
import com.jalrelor.shuidi.ui.user.activity.MeActivity;
import com.jalrelor.shuidi.ui.user.activity.VerifiedCompanyActivity;
import com.jalrelor.shuidi.ui.user.activity.VerifiedPersonalActivity;
import com.jalrelor.shuidi.ui.user.fragment.AgreementFragment;
import com.jalrelor.shuidi.ui.user.fragment.BuyRecordFragment;
import com.jalrelor.shuidi.ui.user.fragment.MeFragment;
import com.jalrelor.shuidi.ui.user.fragment.MessageFragment;
import com.jalrelor.shuidi.ui.user.fragment.OutLineFragment;
import com.jalrelor.shuidi.ui.user.fragment.SwitchFragment;
import com.jalrelor.shuidi.ui.web.activity.WebViewActivity;
import com.jalrelor.shuidi.util.language.LocalPrefs;
import com.jalrelor.shuidi.wxapi.WXPayEntryActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Payments;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying and the user centre, reached from MainActivity's tabs (home, buy, me) with an account registered and logged in. */
@RunWith(RobolectricTestRunner.class)
public class BuyAndMeTest {

    private static final String PHONE = "13912345678";
    /**
     * The application shadow records the activities started from any screen, which the tests read
     * back.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Screens.backend();
        // Registers and logs in before MainActivity exists, so every tab loads for a logged-in
        // account.
        Screens.signedIn(server, PHONE);
        // setup runs create, start and resume, so the tabs' first requests are sent at once.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Screens.stop();
    }

    @Test
    public void anOrderStaysUnpaidUntilTheServerMarksItPaid() {
        // Index 1 of the bottom bar is the buy page, PayFragmentV2.
        View buy = tab(1);
        RecyclerView list = buy.findViewById(R.id.rv_pay_list);
        TextView money = buy.findViewById(R.id.tv_package_money);
        // The package list and the price load separately; 5 is the price shown for the package
        // selected on arrival.
        Screens.await(() -> list.getChildCount() > 1 && money.getText().toString().equals("5"));
        PackageAdapter packages = (PackageAdapter) list.getAdapter();
        // The backend serves four packages; the second is the weekly one tapped below.
        assertEquals(4, packages.getItemCount());
        assertEquals("周卡", packages.getData().get(1).getName());
        // The third package's ad flag and the ad image come with later answers, so this waits for
        // both.
        Screens.await(() -> packages.getData().get(2).isAdShow() && ((ImageView) buy.findViewById(R.id.iv_ad_icon)).getDrawable() != null);
        // A touch on the row rather than performClick, because the adapter's item-click listener
        // is reached through the list's touch handling.
        tap(list, 1);
        Screens.await(() -> money.getText().toString().equals("25"));
        click(buy.findViewById(R.id.rl_package_wechat));
        click(buy.findViewById(R.id.tv_package_submit));
        // An order has been made, but nothing has paid it, so the app reports the payment as not
        // finished.
        Screens.await(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        View me = tab(2);
        TextView day = me.findViewById(R.id.tv_day);
        // date(0): no time has been bought yet, so the expiry shown is today.
        Screens.await(() -> day.getText().toString().equals(date(0)));

        // WeChat says paid, but the server's order is still unpaid, so no success dialog may
        // appear; settle is needed because nothing on screen changes to show the check has
        // answered.
        wechatReportsPaid();
        settle();
        assertNull(dialog(main, PaySuccessDialogFragment.class));
        // markPaid adds the package's days to the account and returns false only when the order is
        // unknown or already paid.
        assertTrue(Payments.markPaid(server, server.lastOrderOf(PHONE)));
        wechatReportsPaid();
        // The second report finds the order paid: the success dialog appears and the expiry moves
        // seven days on, the weekly package's days, which date(7) reproduces from now.
        Screens.await(() -> dialog(main, PaySuccessDialogFragment.class) != null && day.getText().toString().equals(date(7)));
        click(me.findViewById(R.id.tv_buy_record));
        RecyclerView records = Screens.next(MeActivity.class).findViewById(R.id.rv_buy_list);
        // Exactly one record, the order made and paid in this test.
        Screens.await(() -> records.getChildCount() == 1);
        // The record's type is the name of the package bought.
        assertEquals("周卡", ((TextView) records.getChildAt(0).findViewById(R.id.tv_buy_type)).getText().toString());
    }

    @Test
    public void aCouponLowersWhatIsPaidOneNotTakenIsRefusedAndAlipayAnswersNotPaid() {
        View buy = tab(1);
        RecyclerView list = buy.findViewById(R.id.rv_pay_list);
        TextView money = buy.findViewById(R.id.tv_package_money);
        Screens.await(() -> list.getChildCount() > 1 && money.getText().toString().equals("5"));
        tap(list, 1);
        Screens.await(() -> money.getText().toString().equals("25"));
        click(buy.findViewById(R.id.rl_package_discount));
        DiscountActivity typed = Screens.next(DiscountActivity.class);
        ((EditText) typed.findViewById(R.id.et_discount_content)).setText("NOSUCH1");
        click(typed.findViewById(R.id.tv_discount_confirm));
        Screens.await(() -> "该优惠券不可用于此套餐".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("25", money.getText().toString());
        click(buy.findViewById(R.id.rl_package_discount));
        DiscountActivity coupons = Screens.next(DiscountActivity.class);
        RecyclerView couponList = coupons.findViewById(R.id.rv_discount_list);
        Screens.await(() -> couponList.getChildCount() == 1);
        assertEquals("新人优惠券", ((TextView) couponList.getChildAt(0).findViewById(R.id.tv_discount_name)).getText().toString());
        // Tapping the only coupon picks it and closes the list at once, before any request
        // answers.
        tap(couponList, 0);
        assertTrue(coupons.isFinishing());
        // 25 less the coupon's 5 gives 20, and the discount row shows the 5 taken off.
        Screens.await(() -> money.getText().toString().equals("20"));
        assertEquals("5", ((TextView) buy.findViewById(R.id.tv_package_discount)).getText().toString());
        click(buy.findViewById(R.id.rl_package_alipay));
        click(buy.findViewById(R.id.tv_package_submit));
        Screens.await(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast())); // Alipay's answer: not paid
    }

    @Test
    public void weChatPaidOnItsWebPageOpensThatPageForTheOrder() {
        // Set before a second MainActivity is built, so its buy page loads with these buttons.
        server.payButtons("0", "2"); // the operator's setting: WeChat through its web page, no Alipay
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        View buy = tab(1);
        // Three things must arrive from the load: the price, the Alipay row hidden, and the
        // start's ad dialog that would cover the page.
        Screens.await(() -> ((TextView) buy.findViewById(R.id.tv_package_money)).getText().toString().equals("5")
                && buy.findViewById(R.id.rl_package_alipay).getVisibility() == View.GONE
                && dialog(main, ActiveDialogFragment.class) != null);
        click(dialog(main, ActiveDialogFragment.class).getDialog().findViewById(R.id.iv_active_close)); // the start's ad
        click(buy.findViewById(R.id.tv_package_submit));
        WebView web = Screens.next(WebViewActivity.class).findViewById(R.id.wv_url);
        // The page URL carries the id of the order the submit just created.
        assertEquals("http://127.0.0.1:" + BackendServer.PORT + "/page/wxpay?order_id=" + server.lastOrderOf(PHONE),
                shadowOf(web).getLastLoadedUrl());
        // Paused first so that the resume below is what the app sees as coming back from WeChat.
        screen.pause();
        // The page navigating to a weixin URL goes through the screen's WebViewClient, which hands
        // it on as an intent.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?order_id=" + server.lastOrderOf(PHONE));
        Screens.started(i -> "weixin".equals(i.getScheme())); // handed to the WeChat app
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS); // the page reports the hand-off two seconds later
        // Resuming after the hand-off is what puts up the dialog that asks whether the payment
        // finished.
        screen.resume();
        settle(); // the dialog is drawn before it is tapped
        WXPayDialogFragment done = dialog(main, WXPayDialogFragment.class);
        // tv_success stands for the user saying the payment went through; the app then checks the
        // order with the server.
        click(done.getView().findViewById(R.id.tv_success));
        settle();
        assertNull(dialog(main, WXPayDialogFragment.class));
        // The server still holds the order unpaid, so only the check dialog closes and no success
        // dialog follows.
        assertNull(dialog(main, PaySuccessDialogFragment.class)); // the order is unpaid
    }

    @Test
    public void meShowsTheAccountAndOpensEachEntry() {
        View me = tab(2);
        // The ad image, the phone and the expiry each come from separate answers, so the wait
        // covers all three.
        Screens.await(() -> ((ImageView) me.findViewById(R.id.iv_ad_icon)).getDrawable() != null
                && PHONE.equals(((TextView) me.findViewById(R.id.tv_me_phone)).getText().toString())
                && date(0).equals(((TextView) me.findViewById(R.id.tv_day)).getText().toString()));
        assertEquals(View.VISIBLE, me.findViewById(R.id.rl_me_ad).getVisibility());
        // entry goes through tab(2) and a new MeActivity on each call, so each check opens its
        // page fresh.
        assertTrue(entry(R.id.rl_me_switch) instanceof SwitchFragment);
        assertTrue(entry(R.id.rl_me_out_line) instanceof OutLineFragment);
        assertTrue(entry(R.id.tv_buy_record) instanceof BuyRecordFragment);
        Fragment messageList = entry(R.id.rl_push_msg);
        assertTrue(messageList instanceof MessageFragment);
        RecyclerView messages = messageList.getView().findViewById(R.id.rv_message_list);
        // A new account holds one message, the welcome sent at registration.
        Screens.await(() -> messages.getChildCount() == 1);
        assertEquals("欢迎注册水滴，购买套餐后即可使用线路",
                ((TextView) messages.getChildAt(0).findViewById(R.id.tv_message_content)).getText().toString());
        Fragment agreement = entry(R.id.ll_agreement);
        assertTrue(agreement instanceof AgreementFragment);
        // The tap is repeated in each round, as the first may come before the page can start
        // anything; each round takes at most one started activity from the queue.
        Screens.await(() -> {
            click(agreement.getView().findViewById(R.id.rl_user_agreement));
            Intent web = shadowOf(app).getNextStartedActivity();
            // The agreement entry opens WebViewActivity with a WebEntity whose URL ends in the
            // agreement page path.
            return web != null && ((WebEntity) web.getSerializableExtra("webview")).getUrl().endsWith("/page/agreement");
        });
    }

    @Test
    public void switchSettingsAreKeptAndBlockTheDropLineSetting() {
        View switches = entry(R.id.rl_me_switch).getView();
        // ll_switch turns timed switching on before its time is set.
        click(switches.findViewById(R.id.ll_switch));
        ((EditText) switches.findViewById(R.id.et_switch_times)).setText("20");
        click(switches.findViewById(R.id.tv_set_switch));
        // 20 seconds is under the 30-second minimum, so it is refused and nothing is stored.
        assertEquals("请输入倒计时时间,最短计时为30秒", ShadowToast.getTextOfLatestToast());
        ((EditText) switches.findViewById(R.id.et_switch_times)).setText("60");
        click(switches.findViewById(R.id.tv_set_switch));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserModel.getInstance().isReconnect());
        // The accepted time is kept in UserModel in seconds, with switching marked on.
        assertEquals(60, UserModel.getInstance().getReconnect());
        click(tab(2).findViewById(R.id.rl_me_out_line));
        // With timed switching on, the drop-line entry refuses to open and says why.
        assertEquals("使用该功能前，需先关闭定时切换功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheAccountAndOpensLogin() {
        click(tab(2).findViewById(R.id.ll_me_out));
        Screens.next(LoginActivity.class);
        assertFalse(AccountModel.getInstance().isLogin());
        // Logging out leaves an empty session id, not null.
        assertEquals("", AccountModel.getInstance().getSessionId());
    }

    @Test
    public void personalVerificationChecksTheFormThenTheFaceCheckVerifiesTheAccount() {
        // The verification dialog comes up by itself on MainActivity for an account not yet
        // verified.
        Screens.await(() -> dialog(main, AppVerifiedDialog.class) != null);
        click(dialog(main, AppVerifiedDialog.class).getDialog().findViewById(R.id.tv_verified_personal));
        ActivityController<VerifiedPersonalActivity> screen = verification(VerifiedPersonalActivity.class);
        VerifiedPersonalActivity personal = screen.get();
        click(personal.findViewById(R.id.tv_verified_next));
        // An empty form is refused before anything is sent, the name checked first.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) personal.findViewById(R.id.et_verified_name)).setText("张三");
        ((EditText) personal.findViewById(R.id.et_verified_card)).setText("11010519491231002X");
        click(personal.findViewById(R.id.tv_verified_next));
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("shuidi://verified?queryResult=true")); // the face check's return link
        // Each round pauses the screen, delivers the return link as a new intent and resumes it,
        // as the system does when the link reopens the screen; it repeats until the server's
        // answer shows success.
        Screens.await(() -> {
            screen.pause().newIntent(back).resume();
            return personal.findViewById(R.id.ll_verified_success).getVisibility() == View.VISIBLE;
        });
        // The verified status is kept in LocalPrefs as the string true.
        assertEquals("true", LocalPrefs.getInstance(app).getString("verified_status"));
    }

    @Test
    public void companyIsFaceCheckedThenItsLicenceUploadedAndSentForReview() {
        click(tab(2).findViewById(R.id.tv_verified));
        // The dialog is the one the Me tab's entry opens; the wait ends once its title text is
        // set.
        Screens.await(() -> {
            AppVerifiedDialog status = dialog(main, AppVerifiedDialog.class);
            return status != null && "实名认证".equals(((TextView) status.getDialog().findViewById(R.id.tv_verified)).getText().toString());
        });
        click(dialog(main, AppVerifiedDialog.class).getDialog().findViewById(R.id.tv_verified_company));
        ActivityController<VerifiedCompanyActivity> screen = verification(VerifiedCompanyActivity.class);
        VerifiedCompanyActivity company = screen.get();
        ((EditText) company.findViewById(R.id.et_verified_name)).setText("水滴科技");
        ((EditText) company.findViewById(R.id.et_verified_card)).setText("11010519491231002X");
        click(company.findViewById(R.id.tv_verified_next));
        // After the face check the company screen moves on to the licence step, ll_yyzz.
        afterTheFaceCheck(screen, () -> company.findViewById(R.id.ll_yyzz).getVisibility() == View.VISIBLE);
        click(company.findViewById(R.id.tv_verified_yyzz_next)); // no licence uploaded: refused
        Screens.await(() -> company.findViewById(R.id.ll_verified_failed).getVisibility() == View.VISIBLE);
        // Trying again goes back to the first form, with the failed panel hidden.
        click(company.findViewById(R.id.tv_verified_again));
        Screens.await(() -> company.findViewById(R.id.ll_no_verified).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, company.findViewById(R.id.ll_verified_failed).getVisibility());
        click(company.findViewById(R.id.tv_verified_next));
        afterTheFaceCheck(screen, () -> company.findViewById(R.id.ll_yyzz).getVisibility() == View.VISIBLE);
        click(company.findViewById(R.id.ll_toup_img));
        // The picker is started for a result; building it with that same intent lets its result be
        // carried back under it.
        Intent pickerStart = shadowOf(company).getNextStartedActivityForResult().intent;
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pickerStart).setup().get();
        Uri image = Uri.parse("content://media/external/images/media/1");
        // Lets the content resolver open this URI, giving three bytes as the image.
        shadowOf(app.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // The picker's own onward request is answered with the image URI, as the system gallery
        // would answer it.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(image));
        // The picker's result code and intent are handed back to the company screen under its
        // original request, which starts the upload.
        shadowOf(company).receiveResult(pickerStart, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        click(company.findViewById(R.id.tv_verified_yyzz_next));
        // With a licence uploaded the company is sent for review, shown by ll_person_verified.
        Screens.await(() -> company.findViewById(R.id.ll_person_verified).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theUserAdOpensItsPageWithThePageTitle() {
        View me = tab(2);
        Screens.await(() -> ((ImageView) me.findViewById(R.id.iv_ad_icon)).getDrawable() != null);
        click(me.findViewById(R.id.rl_me_ad));
        WebViewActivity page = Screens.next(WebViewActivity.class);
        WebView web = page.findViewById(R.id.wv_url);
        assertEquals("http://127.0.0.1:" + BackendServer.PORT + "/page/invite", shadowOf(web).getLastLoadedUrl());
        // Called by hand because the shadow WebView loads nothing; the screen then copies
        // web.getTitle() into its title bar.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(web.getTitle(), ((TextView) page.findViewById(R.id.tv_web_title)).getText().toString());
    }

    @Test
    public void aUserCentrePageGetsTheResultOfAScreenItStartedOnceUnderItsOwnRequestCode() {
        // The buy-record fragment's activity is the MeActivity that hosts the user-centre pages.
        FragmentActivity me = entry(R.id.tv_buy_record).getActivity();
        ResultPage page = new ResultPage();
        // commitNow attaches the page at once, as startActivityForResult below needs it attached.
        me.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, page).commitNow();
        Intent start = new Intent(me, WebViewActivity.class);
        // Started from the fragment with code 7; receiveResult on the activity must route the
        // result to this fragment.
        page.startActivityForResult(start, 7);
        shadowOf(me).receiveResult(start, Activity.RESULT_OK, null);
        // Exactly one entry equal to 7: the result came once, under the code the fragment used.
        assertEquals(Arrays.asList(7), page.codes);
    }

    /** A user-centre page that keeps the request code of each result that comes back to it. */
    public static class ResultPage extends BaseFragment {
        /**
         * Request codes in the order their results came back.
         */
        final List<Integer> codes = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            // fragment_message is used only so the page has a layout to inflate.
            return R.layout.fragment_message;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            codes.add(requestCode);
        }
    }

    /** Selects a bottom tab of MainActivity and answers its page. */
    private View tab(int index) {
        click(((ViewGroup) main.findViewById(R.id.ctl_main_bottom)).getChildAt(index));
        // Only the buy and Me tabs are read here; any index other than 1 is looked for as
        // MeFragment.
        Class<? extends Fragment> page = index == 1 ? PayFragmentV2.class : MeFragment.class;
        // The tab's page is found with the same search as dialogs, the last fragment of that class
        // in the activity.
        return dialog(main, page).getView();
    }

    /** The verification screen the app started, once it shows the account's status (its loading dialog gone). */
    private static <T extends Activity> ActivityController<T> verification(Class<T> type) {
        // Waits for the app's start request, then builds the screen with that intent, so it gets
        // the extras the app passed.
        ActivityController<T> screen = Robolectric.buildActivity(type, Screens.started(type)).setup();
        // The latest dialog is the loading one shown while the status request runs.
        Screens.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /** The face check's screen covers this one until it answers; then this one comes back, until done holds. */
    private static void afterTheFaceCheck(ActivityController<?> screen, BooleanSupplier done) {
        Screens.await(() -> {
            // Pause then resume is how the screen comes back from the face check; it is repeated
            // until the answer shows.
            screen.pause().resume();
            return done.getAsBoolean();
        });
    }

    /** Lets the requests in flight answer when nothing on screen tells that they have. */
    private static void settle() {
        // Idle first so requests posted to the looper have been sent before answered reads OkGo's
        // call set; an empty set read earlier would end the wait too soon.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.await(Screens::answered);
    }

    /** Opens a Me entry and answers the fragment MeActivity shows for it. */
    private Fragment entry(int id) {
        click(tab(2).findViewById(id));
        MeActivity me = Screens.next(MeActivity.class);
        return me.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** A tap, then the main looper runs (ButterKnife's click debounce lets the next tap through only after that). */
    private static void click(View view) {
        // performClick returns false when the view has no click listener, so a tap on a view that
        // does nothing fails the test.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on a row of a list that a BRVAH item-click listener watches. */
    private static void tap(RecyclerView list, int position) {
        // findViewByPosition returns only rows already laid out, which is why callers wait for the
        // list's children first.
        View row = list.getLayoutManager().findViewByPosition(position);
        // The centre of the row, in the list's own coordinates, because getLeft and getTop are
        // relative to the list.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 20 ms after the down, a tap rather than a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> type) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Keeps the last match, so with several fragments of the class the one added most
            // recently wins; none found gives null.
            found = type.isInstance(f) ? type.cast(f) : found;
        }
        return found;
    }

    private static String date(int days) {
        // The long literal keeps days times 86400000 in long arithmetic, the same sum markPaid
        // makes, so date(7) is the expiry after a seven-day purchase made today.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** What the WeChat app hands back after a payment it completed: a PayResp with errCode 0, to WXPayEntryActivity. */
    private void wechatReportsPaid() {
        PayResp resp = new PayResp();
        // errCode 0 is the WeChat SDK's success code.
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The target is the activity the WeChat SDK hands payment results to in this app.
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // send starts the target activity with the args and returns true when it did.
        assertTrue(MMessageActV2.send(app, args));
        Screens.next(WXPayEntryActivity.class);
        // WXPayEntryActivity shows a success toast for errCode 0 before anything is checked with
        // the server.
        Screens.await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
