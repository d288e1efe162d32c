/*
 * Drives the account screens (register, login, forgotten password, account info, password change,
 * phone change) through Robolectric against BackendServer, each test starting from the login
 * screen that StartTest.toLogin reaches. What a person would do is played by helpers: the slide
 * captcha by handing the page's own result to its JS bridge, image captchas and SMS codes by
 * asking the backend what it showed or sent. Each test gets a fresh backend in setUp, and tearDown
 * cancels requests in flight so none answers into the next test. signedUp is shared with other
 * tests in this package.
 */
package com.jalrelor.shuidi.ui;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.Screens;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.ui.account.activity.AccountInfoActivity;
import com.jalrelor.shuidi.ui.account.activity.ForGetActivity;
import com.jalrelor.shuidi.ui.account.activity.LoginActivity;
import com.jalrelor.shuidi.ui.account.activity.ModifyPasswordActivity;
import com.jalrelor.shuidi.ui.account.activity.RegistActivity;
import com.jalrelor.shuidi.ui.account.activity.ReplacePhoneActivity;
import com.jalrelor.shuidi.ui.main.activity.MainActivity;
import com.jalrelor.shuidi.util.YzmJavascriptInterface;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account jobs through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * One number throughout a test, so the backend's account and its SMS record match.
     */
    private static final String PHONE = "13800138000";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.backend();
    }

    @After
    public void tearDown() {
        Screens.stop();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A tap, then the main looper run (ButterKnife lets the next tap through only after that). */
    private static void click(Activity screen, int id) {
        // performClick runs the listener at once; idle then runs whatever it posted to the main
        // looper.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Plays the slide captcha page the WebView loaded (it runs no JS here): its slider calls the page's JS bridge. */
    private static void slide(WebView captcha) throws IOException {
        String page;
        // The WebView shadow only records the URL it was given, so the page is fetched again over
        // HTTP to read its content.
        try (InputStream in = new URL(shadowOf(captcha).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), UTF_8);
        }
        // getJavascriptInterface looks the bridge up by the name the screen added it under; any
        // other name returns null.
        YzmJavascriptInterface bridge = (YzmJavascriptInterface) shadowOf(captcha).getJavascriptInterface("injectedObject");
        // The text after "stringify(" (10 characters, hence the +10) up to the first "))" is the
        // JSON the page hands its bridge; passing it to resultBack is what finishing the slider
        // does.
        bridge.resultBack(page.substring(page.indexOf("stringify(") + 10, page.indexOf("))")));
    }

    /** What a person reads off the captcha image once the screen shows it. */
    private static String captcha(BackendServer server, Activity screen, int image) {
        // The code is read only once the screen shows the image, so it is the code that image
        // carries.
        Screens.await(() -> ((ImageView) screen.findViewById(image)).getDrawable() != null);
        return server.captchaShown();
    }

    /** From the login screen to RegistActivity: slide captcha, SMS code, then the form sent. */
    private static void register(BackendServer server, LoginActivity login, String phone, String password) throws IOException {
        click(login, R.id.tv_register);
        RegistActivity regist = Screens.next(RegistActivity.class);
        // Solved first because the SMS request carries the slider's token, session id and sig, as
        // Screens.signedIn shows.
        slide(regist.findViewById(R.id.wv_yzm));
        type(regist, R.id.et_regist_phone, phone);
        type(regist, R.id.et_regist_pass, password);
        click(regist, R.id.bt_bind_phone_code);
        // The SMS request answers asynchronously; smsSentTo stays null until the backend has
        // handled it.
        Screens.await(() -> server.smsSentTo(phone) != null);
        type(regist, R.id.et_regist_phone_code, server.smsSentTo(phone));
        click(regist, R.id.checkbox);
        // Registering also logs in and starts MainActivity, which callers pick up with
        // Screens.next or drop through signedUp.
        click(regist, R.id.btn_login_submit);
    }

    /** A registered account, logged in as the register screen leaves it; the screens it started are dropped. */
    static void signedUp(BackendServer server, LoginActivity login, String phone, String password) throws IOException {
        register(server, login, phone, password);
        // Login state is set only once the register request has answered.
        Screens.await(() -> AccountModel.getInstance().isLogin());
        // Drains the started-activity queue, so a later Screens.next or started does not take
        // MainActivity or another activity registration started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    @Test
    public void registerLogsInAndOpensMain() throws Exception {
        register(server, StartTest.toLogin(), PHONE, "secret1");
        Screens.next(MainActivity.class);
        // The stored account name is the phone number that was registered.
        assertEquals(PHONE, AccountModel.getInstance().getName());
    }

    @Test
    public void registerWithoutPasswordShowsItsError() throws Exception {
        click(StartTest.toLogin(), R.id.tv_register);
        RegistActivity regist = Screens.next(RegistActivity.class);
        type(regist, R.id.et_regist_phone, PHONE);
        click(regist, R.id.btn_login_submit);
        // A missing password is caught on the screen before any request, shown in its own
        // tv_error_toast view rather than a toast.
        assertEquals(regist.getString(R.string.et_is_password_empty), text(regist, R.id.tv_error_toast));
    }

    @Test
    public void loginOpensMainAndStoresAccount() throws Exception {
        LoginActivity login = StartTest.toLogin();
        signedUp(server, login, PHONE, "secret1");
        // The same LoginActivity stays open, so its form is used against the account just
        // registered.
        AccountModel.getInstance().clearCache(); // logged out, as the Me tab leaves it
        type(login, R.id.et_login_name, PHONE);
        type(login, R.id.et_login_password, "secret1");
        click(login, R.id.btn_login_submit);
        Screens.next(MainActivity.class);
        assertEquals(PHONE, AccountModel.getInstance().getName());
        // The password is kept as typed, not in another form.
        assertEquals("secret1", AccountModel.getInstance().getPassword());
    }

    @Test
    public void loginRefusalsShowTheirMessages() throws Exception {
        LoginActivity login = StartTest.toLogin();
        signedUp(server, login, PHONE, "secret1");
        // With both fields empty the name check fires first, so the empty-name message is shown.
        click(login, R.id.btn_login_submit);
        assertEquals(login.getString(R.string.et_is_name_empty), text(login, R.id.tv_error_toast));
        type(login, R.id.et_login_name, PHONE);
        type(login, R.id.et_login_password, "wrong12");
        click(login, R.id.btn_login_submit);
        // The wrong-password text comes from the server's answer, so it appears only after the
        // request returns.
        Screens.await(() -> text(login, R.id.tv_error_toast).equals("密码错误"));
    }

    @Test
    public void forgottenPasswordIsResetWithCaptchaAndSmsCode() throws Exception {
        LoginActivity login = StartTest.toLogin();
        signedUp(server, login, PHONE, "secret1");
        click(login, R.id.tv_login_forget);
        ForGetActivity forget = Screens.next(ForGetActivity.class);
        type(forget, R.id.et_forget_phone, PHONE);
        type(forget, R.id.et_forget_verfiy, captcha(server, forget, R.id.iv_forget_verfiy));
        // bt_send_code asks for the SMS with the phone and the image captcha just typed.
        click(forget, R.id.bt_send_code);
        Screens.await(() -> server.smsSentTo(PHONE) != null);
        type(forget, R.id.et_forget_code, server.smsSentTo(PHONE));
        type(forget, R.id.et_forget_password, "secret2");
        type(forget, R.id.et_forget_pass_aign, "secret2");
        click(forget, R.id.tv_forget_submit);
        // The screen finishes when the reset succeeds; logging in with secret2 on the login screen
        // below then proves the new password took.
        Screens.await(forget::isFinishing);
        type(login, R.id.et_login_name, PHONE);
        type(login, R.id.et_login_password, "secret2");
        click(login, R.id.btn_login_submit);
        Screens.next(MainActivity.class);
    }

    /** AccountInfoActivity as the Me tab opens it, the account logged in. */
    private AccountInfoActivity accountInfo() throws IOException {
        signedUp(server, StartTest.toLogin(), PHONE, "secret1");
        // Built directly, as the Me tab would start it, since signedUp has dropped MainActivity.
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        // The phone field is filled from a server request, so the wait ends once the server's
        // value shows.
        Screens.await(() -> text(info, R.id.tv_bind_phone).equals(PHONE));
        return info;
    }

    @Test
    public void accountInfoShowsThePhoneTheServerHolds() throws Exception {
        AccountInfoActivity info = accountInfo();
        // With a phone bound, the replace entry offers a change rather than a binding.
        assertEquals("更换", text(info, R.id.tv_account_replace_phone));
        assertEquals(PHONE, text(info, R.id.tv_account_nickname));
    }

    @Test
    public void changePasswordStoresTheNewOne() throws Exception {
        click(accountInfo(), R.id.tv_account_password);
        // tv_account_password starts ModifyPasswordActivity, which needs the old password and an
        // image captcha.
        ModifyPasswordActivity modify = Screens.next(ModifyPasswordActivity.class);
        type(modify, R.id.et_modify_old, "secret1");
        type(modify, R.id.et_modify_new, "secret2");
        type(modify, R.id.et_modify_agin, "secret2");
        type(modify, R.id.et_modify_code, captcha(server, modify, R.id.iv_modify_code));
        click(modify, R.id.tv_modify_submit);
        Screens.await(modify::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // After the change the stored password is the new one, so later automatic logins use it.
        assertEquals("secret2", AccountModel.getInstance().getPassword());
    }

    @Test
    public void replacePhoneShowsTheNewOneInAccountInfo() throws Exception {
        AccountInfoActivity info = accountInfo();
        click(info, R.id.tv_account_replace_phone);
        ReplacePhoneActivity replace = Screens.next(ReplacePhoneActivity.class);
        String phone = "13900139000";
        type(replace, R.id.et_replace_phone, phone);
        type(replace, R.id.et_replace_verfiy, captcha(server, replace, R.id.iv_replace_verfiy));
        // The SMS goes to the new number, not the bound one.
        click(replace, R.id.bt_send_code);
        Screens.await(() -> server.smsSentTo(phone) != null);
        type(replace, R.id.et_replace_code, server.smsSentTo(phone));
        click(replace, R.id.tv_replace_submit);
        // Checked on the AccountInfoActivity opened earlier, which still shows the old phone until
        // it picks up the change.
        Screens.await(() -> text(info, R.id.tv_bind_phone).equals(phone));
    }
}
