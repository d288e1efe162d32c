/*
 * Runs the forgot-password flow as two server calls. Tapping send-code validates the phone and
 * captcha text and posts them to request a verification code. On success the countdown button
 * starts; on failure the captcha image is reloaded. Tapping submit validates the phone, code and
 * both password fields and posts a reset. When the server's ret is "0", it opens
 * ForGetSuccessActivity and closes this screen. Both requests are tagged with the activity so
 * onDestroy can cancel any still pending.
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
import com.blankj.utilcode.utils.RegexUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.network.LoadingCallback;
import com.jalrelor.shuidi.HeaderUtils;
import com.jalrelor.shuidi.model.BaseModel;
import com.jalrelor.shuidi.ui.interfaces.CaptchaLoader;
import com.jalrelor.shuidi.utils.ToastUtils;
import com.jalrelor.shuidi.widgets.ButtonTimer;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ForGetActivity extends BaseActivity {

    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_forget_login)
    TextView mTvForgetLogin;
    @Bind(R.id.et_forget_pass_aign)
    EditText mEtForgetPassAign;
    @Bind(R.id.et_forget_password)
    EditText mEtForgetPassword;
    @Bind(R.id.et_forget_code)
    EditText mEtForgetCode;
    @Bind(R.id.et_forget_phone)
    EditText mEtForgetPhone;
    @Bind(R.id.tv_forget_submit)
    TextView mTvForgetSubmit;
    @Bind(R.id.tv_forget_regist)
    TextView mTvForgetRegist;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.bt_send_code)
    ButtonTimer mBtSendCode;
    @Bind(R.id.iv_forget_verfiy)
    ImageView mIvForgetVerfiy;
    @Bind(R.id.et_forget_verfiy)
    EditText mEtForgetVerfiy;
    /**
     * Overwritten from the input fields on each send-code or submit tap and passed straight to the
     * request methods.
     */
    private String phone;
    private String code;
    private String password;
    private String confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Binding must precede initTitle, which writes to a bound view.
        ButterKnife.bind(this);
        initTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, so a response still in flight does not reach
        // callbacks that use this screen's views.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the captcha each time the screen becomes visible, so returning from another
        // screen shows a fresh image.
        CaptchaLoader.load(mIvForgetVerfiy);
    }

    public void initTitle() {
        mTvGenericTitle.setText("忘记密码");
    }

    @OnClick({R.id.rl_generic_back, R.id.tv_forget_login, R.id.tv_forget_submit, R.id.tv_forget_regist, R.id.bt_send_code, R.id.iv_forget_verfiy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_generic_back:
                onBackPressed();
                break;
            case R.id.bt_send_code:
                // Checks run in order: phone present, phone matching the exact mobile pattern,
                // captcha present. The first failure shows its own toast and nothing is sent. For
                // example, an empty phone reports the missing bound number even when the captcha
                // is also empty.
                phone = mEtForgetPhone.getText().toString();
                String verify = mEtForgetVerfiy.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    if (RegexUtils.isMobileExact(phone)) {
                        if (EmptyUtils.isNotEmpty(verify)) {
                            sendVerifyCode(phone, verify);
                        } else {
                            ToastUtils.show(getString(R.string.et_is_verify_empty));
                        }
                    } else {
                        ToastUtils.show("手机号格式不正确");
                    }
                } else {
                    ToastUtils.show("请输入绑定手机号");
                }
                break;
            case R.id.iv_forget_verfiy:
                CaptchaLoader.load(mIvForgetVerfiy);
                break;
            case R.id.tv_forget_submit:
                // Submit checks that the phone is present, the phone pattern, the code, the new
                // password, and then exact equality with the confirmation. For example, abc123
                // against abc12 stops at the mismatch toast, as does an empty confirmation. The
                // captcha field is not read on this path.
                phone = mEtForgetPhone.getText().toString();
                code = mEtForgetCode.getText().toString();
                password = mEtForgetPassword.getText().toString();
                confirmPassword = mEtForgetPassAign.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    if (RegexUtils.isMobileExact(phone)) {
                        if (!TextUtils.isEmpty(code)) {
                            if (!TextUtils.isEmpty(password)) {
                                if (password.equals(confirmPassword)) {
                                    resetPassword(phone, code, password);
                                } else {
                                    ToastUtils.show("两次输入密码不一致");
                                }
                            } else {
                                ToastUtils.show("请输入新密码");
                            }
                        } else {
                            ToastUtils.show("请输入验证码");
                        }
                    } else {
                        ToastUtils.show("手机号格式不正确");
                    }
                } else {
                    ToastUtils.show("请输入绑定手机号");
                }
                break;
            case R.id.tv_forget_login:
                finish();
                break;
            case R.id.tv_forget_regist:
                // Opens registration on top of this screen without finishing it, unlike the login
                // link, which just closes this screen.
                startActivity(new Intent(this, RegistActivity.class));
                break;
        }
    }

    /*重置密码*/
    public void resetPassword(String phone, String code, String newPassword) {

        // The request body is a JSON object whose num, password and code come from the already
        // validated fields.
        HashMap<String, String> map = new HashMap<>();
        map.put("num", phone);// 手机号码
        map.put("password", newPassword);//新密码
        map.put("code", code);
        JSONObject json = new JSONObject(map);
        // Common headers are added to the shared OkGo instance, so they also apply to later
        // requests sent through it.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
        OkGo.<String>post(AppContext.getInstance().getBaseUrl() + "account/forget_pwd")
                .tag(this)
                .upJson(json.toString())
                .execute(new LoadingCallback<String>(this, "加载中...", true) {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        handleSuccess(s, call, response);
                    }

                    public void handleSuccess(String s, Call call, Response response) {
                        BaseModel baseModel = new Gson().fromJson(s, BaseModel.class);
                        // A ret of "0" is success: the server's message is shown, the success
                        // screen opens, and this one finishes so back does not return to the form.
                        // Any other ret reloads the captcha and then shows the message.
                        if (baseModel.getRet().equals("0")) {
                            ToastUtils.show(baseModel.getMsg());
                            Intent intent = new Intent(ForGetActivity.this, ForGetSuccessActivity.class);
                            ForGetActivity.this.startActivity(intent);
                            ForGetActivity.this.finish();
                        } else {
                            CaptchaLoader.load(mIvForgetVerfiy);
                            ToastUtils.show(baseModel.getMsg());
                        }
                    }
                });
    }

    /*发送验证码*/
    public void sendVerifyCode(String phone, String verify) {

        HashMap<String, String> map = new HashMap<>();
        map.put("num", phone);// 手机号码
        // The code entry is the fixed value fgt_pass, while the user's captcha text goes under
        // verify.
        map.put("code", "fgt_pass");
        map.put("verify", verify);
        JSONObject json = new JSONObject(map);
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
        OkGo.<String>post(AppContext.getInstance().getBaseUrl() + "account/get_code_new")
                .tag(this)
                .upJson(json.toString())
                .execute(new LoadingCallback<String>(this, "加载中...", true) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        handleSuccess(s, call, response);
                    }

                    public void handleSuccess(String s, Call call, Response response) {
                        BaseModel baseModel = new Gson().fromJson(s, BaseModel.class);
                        if (baseModel.getRet().equals("0")) {
                            // The timer is given 60 before isRunning is checked. Only a timer not
                            // already running gets codeType 6, is started and is disabled. A
                            // success during a running countdown only updates the time and shows
                            // the message.
                            mBtSendCode.setTimes(60L);
                            if (!mBtSendCode.isRunning()) {
                                AppContext.codeType = 6;
                                mBtSendCode.start();
                                mBtSendCode.setEnabled(false);
                            }
                            ToastUtils.show(baseModel.getMsg());

                        } else {
                            // On failure a new captcha image is fetched, so the next attempt shows
                            // a fresh image.
                            CaptchaLoader.load(mIvForgetVerfiy);
                            ToastUtils.show(baseModel.getMsg());
                        }
                    }
                });
    }
}
