/*
 * Result screen shown after a phone binding. When opened with extras, it reads name, pass and a
 * regist flag; with regist set, submit logs in through account/login_new, and otherwise submit
 * just closes the screen. A successful login (ret 0) stores the session and user fields in
 * SessionManager and AccountManager, persists them, closes LoginActivity through ActivityStack and
 * opens MainActivity. A ret of 1 with code overtop shows the list of logged-in terminals; other
 * results and network errors become toasts.
 */
package com.jalrelor.shuidi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.jalrelor.shuidi.ActivityStack;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.HeaderUtils;
import com.jalrelor.shuidi.R;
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

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 绑定手机号的结果页，从注册流程进入时，点击提交会重新登录并进入首页
 */
public class BindPhoneSuccessActivity extends BaseActivity {
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.tv_bind_submit)
    TextView mTvBindSubmit;
    /**
     * userName and password stay null when there are no extras; they are only used when registered
     * is true.
     */
    private String userName;
    private String password;
    /**
     * False unless the regist extra is true, so a screen opened without extras never logs in.
     */
    private boolean registered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_success);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userName = bundle.getString("name");
            password = bundle.getString("pass");
            registered = bundle.getBoolean("regist");
        }
        initTitle();
    }

    public void initTitle() {
        mTvGenericTitle.setText("绑定手机号");
    }


    @OnClick({R.id.rl_generic_back, R.id.tv_bind_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_generic_back:
                onBackPressed();
                break;
            case R.id.tv_bind_submit:
                if(registered){
                    login(userName, password);
                } else {
                    finish();
                }
                break;
        }
    }

    public void login(String username, String password) {

        // If the helper returns a dialog, it is dismissed before the request is built.
        LoadingDialogHelper.DialogHolder loadingDialog = LoadingDialogHelper.getDialog(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        final HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("device_token", SessionManager.getInstance().getDeviceToken());
        // client_id comes from ClientIdHelper applied to the JSON string of this device's
        // DeviceInfo.
        params.put("client_id", ClientIdHelper.getClientId(new DeviceInfo(AppContext.getInstance()).toJson().toString()));

        final JSONObject jsonObject = new JSONObject(params);
        // Login headers are added to the shared OkGo instance, so they also apply to later
        // requests made through it.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getLoginHeaders(this));
        PostRequest stringPostRequest = OkGo.post(AppContext.getInstance().getBaseUrl() + "account/login_new").tag(this).upJson(jsonObject.toString());
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                handleLoginResponse(s, call, response);

            }

            public void handleLoginResponse(String s, Call call, Response response) {
                Gson gson = new Gson();
                // The first parse is untyped; it only reads ret to choose which typed shape to
                // parse the same text into.
                BaseModel model = gson.fromJson(s, BaseModel.class);

                if (model.getRet().equals("0")) {
                    // TypeToken keeps the generic argument, so getData yields a SessionEnetity
                    // rather than a plain map; on a syntax error the untyped parse is used
                    // instead.
                    Type type = new TypeToken<BaseModel<SessionEnetity>>() {
                    }.getType();
                    try {
                        model = gson.fromJson(s, type);
                    } catch (JsonSyntaxException e) {
                        model = gson.fromJson(s, BaseModel.class);
                    }
                    SessionEnetity session = (SessionEnetity) model.getData();
                    // The session string is saved first, and the user fields copied below come
                    // from the same session entity.
                    SessionManager.getInstance().saveSession(session.getSession());
                    UserEnetity user = session.getUserInfo();
                    AccountManager.getInstance().setAvatar(user.getAvatar());
                    AccountManager.getInstance().setAwardFlag(user.getAward_flag());
                    AccountManager.getInstance().setUserId(user.getId());
                    AccountManager.getInstance().setUsername(user.getUsername());
                    AccountManager.getInstance().setShowUsername(user.getShowUsername());
                    AccountManager.getInstance().setNickName(user.getNick_name());
                    AccountManager.getInstance().setChange(user.getChange());
                    AccountManager.getInstance().setEmail(user.getEmail());
                    AccountManager.getInstance().setNum(user.getNum() + "");
                    AccountManager.getInstance().setPhone(user.getPhone());
                    AccountManager.getInstance().setMoney(user.getMoney());
                    AccountManager.getInstance().setLastTime(user.getLast_time());
                    AccountManager.getInstance().setLastTimeType(user.getLast_time_type());
                    AccountManager.getInstance().setStatus(user.getStatus());
                    AccountManager.getInstance().setToken(user.getToken());
                    AccountManager.getInstance().setExpireTimeFormat(user.getExpire_time_format());
                    AccountManager.getInstance().setCoupon(user.getCoupoum());
                    // Login flags are set in both managers and the password passed to login is
                    // stored with autoLogin on; persist is called only after all of these setters.
                    AccountManager.getInstance().setLogin(true);
                    AccountManager.getInstance().setThreeDayExpire(user.getThreeDayExpire());
                    SessionManager.getInstance().setLoggedIn(true);
                    SessionManager.getInstance().setShowUsername(user.getShowUsername());
                    SessionManager.getInstance().setPassword(password);
                    SessionManager.getInstance().setAutoLogin(true);
                    SessionManager.getInstance().persist(BindPhoneSuccessActivity.this);
                    // LoginActivity is finished through the stack and MainActivity started before
                    // this screen finishes, so the main screen takes the place of both.
                    ActivityStack.getInstance().finishActivity(LoginActivity.class);
                    Intent intent = new Intent(BindPhoneSuccessActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();

                } else if (model.getRet().equals("1")) {
                    // For ret 1 the data is parsed as a list of ExceedUserEnetity; only the
                    // overtop code uses that list, and any other code shows msg.
                    Type type = new TypeToken<BaseModel<List<ExceedUserEnetity>>>() {
                    }.getType();
                    try {
                        model = gson.fromJson(s, type);
                    } catch (JsonSyntaxException e) {
                        model = gson.fromJson(s, BaseModel.class);
                    }

                    if (model.getCode().equals("overtop")) {
                        //多人登陆
                        UIHelper.showTerminal(BindPhoneSuccessActivity.this, (List<ExceedUserEnetity>) model.getData(), "login_dialog", "2");
                    } else {
                        ToastUtils.show(model.getMsg());
                    }
                } else {
                    ToastUtils.show(model.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport failures show a fixed message and leave the stored session and account
                // data unchanged.
                ToastUtils.show("网络请求失败");
            }

        });
    }
}
