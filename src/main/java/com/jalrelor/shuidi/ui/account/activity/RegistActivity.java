/*
 * Registration screen that collects a phone number, SMS code, username and password, gates each
 * request on a slider captcha shown in a WebView, and submits the form. Captcha results arrive as
 * MessageEvent posts on EventBus and are parsed into verifyCode. checkInput requires that value
 * before either the SMS-code request or the registration request is sent, and every validation
 * failure resets the captcha page. showError drives the red field underlines and the error text.
 * RegistCallback handles the server reply: it clears verifyCode on failure and logs in through
 * presenter on success.
 */
package com.jalrelor.shuidi.ui.account.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.helper.Convert;
import com.jalrelor.shuidi.api.remote.AccountApi;
import com.jalrelor.shuidi.base.BaseAppActivity;
import com.jalrelor.shuidi.common.StoragePaths;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.model.entity.CodeEntity;
import com.jalrelor.shuidi.model.entity.WebEntity;
import com.jalrelor.shuidi.presenters.LoginPresenter;
import com.jalrelor.shuidi.presenters.VerifyCodeSender;
import com.jalrelor.shuidi.presenters.view.ResultListener;
import com.jalrelor.shuidi.event.MessageEvent;
import com.jalrelor.shuidi.ui.ActivityNavigator;
import com.jalrelor.shuidi.util.CipherUtils;
import com.jalrelor.shuidi.util.DeviceId;
import com.jalrelor.shuidi.util.Md5Utils;
import com.jalrelor.shuidi.util.YzmJavascriptInterface;
import com.jalrelor.shuidi.util.core.ToastUtil;
import com.jalrelor.shuidi.widgets.ButtonTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//注册
public class RegistActivity extends BaseAppActivity implements ResultListener {

