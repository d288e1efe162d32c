/*
 * Lets a newly registered user attach a phone number to the account, or skip that step and sign
 * in. onCreate takes the account name, username and password from the intent extras, or only the
 * session's account name when there are none. onStart loads a captcha image each time the screen
 * becomes visible. onClick routes taps: the code button checks phone and captcha and calls
 * sendBindCode, submit checks phone and SMS code and calls bindPhone, and the next header calls
 * login. Each of those three requests merges signed headers into OkGo's common headers and posts a
 * JSON body tagged with this activity; a BaseModel ret of "0" means success.
 */
package com.jalrelor.shuidi.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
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

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.ActivityStack;
import com.jalrelor.shuidi.common.ApiHeaders;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.network.LoadingCallback;
import com.jalrelor.shuidi.helper.UIHelper;
import com.jalrelor.shuidi.manager.AccountManager;
import com.jalrelor.shuidi.manager.SessionManager;
import com.jalrelor.shuidi.model.BaseModel;
import com.jalrelor.shuidi.model.ExceedUserEnetity;
import com.jalrelor.shuidi.model.SessionEnetity;
import com.jalrelor.shuidi.model.entity.UserEnetity;
import com.jalrelor.shuidi.ui.account.activity.BindPhoneSuccessActivity;
import com.jalrelor.shuidi.ui.account.activity.LoginActivity;
import com.jalrelor.shuidi.ui.main.activity.MainActivity;
import com.jalrelor.shuidi.util.DeviceId;
import com.jalrelor.shuidi.util.core.ToastUtil;
import com.jalrelor.shuidi.util.Md5Utils;
import com.blankj.utilcode.util.RegexUtils;
import com.jalrelor.shuidi.widgets.ButtonTimer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 绑定手机号-注册使用
 */
public class RegistBindPhoneActivity extends BaseActivity {



    /**
     * Sent as the login username and forwarded to BindPhoneSuccessActivity. It comes from the
     * "name" extra, or from SessionManager when the intent has no extras.
     */
    private String accountName;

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
    @BindView(R.id.tv_bind_submit)
    TextView mTvBindSubmit;
    @BindView(R.id.et_bind_verfiy)
    EditText mEtBindVerfiy;
    @BindView(R.id.iv_bind_verfiy)
    ImageView mIvBindVerfiy;
    @BindView(R.id.next_head)
    TextView mNextView;
    /**
     * Holds the phone text read on the last code or submit tap; each tap overwrites it.
     */
    private String phone;
    /**
     * Set only from the "pass" extra, so it stays null when the intent has no extras. It is later
     * sent to login and passed on to BindPhoneSuccessActivity.
     */
    private String password;

