/*
 * Shows a change-password form with old, new and repeated new password fields plus an image
 * captcha, checks the input locally and sends it to the server through UserApi. A captcha image is
 * requested when the activity starts, when the image is tapped, and when the server rejects the
 * code. On success the new password is stored in the shared AccountModel, written to its cache,
 * and the screen closes. OkGo requests tagged with the activity are cancelled when it is
 * destroyed.
 */
package com.jalrelor.shuidi.ui.account.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.remote.UserApi;
import com.jalrelor.shuidi.base.BaseAppActivity;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.presenters.VerifyCodeSender;
import com.jalrelor.shuidi.util.core.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class ModifyPasswordActivity extends BaseAppActivity {

    @BindView(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @BindView(R.id.et_modify_agin)
    EditText mEtModifyAgin;
    @BindView(R.id.et_modify_code)
    EditText mEtModifyCode;
    @BindView(R.id.iv_modify_code)
    ImageView mIvModifyCode;
    @BindView(R.id.tv_modify_submit)
    TextView mTvModifySubmit;
    @BindView(R.id.et_modify_old)
    EditText mEtModifyOld;
    @BindView(R.id.et_modify_new)
    EditText mEtModifyNew;

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen requests a new captcha image.
        VerifyCodeSender.loadCaptcha(mIvModifyCode, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity so a late reply does not update
        // destroyed views or call finish.
        OkGo.getInstance()
                .cancelTag(this);
    }

    @Override
    protected final void initTitle() {
        super.initTitle();
        mTvGenericTitle.setText("修改密码");
    }

    /**
     * One handler serves the three bound views and dispatches on the view id.
     */
    @OnClick({R.id.iv_modify_code, R.id.rl_generic_back, R.id.tv_modify_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_modify_code:
                VerifyCodeSender.loadCaptcha(mIvModifyCode, this);
                break;
            case R.id.tv_modify_submit:
                String oldPw = mEtModifyOld.getText()
                        .toString();
                final String newPw = mEtModifyNew.getText()
                        .toString();
                String aginPw = mEtModifyAgin.getText()
                        .toString();
                String yanzhengma = mEtModifyCode.getText()
                        .toString();

                // Checks run in this order and stop at the first failure: empty old password, new
                // equal to old, new differing from the repeat, empty new, empty captcha, then
                // length; with old "abc" and both new fields empty, the first three pass and the
                // empty-new check catches it.
                if (TextUtils.isEmpty(oldPw)) {
                    ToastUtil.showToasts("旧密码不能为空!");
                } else if (newPw.equals(oldPw)) {
                    ToastUtil.showToasts("新旧密码不能相同");
                } else if (!newPw.equals(aginPw)) {
                    ToastUtil.showToasts("两次输入的新密码不一致!");
                } else if (TextUtils.isEmpty(newPw)) {
                    ToastUtil.showToasts("新密码不能为空!");
                } else if (TextUtils.isEmpty(yanzhengma)) {
                    ToastUtil.showToasts("验证码不能为空!");
                } else if (newPw.length() < 6 || newPw.length() > 20) {
                    ToastUtil.showToasts("密码长度必须是6~20位");
                } else {
                    // The server receives the old password, the new one, the captcha text and the
                    // current session id from AccountModel.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("password", oldPw);
                    params.put("new_password", newPw);
                    params.put("verify", yanzhengma);
                    params.put("session_id", AccountModel.getInstance()
                            .getSessionId());
                    UserApi.changePwd(params, new BaseCallback() {
                        @Override
                        public final void onSucc(Object bean) {
                            // The success payload is cast to BaseResponse, so the callback must
                            // deliver that class; its message becomes the toast.
                            BaseResponse r = (BaseResponse) bean;
                            ToastUtil.showToasts(r.getMsg());
                            // The stored password is updated and persisted before finishing, so
                            // later reads of AccountModel see the new value.
                            AccountModel.getInstance()
                                    .setPassword(newPw);
                            AccountModel.getInstance()
                                    .writeToCache();
                            finish();
                        }

                        @Override
                        public final void onError(Response response) {
                            // Base error handling runs first; the code below reacts only to the
                            // captcha error message.
                            super.onError(response);
                            // Any exception raised while reading the error message is logged and
                            // swallowed, so this error path cannot crash the screen.
                            try {
                                String msg = response.getException()
                                        .getMessage();
                                // a wrong captcha gets a fresh image and an empty input
                                if (TextUtils.equals(msg, "请输入正确的验证码")) {
                                    VerifyCodeSender.loadCaptcha(mIvModifyCode,
                                            ModifyPasswordActivity.this);
                                    mEtModifyCode.setText("");
                                }
                            } catch (Exception ex) {
                                Logger.e(ex.getMessage());
                            }
                        }
                    }, this);
                }
                break;
            case R.id.rl_generic_back:
                // The header's back area behaves like the system back button.
                onBackPressed();
                break;
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_modify_password;
    }
}
