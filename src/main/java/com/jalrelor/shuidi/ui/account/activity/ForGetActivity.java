/*
 * Drives the forgot-password screen: the user requests an SMS code after typing an image code,
 * then submits phone, code and a repeated new password to reset the password. onClick dispatches
 * to requestVerificationCode or resetPassword, and both clear any shown error, then validate
 * fields in screen order and stop at the first failure. showError reports that failure by turning
 * one underline from forgetViews red and showing the message, so initViews must fill forgetViews
 * before any click. OkGo requests tagged with this activity are cancelled on destroy.
 */
package com.jalrelor.shuidi.ui.account.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.remote.AccountApi;
import com.jalrelor.shuidi.base.BaseAppActivity;
import com.jalrelor.shuidi.presenters.VerifyCodeSender;
import com.jalrelor.shuidi.util.CipherUtils;
import com.jalrelor.shuidi.util.core.ToastUtil;
import com.jalrelor.shuidi.widgets.ButtonTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForGetActivity extends BaseAppActivity {
    @BindView(R.id.et_forget_phone)
    EditText mEtForgetPhone;
    @BindView(R.id.et_forget_code)
    EditText mEtForgetCode;
    @BindView(R.id.bt_send_code)
    ButtonTimer mBtSendCode;
    @BindView(R.id.et_forget_password)
    EditText mEtForgetPassword;
    @BindView(R.id.et_forget_pass_aign)
    EditText mEtForgetPassAign;
    @BindView(R.id.tv_forget_submit)
    TextView mTvForgetSubmit;
    @BindView(R.id.tv_forget_login)
    TextView mTvForgetLogin;
    @BindView(R.id.iv_forget_verfiy)
    ImageView mIvForgetVerfiy;
    @BindView(R.id.et_forget_verfiy)
    EditText mEtForgetVerfiy;
    @BindView(R.id.tv_error_toast)
    TextView mTvErrorToast;
    @BindView(R.id.v_forget_name)
    View mForgetName;
    @BindView(R.id.v_forget_verfiy)
    View mForgetVerfiy;
    @BindView(R.id.v_forget_phone_code)
    View mForgetPhoneCode;
    @BindView(R.id.v_forget_new_pw)
    View mForgetNewPw;
    @BindView(R.id.v_forget_again_pw)
    View mForgetAgainPw;
    // 出错时高亮的输入框下划线
    private List<View> forgetViews = new ArrayList<>();
    @Override
    protected final int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo request tagged with this activity so a late response does not reach a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loads a new image code each time the screen becomes visible, not only when it is first
        // created.
        VerifyCodeSender.loadVerifyImage(mIvForgetVerfiy, this);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // The add order fixes the indices showError uses: 0 mForgetName (phone), 1 mForgetVerfiy,
        // 2 mForgetPhoneCode, 3 mForgetNewPw, 4 mForgetAgainPw.
        forgetViews.add(mForgetName);
        forgetViews.add(mForgetVerfiy);
        forgetViews.add(mForgetPhoneCode);
        forgetViews.add(mForgetNewPw);
        forgetViews.add(mForgetAgainPw);
    }

    //请求验证码
    private void requestVerificationCode() {
        // In showError, 999 hides the message and resets all underlines without marking any of
        // them.
        showError(999, "");
        //验证数据
        String phone = mEtForgetPhone.getText().toString();
        String verify = mEtForgetVerfiy.getText().toString();
        // Checks run in this order: phone present, phone format, image code present. For example,
        // an empty phone gives showError(0, ...) and never reaches the format check.
        if (!TextUtils.isEmpty(phone)) {
            if (RegexUtils.isMobileExact(phone)) {
                if (ObjectUtils.isNotEmpty(verify)) {
                    // 发送验证码
                    Map<String, String> param = new HashMap<>();
                    param.put("num", phone); //手机号
                    param.put("code", "fgt_pass");
                    param.put("verify", verify);
                    // The signed string repeats the phone and the fgt_pass action already put in
                    // num and code, so if either parameter changes, this string must change with
                    // it.
                    param.put("sign", CipherUtils.encrypt("{num:" + phone + ",code:fgt_pass}"));
                    // Only the phone and the image code are sent here; resetPassword reads the SMS
                    // code field later.
                    VerifyCodeSender.sendVerifyCode(param, mBtSendCode, mIvForgetVerfiy);
                } else {
                    showError(1, getString(R.string.et_is_verify_empty));
                }
            } else {
                showError(0, "手机号格式不正确");
            }
        } else {
            showError(0, "请输入绑定手机号");
        }
    }

    //重置密码
    private void resetPassword() {
        showError(999, "");
        String phone = mEtForgetPhone.getText().toString();
        String code = mEtForgetCode.getText().toString();
        String password = mEtForgetPassword.getText().toString();
        String againPassword = mEtForgetPassAign.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            if (RegexUtils.isMobileExact(phone)) {
                // The SMS code is checked only for presence, and the image code is not part of the
                // reset request.
                if (!TextUtils.isEmpty(code)) {
                    if (!TextUtils.isEmpty(password)) {
                        // equals also catches an empty repeat: with password "abc" and an empty
                        // repeat field, index 4 is marked with the mismatch message.
                        if (password.equals(againPassword)) {
                            Map<String, String> param = new HashMap<>();
                            param.put("num", phone);
                            param.put("password", password);
                            param.put("code", code);
                            // Only success is handled here, with a toast and then finish().
                            // Failures are left to BaseCallback, and the entered fields stay as
                            // they are.
                            AccountApi.forgetPassword(param, new BaseCallback() {
                                @Override
                                public void onSucc(Object object) {
                                    ToastUtil.showToasts("重置成功");
                                    finish();
                                }
                            }, this);
                        } else {
                            showError(4, "两次输入密码不一致");
                        }
                    } else {
                        showError(3, "请输入新密码");
                    }
                } else {
                    showError(2, "请输入验证码");
                }
            } else {
                showError(0, "手机号格式不正确");
            }
        } else {
            showError(0, "请输入绑定手机号");
        }
    }

    @OnClick({R.id.bt_send_code, R.id.iv_forget_verfiy, R.id.tv_forget_login, R.id.tv_forget_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_send_code:
                //请求验证码
                requestVerificationCode();
                break;
            // Tapping the image code fetches a new one and also clears any shown error.
            case R.id.iv_forget_verfiy:
                VerifyCodeSender.loadVerifyImage(mIvForgetVerfiy, this);
                showError(999,"");
                break;
            // Returning to login only finishes this screen; nothing is passed back.
            case R.id.tv_forget_login:
                finish();
                break;
            case R.id.tv_forget_submit:
                resetPassword();
                break;
        }
    }


    /**
     * number is an index into forgetViews (0 to 4) or 999 for no error; any other value makes
     * forgetViews.get throw IndexOutOfBoundsException. Every underline is reset to grey first, so
     * at most one is red after each call.
     */
    private void showError(int number, String message) {
        for (int i = 0; i < forgetViews.size(); i++) {
            forgetViews.get(i).setBackgroundColor(getResources().getColor(R.color.color_dddddd));
        }
        if (number == 999) {
            mTvErrorToast.setVisibility(View.INVISIBLE);
        } else {
            mTvErrorToast.setVisibility(View.VISIBLE);
            mTvErrorToast.setText(message);
            forgetViews.get(number).setBackgroundColor(getResources().getColor(R.color.color_f06666));
        }
    }
}