    @BindView(R.id.et_regist_name)
    EditText mEtRegistName;
    @BindView(R.id.rl_regist_name)
    RelativeLayout mRlRegistName;
    @BindView(R.id.et_regist_pass)
    EditText mEtRegistPass;
    @BindView(R.id.rl_regist_password)
    RelativeLayout mRlRegistPassword;
    @BindView(R.id.btn_login_submit)
    Button mBtnLoginSubmit;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.et_regist_phone)
    EditText mRgPhone;
    @BindView(R.id.et_regist_phone_code)
    EditText mRgPhoneCode;
    @BindView(R.id.bt_bind_phone_code)
    ButtonTimer mButtonTimer;
    @BindView(R.id.tv_error_toast)
    TextView mTvErrorToast;
    @BindView(R.id.v_login_name)
    View mLoginName;
    @BindView(R.id.v_login_pw)
    View mLoginPw;
    @BindView(R.id.v_redist_verfiy)
    View mRedistVerfiy;
    @BindView(R.id.v_regist_phone)
    View mRegistPhone;
    @BindView(R.id.v_regist_phone_code)
    View mRegistPhoneCode;
    @BindView(R.id.wv_yzm)
    WebView mWvYzm;
    /**
     * Underline views indexed by showError codes: 0 phone, 1 password, 2 captcha, 3 SMS code. The
     * order of the adds in initViews defines these indices.
     */
    private List<View> highlightViews = new ArrayList<>();

    /**
     * Tracks which transformation the password field has. Because this starts true, the first tap
     * on the password area masks the field.
     */
    private boolean passwordVisible = true;

    private String verifyId;
    LoginPresenter presenter;
    /**
     * Captcha result from the last MessageEvent. It is null until one arrives and is reset to null
     * after a failed check or a failed registration, so each submission needs a fresh captcha. It
     * is package-private so RegistCallback can clear it.
     */
    CodeEntity verifyCode;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed because onMessage is a subscriber, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected final void initViews() {
        super.initViews();
        // The presenter gets this activity as its ResultListener, so its results come back through
        // onResult and onDismiss.
        presenter = new LoginPresenter(this);
        highlightViews.add(mRegistPhone);
        highlightViews.add(mLoginPw);
        highlightViews.add(mRedistVerfiy);
        highlightViews.add(mRegistPhoneCode);
        WebSettings settings = mWvYzm.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // The loaded page sees the default user agent with the app's marker appended.
        settings.setUserAgentString(settings.getUserAgentString() + "(MDAPP|PAOTUI)");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWvYzm.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWvYzm.getSettings().setLoadsImagesAutomatically(false);
        }
        // Exposes YzmJavascriptInterface to page script under the name injectedObject. The captcha
        // page loaded next runs in this WebView, and the javascript:reset() calls elsewhere in
        // this file run against that page.
        mWvYzm.addJavascriptInterface(new YzmJavascriptInterface(this), "injectedObject");
        mWvYzm.loadUrl(StoragePaths.getBaseUrl() + "ip/client/slide_captcha");

        String text = "阅读并同意⟪用户注册协议⟫和《隐私协议》 ";
        SpannableString spannedText = new SpannableString(text);
        // Span offsets are character indices into text. 5 to 13 covers the first bracketed title
        // (indices 5 to 12). 14 to length−1 covers 《 through 》 (indices 14 to 19), which leaves
        // the trailing space at index 20 outside both.
        spannedText.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.ip_text_color)), 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedText.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.ip_text_color)), 14, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannedText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 点击第一个文案实现跳转逻辑
                ActivityNavigator.openWeb(RegistActivity.this, new WebEntity("", AccountModel.getInstance().getAgreement()));
            }
        }, 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannedText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 点击第二个文案实现跳转逻辑
                ActivityNavigator.openWeb(RegistActivity.this, new WebEntity("", AccountModel.getInstance().getPrivacyAgreement()));
            }
        }, 14, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Covers only the trailing space, with a click handler that does nothing.
        spannedText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }
        }, text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvAgreement.setText(spannedText);

        // 使文字中的点击事件生效
        mTvAgreement.setMovementMethod(new LinkMovementMethod());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests tagged with this activity before the screen goes away.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_login_submit, R.id.rl_regist_password, R.id.tv_agreement, R.id.tv_back_login, R.id.bt_bind_phone_code})
    public void onClick(View view) {
        // Read up front for every case, though only the submit and SMS-code branches use them.
        String mobile = mRgPhone.getText().toString();
        String code = mRgPhoneCode.getText().toString();
        switch (view.getId()) {
            case R.id.tv_back_login:
                finish();
                break;
            case R.id.rl_regist_password:
                // Flips between masked and plain text, and postInvalidate redraws the field with
                // the new transformation.
                if (passwordVisible) {
                    passwordVisible = false;
                    mEtRegistPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordVisible = true;
                    mEtRegistPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                mEtRegistPass.postInvalidate();
                break;
            case R.id.tv_agreement:
                // Opens a fixed page with a fixed title, separate from the AccountModel URLs that
                // the two spans open.
                ActivityNavigator.openWeb(this, new WebEntity("示例IP用户注册协议", "http://www.sample-ip.example/agreement.html"));
                break;
            case R.id.btn_login_submit:
                // Code 999 clears the previous error message and all highlights before validation
                // starts.
                showError(999, "");
                String userName = mEtRegistName.getText().toString();
                String password = mEtRegistPass.getText().toString();
                // The agreement checkbox is checked only after checkInput passes. Its error uses
                // 998, so no field is highlighted.
                if (checkInput()) {
                    if (!mCheckBox.isChecked()) {
                        showError(998, "请阅读并同意《用户注册协议》和《隐私协议》");
                        return;
                    }
                    // checkPermission is asked about this app's own package. If it holds the
                    // permission, the IMEI is used, falling back to the DeviceId string when
                    // the IMEI is empty; otherwise imei is sent as an empty string.
                    String imei = getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", getPackageName()) == PackageManager.PERMISSION_GRANTED
                            ? ObjectUtils.isEmpty(PhoneUtils.getIMEI()) ? new DeviceId(AppContext.getInstance()).getDeviceId().toString() : PhoneUtils.getIMEI()
                            : "";
                    HashMap<String, String> map = new HashMap<>();
                    map.put("username", userName);
                    map.put("password", password);
                    // re_password gets the same value because the form has only one password
                    // field.
                    map.put("re_password", password);
                    map.put("verify", "");
                    map.put("verify_id", verifyId);
                    map.put("promoter", "");
                    map.put("version", AppContext.getInstance().getVersionName());
                    map.put("platform", "android");
                    // client_id is the MD5 of the DeviceId string, not the raw ID.
                    map.put("client_id", Md5Utils.md5(new DeviceId(AppContext.getInstance()).getDeviceId().toString()));
                    map.put("phone", mobile);
                    map.put("phone_code", code);
                    map.put("imei", imei);
                    // RegistCallback keeps mobile and password so it can log in with them on
                    // success.
                    AccountApi.registPhone(map, new RegistCallback(this, mobile, password), this);
                }
            break;
            case R.id.bt_bind_phone_code:
                showError(999, "");
                // checkInput also requires a 6 to 20 character password and a captcha result, so
                // an SMS code cannot be requested until those are filled in.
                if (checkInput()) {
                    String num = mobile;
                    String ofCode = "rst_pass";
                    HashMap map = new HashMap();

                    map.put("num", num);
                    map.put("code", ofCode);
                    map.put("verify", "");
                    // The sign covers a literal string built from the phone and the fixed code.
                    // For example, phone 12345 gives "{num:12345,code:rst_pass}" before
                    // encryption.
                    String sign = CipherUtils.encrypt("{num:" + num + ",code:" + ofCode + "}");
                    map.put("sign", sign);
                    // verifyCode is non-null here because checkInput returned true. Its token,
                    // session id and sig carry the captcha result.
                    map.put("token", verifyCode.getToken());
                    map.put("session_id", verifyCode.getSession_id());
                    map.put("sig", verifyCode.getSig());

                    VerifyCodeSender.send(map, mButtonTimer, mWvYzm);
                }
                break;
        }


    }

    /**
     * Resets every underline to the neutral color, then acts on code. 999 hides the message, and
     * 998 shows errMsg without highlighting anything. Any other code shows errMsg and turns
     * highlightViews at that index red, so it must be 0 to 3. For example, showError(1, msg)
     * highlights the password underline.
     */
    void showError(int code, String errMsg) {
        for (int i = 0; i < highlightViews.size(); i++) {
            highlightViews.get(i).setBackgroundColor(getResources().getColor(R.color.color_dddddd));
        }

        if (code == 999) {
            mTvErrorToast.setVisibility(View.INVISIBLE);
        } else if (code == 998) {
            mTvErrorToast.setVisibility(View.VISIBLE);
            mTvErrorToast.setText(errMsg);
        } else {
            mTvErrorToast.setVisibility(View.VISIBLE);
            mTvErrorToast.setText(errMsg);
           highlightViews.get(code).setBackgroundColor(getResources().getColor(R.color.color_f06666));
        }
    }

    /**
     * Checks the phone, then whether the password is present, then the password length (6 to 20),
     * then the captcha, and stops at the first failure. For example, a 5-character password shows
     * the length message on index 1. Every failure calls the page's reset(), so the captcha must
     * be solved again.
     */
    private boolean checkInput() {
        String userName = mRgPhone.getText().toString();
        String password = mEtRegistPass.getText().toString();
        if (ObjectUtils.isEmpty(userName)) {
            showError(0, "请输入手机号");
            mWvYzm.loadUrl("javascript:reset()");
            // Clearing the captcha result forces a new captcha after any input error.
            verifyCode = null;
            return false;
        }
        if (ObjectUtils.isEmpty(password)) {
            showError(1, getResources().getString(R.string.et_is_password_empty));
            mWvYzm.loadUrl("javascript:reset()");
            verifyCode = null;
            return false;
        }

        if (password.length() < 6 || password.length() > 20) {
            showError(1, getResources().getString(R.string.et_length));
            mWvYzm.loadUrl("javascript:reset()");
            verifyCode = null;
            return false;
        }
        // Reached only when all fields are valid. verifyCode is already null here, so it is not
        // cleared again.
        if (verifyCode == null) {
            showError(2, getResources().getString(R.string.verity_isnot_null));
            mWvYzm.loadUrl("javascript:reset()");
            return false;
        }

        return true;
    }

    /**
     * Called through the ResultListener the presenter was given. It opens the main screen and
     * closes registration.
     */
    @Override
    public final void onDismiss() {
        ActivityNavigator.startMain(this);
        finish();
    }

    @Override
    public final void onResult(int type, String text) {
        ToastUtil.showToasts(text);
    }

    /**
     * Runs on the main thread. Any posted MessageEvent replaces verifyCode with its message parsed
     * from JSON as a CodeEntity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        verifyCode = Convert.fromJson(event.getMessage(), CodeEntity.class);
    }

}