    /**
     * Set only from the "username" extra and sent as username by bindPhone.
     */
    private String username;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_bind_phone);
        // Must come after setContentView, because the binder looks the views up in the layout that
        // was just set.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            accountName = extras.getString("name");
            username=extras.getString("username");
            password=extras.getString("pass");
        } else {
            // Without extras, username and password are left null; only the account name can be
            // recovered from the session.
            accountName = SessionManager.getInstance().getAccountName();
        }
        initViews();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity, so their callbacks no longer arrive
        // to update views of a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

    public void initViews() {
        mTvGenericTitle.setText("绑定手机号");
        // Makes the next header visible, the tap target that logs in without binding.
        mNextView.setVisibility(View.VISIBLE);
    }

    /**
     * One handler for all five clickable views; the branch is chosen by the id of the tapped view.
     */
    @OnClick({R.id.rl_generic_back, R.id.bt_bind_code, R.id.tv_bind_submit, R.id.iv_bind_verfiy, R.id.next_head})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_generic_back:
                onBackPressed();
                break;
            // The checks run in order: an empty phone, then the mobile format, then the captcha.
            // For example, "138" is not empty but fails isMobileExact, so the format toast is
            // shown and no request is sent.
            case R.id.bt_bind_code:
                phone = mEtBindPhone.getText().toString();
                // The captcha typed from the image; sendBindCode sends it as "verify".
                String verify = mEtBindVerfiy.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToasts(getString(R.string.et_is_phone_empty));
                } else if (RegexUtils.isMobileExact(phone)) {
                    if (ObjectUtils.isNotEmpty(verify)) {
                        sendBindCode(phone, verify);
                    } else {
                         ToastUtil.showToasts(getString(R.string.et_is_verify_empty));
                    }
                }else {
                    ToastUtil.showToasts("手机号格式不正确!");
                }
                break;
            case R.id.iv_bind_verfiy:
                loadVerifyImage();
                break;
            // Here the empty-phone toast is shown only when both fields are empty. With an empty
            // phone and a filled code, the text falls through to isMobileExact, fails on the empty
            // string, and the format toast appears instead.
            case R.id.tv_bind_submit:
                phone = mEtBindPhone.getText().toString();
                String phoneCode = mEtBindCode.getText().toString();
                if (TextUtils.isEmpty(phone)&&TextUtils.isEmpty(phoneCode)) {
                    ToastUtil.showToasts(getResources().getString(R.string.et_is_phone_empty));
                } else if (RegexUtils.isMobileExact(phone)) {
                    if (ObjectUtils.isNotEmpty(phoneCode)) {
                        bindPhone(phone, phoneCode);

                    } else {
                        ToastUtil.showToasts(getString(R.string.et_is_code_empty));
                    }
                }else {
                    ToastUtil.showToasts("手机号格式不正确!");
                }
                break;
            case R.id.next_head:
                // Logs in with the name and password captured in onCreate, without binding a
                // phone.
                login(accountName, password);
                break;
        }
    }

    /**
     * 加载验证码图片
     */
    public void loadVerifyImage() {
        // Posts to account/verify and shows the returned bitmap in the captcha view. The request
        // is tagged "verify" rather than with the activity.
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/verify").tag("verify").
                execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap s, Call call, Response response) {
                        showVerifyImage(s, call, response);
                    }

                    public void showVerifyImage(Bitmap s, Call call, Response response) {
                        mIvBindVerfiy.setImageBitmap(s);
                    }

                });
    }

    @Override
    public void onStart() {
        super.onStart();
        loadVerifyImage();

    }

    public void sendBindCode(final String mobile, String verify) {

        // The body carries the phone as "num", a fixed "code" value and the captcha as "verify".
        Map<String, String> params = new HashMap<String, String>();
        params.put("num",mobile);
        params.put("code", "rst_pass");
        params.put("verify", verify);
        final JSONObject upFormJson = new JSONObject(params);
        HttpHeaders headers = ApiHeaders.buildSignedHeaders(RegistBindPhoneActivity.this);
        // addCommonHeaders stores these headers in OkGo's shared instance, so they also go out
        // with later requests made anywhere through OkGo until they are replaced.
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/get_code_new").tag(this)
                .upJson(upFormJson.toString())
                .execute(new LoadingCallback<String>(this, "加载中...", true) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        handleSendCodeResponse(s, call, response);
                    }

                    public void handleSendCodeResponse(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BaseModel baseModel = gson.fromJson(s, BaseModel.class);
                        // On ret "0" the button timer is set to 60 with type "1". It is started
                        // and disabled only if it is not already running, so a repeat success does
                        // not restart a countdown in progress.
                        if (baseModel.getRet().equals("0")) {
                            mBtBindCode.setTimes(60);
                            mBtBindCode.setType("1");
                            if (!mBtBindCode.isRunning()){
                                mBtBindCode.start();
                                mBtBindCode.setEnabled(false);
                            }
                            ToastUtil.showToasts(baseModel.getMsg());
                        } else {
                            // On failure a new captcha image is fetched before the server message
                            // is shown, so the user has a new image to type from.
                            loadVerifyImage();
                            ToastUtil.showToasts(baseModel.getMsg());
                        }

                    }
                });
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(String mobile, String code) {

        // The body carries the app version, the username from the extras, the phone, the SMS code
        // typed as phone_code, and a client_id built from the device UUID.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("version", AppContext.getInstance().getVersionName());
        params.put("username", username);
        params.put("phone", mobile);
        params.put("phone_code", code);
        // The device UUID is passed through Md5Utils.md5 before it is sent as client_id.
        params.put("client_id",  Md5Utils.md5(new DeviceId(AppContext.getInstance()).getDeviceUuid().toString()));
        final JSONObject upFormJson = new JSONObject(params);
        HttpHeaders headers = ApiHeaders.buildSignedHeaders(RegistBindPhoneActivity.this);
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/set_phone_bind").tag(this).upJson(upFormJson.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        handleBindResponse(s, call, response);
                    }

                    public void handleBindResponse(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BaseModel baseModel = gson.fromJson(s, BaseModel.class);
                        com.orhanobut.logger.Logger.e("绑定手机号: " + baseModel.toString());
                        // On success the name, password and a regist flag of true go to
                        // BindPhoneSuccessActivity. This screen then finishes, so Back does not
                        // return to it.
                        if ( baseModel.getRet().equals("0")) {
                            Intent intent=new Intent(RegistBindPhoneActivity.this,BindPhoneSuccessActivity.class);
                            intent.putExtra("name",accountName);
                            intent.putExtra("pass",password);
                            intent.putExtra("regist",true);//注册过来标识
                            startActivity(intent);
                            finish();
                        } else {
                            // On failure the captcha is reloaded as in sendBindCode and the server
                            // message is shown.
                            loadVerifyImage();
                            ToastUtil.showToasts(baseModel.getMsg());
                        }

                    }
                });
    }

    /**
     * Signs in with the given name and password, sending client_id built the same way as in
     * bindPhone and the session's device token.
     */
    public void login(final String name, String password) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("username", name);
        params.put("password", password);
        params.put("client_id", Md5Utils.md5(new DeviceId(AppContext.getInstance()).getDeviceUuid().toString()));
        params.put("device_token", SessionManager.getInstance().getDeviceToken());
        final JSONObject upFormJson = new JSONObject(params);
        HttpHeaders headers = ApiHeaders.buildSignedHeaders(RegistBindPhoneActivity.this);
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/login_new").tag(this)
                .upJson(upFormJson.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        handleLoginResponse(s, call, response);
                    }

                    public void handleLoginResponse(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BaseModel baseModel = gson.fromJson(s, BaseModel.class);
                        // The first parse reads only ret. On "0" the body is parsed again with a
                        // TypeToken so that data becomes a SessionEnetity; if that throws
                        // JsonSyntaxException, the body is re-read as a plain BaseModel.
                        if (baseModel.getRet().equals("0")) {
                            BaseModel data;
                            Type type = new TypeToken<BaseModel<SessionEnetity>>() {
                            }.getType();
                            try {
                                data = gson.fromJson(s, type);
                            } catch (JsonSyntaxException e) {
                                data = gson.fromJson(s, BaseModel.class);
                            }

                            SessionEnetity sessoinBean = (SessionEnetity) data.getData();
                            // Stores the session, then copies each user field into AccountManager
                            // and marks the account as logged in.
                            SessionManager.getInstance().setSession(sessoinBean.getSession());
                            UserEnetity userObj = sessoinBean.getUserInfo();
                            AccountManager.getInstance().setAvatar(userObj.getAvatar());
                            AccountManager.getInstance().setAwardFlag(userObj.getAward_flag());
                            AccountManager.getInstance().setId(userObj.getId());
                            AccountManager.getInstance().setUsername(userObj.getUsername());
                            AccountManager.getInstance().setShowUsername(userObj.getShowName());
                            AccountManager.getInstance().setNickName(userObj.getNick_name());
                            AccountManager.getInstance().setChange(userObj.getChange());
                            AccountManager.getInstance().setEmail(userObj.getEmail());
                            // The num value is turned into a string by concatenating it with an
                            // empty string.
                            AccountManager.getInstance().setNum(userObj.getNum() + "");
                            AccountManager.getInstance().setPhone(userObj.getPhone());
                            AccountManager.getInstance().setMoney(Double.valueOf(userObj.getMoney()));
                            AccountManager.getInstance().setLastTime(userObj.getLast_time());
                            AccountManager.getInstance().setLastTimeType(userObj.getLast_time_type());
                            AccountManager.getInstance().setStatus(userObj.getStatus());
                            AccountManager.getInstance().setToken(userObj.getToken());
                            AccountManager.getInstance().setExpireTimeFormat(userObj.getExpire_time_format());
                            AccountManager.getInstance().setCoupoum(userObj.getCoupoum());
                            AccountManager.getInstance().setLoggedIn(true);
                            AccountManager.getInstance().setThreeDayExpire(userObj.getThreeDayExpire());
                            // Marks the session logged in with auto-login on, keeping the display
                            // name and password, then saveLogin persists it through this activity.
                            SessionManager.getInstance().setLoggedIn(true);
                            SessionManager.getInstance().setUsername(userObj.getShowName());
                            SessionManager.getInstance().setPassword(password);
                            SessionManager.getInstance().setAutoLogin(true);
                            SessionManager.getInstance().saveLogin(RegistBindPhoneActivity.this);
                            // Closes any LoginActivity still on the stack, so Back from
                            // MainActivity does not return to the login flow.
                            ActivityStack.getInstance().finishActivity(LoginActivity.class);
                            //登录和注册界面关闭，回到首页
                            Intent intent = new Intent(RegistBindPhoneActivity.this, MainActivity.class);
                            startActivity(intent);
                            RegistBindPhoneActivity.this.finish();
                        } else if (baseModel.getRet().equals("1")) {
                            BaseModel data;
                            Type type = new TypeToken<BaseModel<List<ExceedUserEnetity>>>() {
                            }.getType();
                            try {
                                data = gson.fromJson(s, type);
                            } catch (JsonSyntaxException e) {
                                data = gson.fromJson(s, BaseModel.class);
                            }
                            if (data.getCode().equals("overtop")) {
                                UIHelper.showTerminal(RegistBindPhoneActivity.this, (List<ExceedUserEnetity>) data.getData(), "login_dialog", "2");
                            } else {
                                ToastUtil.showToasts(baseModel.getMsg());
                            }
                        } else {

                            ToastUtil.showToasts(baseModel.getMsg());
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtil.showToasts("网络请求失败");
                    }
                });
    }

}
