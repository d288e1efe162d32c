/*
 * Lets the user bind a phone number, or replace the current one, in two network steps. onCreate
 * reads the current phone and username from the intent and chooses the title. The send-code button
 * checks the phone and the image captcha, then posts to account/get_code_new and starts the
 * button's countdown on success. Submit checks the phone and the SMS code, then posts to
 * account/set_phone and closes the screen on success. A failed reply to either request reloads the
 * captcha, and every request is tagged with the activity so onDestroy can cancel those still
 * running.
 */
package com.jalrelor.shuidi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.EmptyUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.HeaderUtils;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.network.LoadingCallback;
import com.jalrelor.shuidi.model.BaseModel;
import com.jalrelor.shuidi.ui.interfaces.CaptchaLoader;
import com.jalrelor.shuidi.utils.DeviceInfo;
import com.jalrelor.shuidi.utils.common.ClientIdHelper;
import com.jalrelor.shuidi.utils.common.PhoneValidator;
import com.jalrelor.shuidi.utils.ToastUtils;
import com.jalrelor.shuidi.widgets.ButtonTimer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ReplacePhoneActivity extends BaseActivity {

    @Bind(R.id.et_replace_phone)
    EditText mEtReplacePhone;
    @Bind(R.id.bt_send_code)
    ButtonTimer mBtSendCode;
    @Bind(R.id.et_replace_code)
    EditText mEtReplaceCode;
    @Bind(R.id.tv_replace_submit)
    TextView mTvReplaceSubmit;
    @Bind(R.id.iv_replace_verfiy)
    ImageView mIvReplaceVerfiy;
    @Bind(R.id.et_replace_verfiy)
    EditText mEtReplaceVerfiy;
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    private String titleText;
    /**
     * Holds the phone text read from the input; it is read again on each click before validation.
     */
    private String phoneNumber = "";
    /**
     * Phone passed in by the caller. When it is empty there is no bound number, which selects the
     * bind title and opens the success screen after submit.
     */
    private String currentPhone = "";
    /**
     * Stays null when the intent carries no extras, and is then sent as given in bindPhone.
     */
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_phone);
        ButterKnife.bind(this);
        // With no extras, currentPhone keeps "" and userName stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currentPhone = bundle.getString("phone");
            userName = bundle.getString("name");
        }

        updateTitle();
    }

    /**
     * Uses the first title when currentPhone is non-empty and the second otherwise;
     * TextUtils.isEmpty treats null as empty, so a missing "phone" extra counts as unbound.
     */
    public void updateTitle() {
        if (!TextUtils.isEmpty(currentPhone)) {
            titleText = "更换手机号";
        } else {
            titleText = "绑定手机号";
        }
        mTvGenericTitle.setText(titleText);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart fetches a new captcha each time the screen becomes visible again, not
        // only when it is first created.
        CaptchaLoader.loadCaptcha(mIvReplaceVerfiy);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every OkGo request tagged with this activity, so their callbacks no longer run
        // against a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick({R.id.rl_generic_back, R.id.bt_send_code, R.id.iv_replace_verfiy, R.id.tv_replace_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_generic_back:
                onBackPressed();
                break;
            case R.id.bt_send_code:
                // Checks run in order: empty phone, then phone format, then empty captcha. Only
                // the first failure shows a toast, and requestSmsCode runs only when all three
                // pass.
                phoneNumber = mEtReplacePhone.getText().toString();
                String verifyCode = mEtReplaceVerfiy.getText().toString();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    if (PhoneValidator.isMobile(phoneNumber)) {
                        if (EmptyUtils.isNotEmpty(verifyCode)) {
                            requestSmsCode(phoneNumber, verifyCode);
                        } else {
                            ToastUtils.showToast(getString(R.string.et_is_verify_empty));
                        }
                    } else {
                        ToastUtils.showToast("手机号格式不正确!");
                    }
                } else {
                    ToastUtils.showToast("手机号不能为空!");
                }
                break;
            case R.id.iv_replace_verfiy:
                CaptchaLoader.loadCaptcha(mIvReplaceVerfiy);
                break;
            case R.id.tv_replace_submit:
                // Uses the same two phone checks as sending, then checks the SMS code field
                // instead of the captcha.
                phoneNumber = mEtReplacePhone.getText().toString();
                String phoneCode = mEtReplaceCode.getText().toString();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    if (PhoneValidator.isMobile(phoneNumber)) {
                        if (!TextUtils.isEmpty(phoneCode)) {
                            bindPhone(phoneNumber, phoneCode);
                        } else {
                            ToastUtils.showToast("验证码不能为空!");
                        }
                    } else {
                        ToastUtils.showToast("手机号格式不正确!");
                    }
                } else {
                    ToastUtils.showToast("手机号不能为空!");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the JSON body from num, a fixed "code" value and the captcha text, then posts it
     * through a LoadingCallback.
     */
    public void requestSmsCode(String num, String verify) {
        Map<String, String> params = new HashMap<>();
        params.put("num", num);
        params.put("code", "rst_pass");
        params.put("verify", verify);
        JSONObject jsonObject = new JSONObject(params);
        // addCommonHeaders acts on the shared OkGo instance, so these headers also go with later
        // requests made through it.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
        ((PostRequest) OkGo.post(AppContext.getInstance().getBaseUrl() + "account/get_code_new").tag(this).upJson(jsonObject.toString())).execute(new LoadingCallback<String>(this, "加载中...", true) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                handleResponse(s, call, response);
            }

            public void handleResponse(String baseDate, Call call, Response response) {
                BaseModel baseModel = new Gson().fromJson(baseDate, BaseModel.class);
                // A ret of "0" counts as success; any other value shows the server message and
                // loads a new captcha for the next attempt.
                if (baseModel.getRet().equals("0")) {
                    // The timer is set to 60 on every success, but start and disabling the button
                    // happen only when it is not already running, so a countdown in progress is
                    // not restarted.
                    mBtSendCode.setTimes(60L);
                    if (!mBtSendCode.isRunning()) {
                        mBtSendCode.start();
                        mBtSendCode.setEnabled(false);
                    }
                    ToastUtils.showToast(baseModel.getMsg());
                } else {
                    CaptchaLoader.loadCaptcha(mIvReplaceVerfiy);
                    ToastUtils.showToast(baseModel.getMsg());
                }
            }
        });
    }

    /**
     * Posts the app version, username, new phone, SMS code and a client id encoded from the device
     * UUID, using a plain StringCallback rather than LoadingCallback.
     */
    public void bindPhone(String phone, String phoneCode) {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppContext.versionName);
        params.put("username", userName);
        params.put("phone", phone);
        params.put("phone_code", phoneCode);
        params.put("client_id", ClientIdHelper.encode(new DeviceInfo(AppContext.getInstance()).getDeviceUuid().toString()));
        JSONObject jsonObject = new JSONObject(params);
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
        ((PostRequest) OkGo.post(AppContext.getInstance().getBaseUrl() + "account/set_phone").tag(this).upJson(jsonObject.toString())).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                handleResponse(s, call, response);
            }

            public void handleResponse(String baseDate, Call call, Response response) {
                BaseModel baseModel = new Gson().fromJson(baseDate, BaseModel.class);
                if (baseModel.getRet().equals("0")) {
                    // Only a first-time bind, where no current phone was passed in, opens
                    // BindPhoneSuccessActivity; a replacement just closes this screen.
                    if (TextUtils.isEmpty(currentPhone)) {
                        Intent intent = new Intent(ReplacePhoneActivity.this, BindPhoneSuccessActivity.class);
                        startActivity(intent);
                    }
                    finish();
                } else {
                    // On failure the screen stays open with a new captcha and the server's
                    // message, so the user can try again.
                    CaptchaLoader.loadCaptcha(mIvReplaceVerfiy);
                    ToastUtils.showToast(baseModel.getMsg());
                }

            }
        });
    }
}
