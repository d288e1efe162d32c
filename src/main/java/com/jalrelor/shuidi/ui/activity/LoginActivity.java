/*
 * Runs the login screen: it restores remembered credentials, keeps each input row's highlight in
 * step with focus, checks that both fields are filled, and posts a JSON login through OkGo. When
 * ret is "0", the session and user profile are copied into SessionManager and AccountManager,
 * MainActivity starts, and this screen finishes. When ret is "1" with code "overtop", a terminal
 * dialog is shown; other replies show the server message. Requests are tagged with the activity so
 * that onDestroy can cancel them, and a LoginEvent can refill the fields and the checkbox.
 */
package com.jalrelor.shuidi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.HeaderUtils;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.event.LoginEvent;
import com.jalrelor.shuidi.helper.UIHelper;
import com.jalrelor.shuidi.manager.AccountManager;
import com.jalrelor.shuidi.manager.SessionManager;
import com.jalrelor.shuidi.model.BaseModel;
import com.jalrelor.shuidi.model.ExceedUserEnetity;
import com.jalrelor.shuidi.model.SessionEnetity;
import com.jalrelor.shuidi.model.UserEnetity;
import com.jalrelor.shuidi.utils.DeviceInfo;
import com.jalrelor.shuidi.utils.ToastUtils;
import com.jalrelor.shuidi.utils.common.ClientIdHelper;
import com.jalrelor.shuidi.utils.common.LoadingDialogHelper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * These fields are package-private and not final because LoginActivity$$ViewBinder assigns
     * them in bind and nulls them in unbind; they stay null until ButterKnife.bind runs in
     * onCreate.
     */
    @Bind(R.id.iv_login_name)
    ImageView mIvLoginName;
    @Bind(R.id.iv_login_pass)
    ImageView mIvLoginPass;
    @Bind(R.id.btn_login_submit)
    Button mBtnLoginSubmit;
    @Bind(R.id.et_login_name)
    EditText mEtLoginName;
    @Bind(R.id.rl_login_name)
    RelativeLayout mRlLoginName;
    @Bind(R.id.et_login_password)
    EditText mEtLoginPassword;
    @Bind(R.id.rl_login_password)
    RelativeLayout mRlLoginPassword;
    @Bind(R.id.tv_login_forget)
    TextView mTvLoginForget;
    @Bind(R.id.cb_login_pass)
    CheckBox mCbLoginPass;
    @Bind(R.id.btn_login_regist)
    Button mBtnLoginRegist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Binding has to come after setContentView, because the lookups search the inflated
        // layout, and before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();


    }

    public void initView() {
        LogUtils.e("分辨率：" + ScreenUtils.getScreenHeight() + "   " + ScreenUtils.getScreenWidth());
        // The session's logged-in flag is cleared every time this screen is built, so it stays
        // false until a successful "0" reply sets it again.
        SessionManager.getInstance().setLoggedIn(false);
        if (SessionManager.getInstance().isRememberPassword()) {
            String name = SessionManager.getInstance().getUsername();
            String pass = SessionManager.getInstance().getPassword();
            // Both stored values must be non-empty; if either is missing, neither field is filled,
            // so a half-stored pair is never shown.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pass)) {
                mEtLoginName.setText(name);
                mEtLoginPassword.setText(pass);
            }
        }

        // Together, the two focus listeners keep at most one row selected: the row that gains
        // focus is selected and the other is cleared, and a row that loses focus clears itself.
        mEtLoginName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mRlLoginName.setSelected(true);
                    mRlLoginPassword.setSelected(false);
                } else {
                    mRlLoginName.setSelected(false);
                }
            }
        });
        mEtLoginPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mRlLoginPassword.setSelected(true);
                    mRlLoginName.setSelected(false);
                } else {
                    mRlLoginPassword.setSelected(false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any requests tagged with this activity, which covers a login call still in
        // flight when the screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick({R.id.btn_login_submit, R.id.btn_login_regist, R.id.tv_login_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_submit:
                String name = mEtLoginName.getText().toString();
                String password = mEtLoginPassword.getText().toString();
                // The name is checked before the password, so with both fields empty only the name
                // message appears; login runs only when both are non-empty.
                if (EmptyUtils.isNotEmpty(name)) {
                    if (EmptyUtils.isNotEmpty(password)) {
                        login(name, password);
                    } else {
                        ToastUtils.show(getResources().getString(R.string.et_is_password_empty));
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.et_is_name_empty));
                }
                break;
            case R.id.btn_login_regist:
                Intent intent = new Intent(this, RegistActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_login_forget:
                Intent intent1 = new Intent(this, ForGetActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent loginEvent) {
        // Unlike initView, this writes both fields without an empty check and also sets the
        // remember checkbox from the event.
        mCbLoginPass.setChecked(loginEvent.isRemember());
        mEtLoginName.setText(loginEvent.getUsername());
        mEtLoginPassword.setText(loginEvent.getPassword());


    }

    public void login(final String username, final String password) {
        // create can return null, so every show and dismiss of the dialog is guarded.
        LoadingDialogHelper.LoadingDialog loadingDialog = LoadingDialogHelper.create(this);
        if (loadingDialog != null) {
            loadingDialog.showLoading();
        }
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        map.put("device_token", SessionManager.getInstance().getDeviceToken());
        // client_id is the device ID passed through ClientIdHelper.encode, not the raw ID.
        map.put("client_id", ClientIdHelper.encode(new DeviceInfo(AppContext.getInstance()).getDeviceId().toString()));
        JSONObject jsonObject = new JSONObject(map);
        // The headers go into OkGo's shared common headers rather than only this request, so later
        // requests through the same instance carry them too.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(LoginActivity.this));
        // Tagging with this activity lets the cancelTag call in onDestroy find the request.
        PostRequest request = OkGo.post(AppContext.getInstance().getBaseUrl() + "account/login_new").tag(this);
        request.upJson(jsonObject.toString());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                handleResponse(s, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show("网络请求失败");
            }

            // Called from onSuccess. The dialog is dismissed first, so every branch below,
            // including the ones that only show a toast, leaves no loading dialog open.
            public void handleResponse(String response, Call call, Response response1) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                Gson gson = new Gson();
                // The reply is parsed once as a raw BaseModel just to read ret, then parsed again
                // with a TypeToken, because data has a different shape per branch: a
                // SessionEnetity for "0" and a list of ExceedUserEnetity for "1".
                BaseModel baseModel = gson.fromJson(response, BaseModel.class);
                if (baseModel.getRet().equals("0")) {
                    Type loginType = new TypeToken<BaseModel<SessionEnetity>>() {
                    }.getType();
                    BaseModel<SessionEnetity> myModel;
                    try {
                        // If the typed parse throws JsonSyntaxException, the catch falls back to
                        // the raw BaseModel parse.
                        myModel = gson.fromJson(response, loginType);
                    } catch (JsonSyntaxException e) {
                        myModel = gson.fromJson(response, BaseModel.class);
                    }

                    SessionEnetity sessionEnetity = myModel.getData();
                    SessionManager.getInstance().setSession(sessionEnetity.getSession());


                    UserEnetity entity = sessionEnetity.getUserInfo();
                    AccountManager.getInstance().setAvatar(entity.getAvatar());
                    AccountManager.getInstance().setAwardFlag(entity.getAward_flag());
                    AccountManager.getInstance().setId(entity.getId());
                    AccountManager.getInstance().setUsername(entity.getUsername());
                    AccountManager.getInstance().setShowUsername(entity.getShowUsername());
                    AccountManager.getInstance().setNickName(entity.getNick_name());
                    AccountManager.getInstance().setChange(entity.getChange());
                    AccountManager.getInstance().setEmail(entity.getEmail());
                    // setNum receives a string, so num is concatenated onto an empty string.
                    AccountManager.getInstance().setNum("" + entity.getNum());
                    AccountManager.getInstance().setPhone(entity.getPhone());
                    AccountManager.getInstance().setMoney(Double.valueOf(entity.getMoney()));
                    AccountManager.getInstance().setLastTime(entity.getLast_time());
                    AccountManager.getInstance().setLastTimeType(entity.getLast_time_type());
                    AccountManager.getInstance().setStatus(entity.getStatus());
                    AccountManager.getInstance().setToken(entity.getToken());
                    AccountManager.getInstance().setExpireTimeFormat(entity.getExpire_time_format());
                    AccountManager.getInstance().setCoupoum(entity.getCoupoum());
                    AccountManager.getInstance().setLoggedIn(true);
                    AccountManager.getInstance().setThreeDayExpire(entity.getThreeDayExpire());

                    SessionManager.getInstance().setLoggedIn(true);
                    // Stores the display username (getShowUsername), not the typed name, together
                    // with the typed password; initView reads both back on the next visit when
                    // remember-password is on.
                    SessionManager.getInstance().setUsername(entity.getShowUsername());
                    SessionManager.getInstance().setPassword(password);
                    // The remember flag follows the checkbox as it is when the reply arrives, not
                    // as it was when submit was tapped.
                    if (mCbLoginPass.isChecked()) {
                        SessionManager.getInstance().setRememberPassword(true);
                    } else {
                        SessionManager.getInstance().setRememberPassword(false);
                    }
                    // onLoginSuccess runs before MainActivity starts, and finish removes the login
                    // screen so that back from the main screen does not return here.
                    SessionManager.getInstance().onLoginSuccess(LoginActivity.this);
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();

                } else if (baseModel.getRet().equals("1")) {
                    Type exceedType;
                    exceedType = new TypeToken<BaseModel<List<ExceedUserEnetity>>>() {
                    }.getType();
                    BaseModel<List<ExceedUserEnetity>> list;
                    try {
                        list = gson.fromJson(response, exceedType);
                    } catch (JsonSyntaxException e) {
                        list = gson.fromJson(response, BaseModel.class);
                    }
                    // "overtop" passes the parsed list to UIHelper.showTerminal with the fixed
                    // arguments "login_dialog" and "2"; any other code with ret "1" falls back to
                    // a toast showing the first parse's message.
                    if (list.getCode().equals("overtop")) {
                        UIHelper.showTerminal(LoginActivity.this, list.getData(), "login_dialog", "2");
                    } else {
                        ToastUtils.show(baseModel.getMsg());
                    }
                } else {
                    ToastUtils.show(baseModel.getMsg());
                }

            }
        });
    }

}
