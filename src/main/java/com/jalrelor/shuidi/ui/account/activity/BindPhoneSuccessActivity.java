/*
 * Final step of phone binding. On submit, when the screen was opened for registration, it sends
 * the phone and password to UserApi.setBindSuccess. On success it stores the returned session and
 * user data and opens the main screen. The phone, password and regist flag come from the launching
 * intent's extras. Without the flag the screen finishes at once on submit; with it, the screen
 * stays open until the request succeeds, so a failed request can be retried.
 */
package com.jalrelor.shuidi.ui.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.exception.ApiException;
import com.jalrelor.shuidi.api.remote.UserApi;
import com.jalrelor.shuidi.base.BaseAppActivity;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.model.UserModel;
import com.jalrelor.shuidi.model.SessionEnetity;
import com.jalrelor.shuidi.model.entity.UserEnetity;
import com.jalrelor.shuidi.ui.main.activity.MainActivity;
import com.jalrelor.shuidi.util.DeviceId;
import com.jalrelor.shuidi.util.Md5Utils;
import com.jalrelor.shuidi.util.core.ToastUtil;

import java.util.HashMap;

/**
 * 手机验证成功
 */

public class BindPhoneSuccessActivity extends BaseAppActivity {

    @BindView(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @BindView(R.id.tv_bind_submit)
    TextView mTvBindSubmit;
    /**
     * Read from the extra "name" in onCreate; sent as the username and stored as the account name.
     */
    private String phone;
    /**
     * Read from the extra "pass" in onCreate; sent with the bind request and stored in
     * AccountModel on success.
     */
    private String password;
    /**
     * Defaults to false, also when no extras were passed; only true triggers the bind request.
     */
    private boolean regist = false;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_bind_phone_success;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            phone = b.getString("name");
            password = b.getString("pass");
            regist = b.getBoolean("regist", false);

        }
    }

    @Override
    protected final void initTitle() {
        super.initTitle();
        mTvGenericTitle.setText("绑定手机号");

    }

    @OnClick({R.id.rl_generic_back, R.id.tv_bind_submit})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_generic_back:
                onBackPressed();
                break;

            case R.id.tv_bind_submit:

                if (regist) {

                    HashMap<String, String> map = new HashMap<>();
                    map.put("username", phone);
                    map.put("password", password);
                    map.put("device_token", AccountModel.getInstance().getUmToken());
                    // client_id is the MD5 hash of the DeviceId string built from the application
                    // context, not the raw id.
                    map.put("client_id", Md5Utils.md5(new DeviceId(AppContext.getInstance()).getDeviceId().toString()));
                    UserApi.setBindSuccess(map, new BaseCallback<BaseResponse<SessionEnetity>>() {
                        @Override
                        public void onSucc(BaseResponse<SessionEnetity> o) {

                            SessionEnetity data = o.data;
                            //Account model
                            AccountModel.getInstance().setName(phone);
                            AccountModel.getInstance().setPassword(password);
                            AccountModel.getInstance().setLogin(true);
                            AccountModel.getInstance().setToken(data.getUserInfo().getToken());
                            AccountModel.getInstance().setDay(data.getUserInfo().getUseTime());
                            AccountModel.getInstance().setSessionId(data.getSession());
                            // All account fields, including login flag, token, day count and
                            // session, are set before writeToCache, so the single cache write
                            // holds the complete login state.
                            AccountModel.getInstance().writeToCache();
                            //User model
                            UserEnetity user = data.getUserInfo();
                            UserModel.getInstance().setUid(user.getId() + "");
                            UserModel.getInstance().setUsername(user.getUsername());
                            UserModel.getInstance().setShowUsername(user.getShowName());
                            UserModel.getInstance().setPhone(user.getPhone());
                            // User fields are cached separately from the account fields, after the
                            // account write above.
                            UserModel.getInstance().writeToCache();

                            // Runs from the callback once the request succeeds; the activity
                            // stays open until then.
                            Intent intent = new Intent(BindPhoneSuccessActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();

                        }

                        @Override
                        public void onFail(ApiException e) {
                            // Server-side failures show the error message from the ApiException;
                            // transport failures in onError show a fixed network-failure toast.
                            super.onFail(e);
                            ToastUtil.showToasts(e.getErrMsg());
                        }

                        @Override
                        public void onError(Response response) {
                            super.onError(response);
                            ToastUtil.showToasts("网络请求失败");
                        }
                    }, this);

                }

                // Only finishes here when not registering; otherwise the result decides.
                if (!regist) {
                    finish();
                }
                break;
        }
    }
}
