/*
 * Runs an email binding screen whose title depends on an address prefilled from the intent.
 * Send-code validates the typed address and posts it to account/get_code. Submit validates the
 * address and code and posts them with the session id to account/set_email. Both replies are
 * parsed into BaseModel, and ret "0" counts as success. A successful code request starts the
 * button's countdown, a successful bind closes the screen, and onDestroy cancels tagged requests
 * still running.
 */
package com.jalrelor.shuidi.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.common.ApiHeaders;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.network.LoadingCallback;
import com.jalrelor.shuidi.manager.SessionManager;
import com.jalrelor.shuidi.model.BaseModel;
import com.jalrelor.shuidi.util.core.ToastUtil;
import com.blankj.utilcode.util.RegexUtils;
import com.jalrelor.shuidi.widgets.ButtonTimer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 邮箱绑定
 */
public class EmailActivity extends BaseActivity {

    @BindView(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @BindView(R.id.et_bind_email)
    EditText mEtBindEmail;
    @BindView(R.id.bt_send_code)
    ButtonTimer mBtSendCode;
    @BindView(R.id.et_email_code)
    EditText mEtEmailCode;
    @BindView(R.id.tv_email_submit)
    TextView mTvEmailSubmit;

    /**
     * Starts empty but becomes null when the intent has extras without an email key; the
     * TextUtils.isEmpty check in initTitle treats both cases alike.
     */
    private String email = "";
    private String emailCode;
    private String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            email = bundle.getString("email");
        }
        initTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        OkGo.getInstance().cancelTag(this);
    }

    public void initTitle() {
        // A non-empty address from the intent selects the change-email title, otherwise the
        // bind-email title is used; in both cases the field is prefilled with that address.
        if (!TextUtils.isEmpty(email)) {
            pageTitle = "更换邮箱";
        } else {
            pageTitle = "绑定邮箱";
        }
        mTvGenericTitle.setText(pageTitle);
        mEtBindEmail.setText(email);
    }

    @OnClick({R.id.rl_generic_back, R.id.bt_send_code, R.id.tv_email_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_generic_back:
                onBackPressed();
                break;
            case R.id.bt_send_code:
                // Re-reads the field on each tap, so the address sent is whatever the user has
                // typed over the prefilled one.
                email = mEtBindEmail.getText().toString();
                if (!TextUtils.isEmpty(email)) {
                    if (RegexUtils.isEmail(email)) {
                        sendCode(email);
                    } else {
                        ToastUtil.showToasts("邮箱格式不正确!");
                    }
                } else {
                    ToastUtil.showToasts("邮箱不能为空!");
                }

                break;
            case R.id.tv_email_submit:
                email = mEtBindEmail.getText().toString();
                emailCode = mEtEmailCode.getText().toString();
                // Checks run in the order empty email, empty code, then format, so only the first
                // failure is toasted: for "a@" with no code the user sees the empty-code message,
                // not the format one.
                if (!TextUtils.isEmpty(email)) {
                    if (!TextUtils.isEmpty(emailCode)) {
                        if (RegexUtils.isEmail(email)) {
                            bindEmail(email, emailCode);
                        } else {
                            ToastUtil.showToasts("邮箱格式不正确!");
                        }
                    } else {
                        ToastUtil.showToasts("验证码不能为空!");
                    }
                } else {
                    ToastUtil.showToasts("邮箱不能为空!");
                }

                break;
        }
    }

    /**
     * 发送绑定邮箱
     */
    public void bindEmail(String email, String emailCode) {

        // The session id is read from SessionManager when the request is built and sent alongside
        // the address and code.
        Map<String, Object> map = new HashMap<>();
        map.put("session_id", SessionManager.getInstance().getSessionId());
        map.put("email", email);
        map.put("email_code", emailCode);
        JSONObject jsONObject = new JSONObject(map);

        // Common headers are added to the shared OkGo instance before each post, so they also
        // apply to any later request made through it.
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildHeaders(this));
        // Tagging the request with this activity is what lets onDestroy cancel it.
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/set_email").tag(this)
                .upJson(jsONObject.toString())
                .execute(new LoadingCallback<String>(this, "加载中...", true) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseModel model = new Gson().fromJson(s, BaseModel.class);
                        // On success the screen closes and the server's message is toasted; on
                        // failure the same message is shown and the screen stays open for another
                        // try.
                        if (model.getRet().equals("0")) {
                            finish();
                            ToastUtil.showToasts(model.getMsg());
                        } else {
                            ToastUtil.showToasts(model.getMsg());
                        }
                    }
                });
    }

    /**
     * 发送验证码
     */
    public void sendCode(String num) {

        Map<String, Object> map = new HashMap<>();
        // The address is sent under the key num.
        map.put("num", num);
        JSONObject jsONObject = new JSONObject(map);

        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildHeaders(this));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/get_code").tag(this)
                .upJson(jsONObject.toString())
                .execute(new LoadingCallback<String>(this, "加载中...", true) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseModel model = new Gson().fromJson(s, BaseModel.class);
                        if (model.getRet().equals("0")) {
                            // The count is reset to 60 on every success, but start and disabling
                            // the button happen only when no countdown is running, so a second
                            // success during a countdown does not start it again.
                            mBtSendCode.setTimes(60);
                            if (!mBtSendCode.isRunning()) {
                                mBtSendCode.start();
                                mBtSendCode.setEnabled(false);
                            }
                            ToastUtil.showToasts(model.getMsg());
                        } else {
                            ToastUtil.showToasts(model.getMsg());
                        }
                    }
                });
    }

}
