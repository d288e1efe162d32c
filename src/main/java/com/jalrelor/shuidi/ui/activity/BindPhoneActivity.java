/*
 * Screen where the user enters a phone number, an image captcha and an SMS code to bind the phone
 * to an account. The captcha image loads on every onStart and reloads after any failed request.
 * The code button posts the number and captcha to account/get_code_new, and a 60-second
 * ButtonTimer starts only when the server answers ret 0. Submit posts username, phone, code,
 * version and a hashed device id to account/set_phone, then opens the success page on a first
 * binding or simply closes on a rebind. Both requests are tagged with the activity and cancelled
 * in onDestroy.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.common.ApiHeaders;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.network.LoadingCallback;
import com.jalrelor.shuidi.manager.AccountManager;
import com.jalrelor.shuidi.manager.SessionManager;
import com.jalrelor.shuidi.model.BaseModel;
import com.jalrelor.shuidi.presenters.VerifyCodeSender;
import com.jalrelor.shuidi.ui.account.activity.BindPhoneSuccessActivity;
import com.jalrelor.shuidi.util.DeviceId;
import com.jalrelor.shuidi.util.core.ToastUtil;
import com.jalrelor.shuidi.util.Md5Utils;
import com.blankj.utilcode.util.RegexUtils;
import com.jalrelor.shuidi.widgets.ButtonTimer;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 填写绑定手机号提交页面
 * 接口验证获取验证码成功才开启计时
 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @BindView(R.id.et_bind_phone)
    EditText mEtBindPhone;
    @BindView(R.id.et_bind_code)
    EditText mEtBindCode;
    @BindView(R.id.bt_bind_code)
    ButtonTimer mBtBindCode;
    @BindView(R.id.et_bind_local_code)
    EditText mEtBindLocalCode;
    @BindView(R.id.iv_bind_local_code)
    ImageView mIvBindLocalCode;
    @BindView(R.id.tv_bind_submit)
    TextView mTvBindSubmit;
    @BindView(R.id.iv_bind_verfiy)
    ImageView mIvBindVerfiy;
    @BindView(R.id.et_bind_verfiy)
    EditText mEtBindVerfiy;
    /**
     * Holds the number last read from the input; each code or submit click overwrites it.
     */
    private String phone;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // If extras exist but carry no name, getString returns null and userName is null;
        // SessionManager is consulted only when there are no extras at all.
        if (bundle != null) {
            userName = bundle.getString("name");
        } else {
            userName = SessionManager.getInstance().getUsername();
        }
        initTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every OkGo request tagged with this activity, so neither response handler runs
        // against a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

    public void initTitle() {
        mTvGenericTitle.setText("绑定手机号");
    }


    @OnClick({R.id.rl_generic_back, R.id.bt_bind_code, R.id.iv_bind_local_code, R.id.tv_bind_submit, R.id.iv_bind_verfiy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_bind_code:
                phone = mEtBindPhone.getText().toString();
                String imageCode = mEtBindVerfiy.getText().toString();
                // 验证数据,如果合法,提交数据
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToasts(getResources().getString(R.string.et_is_phone_empty));
                    return;
                }
                if (RegexUtils.isMobileExact(phone)) {
                    sendCode(phone, imageCode);
                } else {
                    ToastUtil.showToasts("手机号格式不正确");
                }
                break;
            case R.id.tv_bind_submit:
                phone = mEtBindPhone.getText().toString();
                String code = mEtBindCode.getText().toString();
                // 验证数据,如果合法,提交数据
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    ToastUtil.showToasts(getResources().getString(R.string.et_is_phone_empty));
                    return;
                }
                if (RegexUtils.isMobileExact(phone)) {
                    bindPhone(phone, code);
                } else {
                    ToastUtil.showToasts("手机号格式不正确");
                }
                break;
            case R.id.iv_bind_verfiy:
                VerifyCodeSender.loadCaptcha(mIvBindVerfiy, this);
                break;
            case R.id.rl_generic_back:
                onBackPressed();
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh captcha is fetched each time the screen becomes visible, including the first
        // time after onCreate.
        VerifyCodeSender.loadCaptcha(mIvBindVerfiy, this);
    }

    /**
     * 发送验证码
     */
    public void sendCode(String phone, String imageCode) {

        final HashMap<String, String> params = new HashMap<>();
        // 发送请求
        params.put("num", phone);
        // The code field is the fixed value rst_pass, not user input; the user's captcha goes
        // under verify.
        params.put("code", "rst_pass");
        params.put("verify", imageCode);

        final JSONObject jsonObject = new JSONObject(params);
        // addCommonHeaders changes the shared OkGo instance, so freshly built signed headers are
        // set before each request and remain for later ones.
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(this));
        PostRequest stringPostRequest = OkGo.post(AppContext.getInstance().getBaseUrl() + "account/get_code_new").tag(this).upJson(jsonObject.toString());
        stringPostRequest.execute(new LoadingCallback<String>(this,"加载中...",true) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                handleCodeResponse(s, call, response);

            }

            public void handleCodeResponse(String s, Call call, Response response) {
                Gson gson = new Gson();
                BaseModel model = gson.fromJson(s, BaseModel.class);
                if (model.getRet().equals("0")) {
                    // 倒计时
                    mBtBindCode.setTimes(60);
                    if (!mBtBindCode.isRunning()) {
                        mBtBindCode.start();
                        mBtBindCode.setEnabled(false);
                    }
                    ToastUtil.showToasts(model.getMsg());
                } else {
                    // On failure a new captcha is loaded, so the next attempt is made against a
                    // new image.
                    VerifyCodeSender.loadCaptcha(mIvBindVerfiy, BindPhoneActivity.this);
                    ToastUtil.showToasts(model.getMsg());
                }
            }

        });
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(String phone, String code) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("version", AppContext.getInstance().getVersionName());
        params.put("username", userName);
        params.put("phone", phone);
        params.put("phone_code", code);
        // client_id is the MD5 of the device id's string form, so a given device id always
        // produces the same client_id.
        params.put("client_id", Md5Utils.md5(new DeviceId(AppContext.getInstance()).getDeviceId().toString()));
        final JSONObject jsonObject = new JSONObject(params);
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(this));
        PostRequest stringPostRequest = OkGo.post(AppContext.getInstance().getBaseUrl() + "account/set_phone").tag(this).upJson(jsonObject.toString());
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                handleBindResponse(s, call, response);
            }

            public void handleBindResponse(String s, Call call, Response response) {
                Gson gson = new Gson();
                BaseModel model = gson.fromJson(s, BaseModel.class);
                Logger.e("绑定手机号: " + model.toString());
                if (model.getRet().equals("0")) {
                    // An empty stored phone means the account had no number before, so this was a
                    // first binding and the success page replaces this screen; otherwise it was a
                    // change of number and the screen just closes.
                    if (AccountManager.getInstance().getPhone().equals("")) {
                        Intent intent = new Intent(BindPhoneActivity.this, BindPhoneSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showToasts("换绑成功");
                        finish();
                    }
                } else {
                    // Same recovery as a failed code request: new captcha, then the server's
                    // message.
                    VerifyCodeSender.loadCaptcha(mIvBindVerfiy, BindPhoneActivity.this);
                    ToastUtil.showToasts(model.getMsg());
                }
            }
        });
    }
}
