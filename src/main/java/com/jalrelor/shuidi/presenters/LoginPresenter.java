/*
 * Builds the login form from the typed credentials plus the push token and a hashed device id, and
 * sends it through AccountApi. On success it writes AccountModel and then UserModel to their
 * caches before calling onDismiss. On failure it turns the error code into an int for onResult.
 */
package com.jalrelor.shuidi.presenters;

import android.content.Context;

import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.exception.ApiException;
import com.jalrelor.shuidi.api.remote.AccountApi;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.model.UserModel;
import com.jalrelor.shuidi.model.SessionEnetity;
import com.jalrelor.shuidi.model.entity.UserEnetity;
import com.jalrelor.shuidi.presenters.view.ResultListener;
import com.jalrelor.shuidi.util.DeviceId;
import com.jalrelor.shuidi.util.Md5Utils;

import java.util.HashMap;

/**
 * Logs in with a name and password: on success the session and user are stored and the listener
 * is dismissed; on failure it gets the server's code and message.
 */
public class LoginPresenter {

    private final ResultListener listener;

    public LoginPresenter(ResultListener listener) {
        this.listener = listener;
    }

    public void login(Context context, final String name, final String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put("username", name);
        map.put("password", password);
        // The push token is read from AccountModel each time login is called.
        map.put("device_token", AccountModel.getInstance().getUmToken());
        // client_id is the MD5 of the device id's string form, so equal device ids always give
        // equal client ids.
        map.put("client_id", Md5Utils.md5(new DeviceId(AppContext.getInstance()).getDeviceId().toString()));
        AccountApi.doLogin(map, new BaseCallback<BaseResponse<SessionEnetity>>() {
            @Override
            public void onSucc(BaseResponse<SessionEnetity> response) {
                // A successful reply must carry data with user info, as each line below
                // dereferences it.
                SessionEnetity data = response.data;
                // The stored name and password are the ones the user typed, captured by the final
                // parameters, not values from the reply.
                AccountModel.getInstance().setName(name);
                AccountModel.getInstance().setPassword(password);
                AccountModel.getInstance().setLogin(true);
                AccountModel.getInstance().setToken(data.getUserInfo().getToken());
                AccountModel.getInstance().setDay(data.getUserInfo().getUseTime());
                AccountModel.getInstance().setSessionId(data.getSession());
                // Written once, after all AccountModel fields are set, so the saved copy is
                // complete before the user data is handled.
                AccountModel.getInstance().writeToCache();
                UserEnetity user = data.getUserInfo();
                // The int id is kept as text, so 42 becomes "42".
                UserModel.getInstance().setUid(user.getId() + "");
                UserModel.getInstance().setUsername(user.getUsername());
                UserModel.getInstance().setShowUsername(user.getShowName());
                UserModel.getInstance().setPhone(user.getPhone());
                UserModel.getInstance().writeToCache();
                // Runs last, so the screen closes only after both caches are written.
                listener.onDismiss();
            }

            @Override
            public void onFail(ApiException ex) {
                int code;
                try {
                    // A non-numeric code such as "abc", or a null one, throws here and becomes -1.
                    code = Integer.parseInt(ex.getErrCode());
                } catch (NumberFormatException e) {
                    code = -1;
                }
                listener.onResult(code, ex.getErrMsg());
            }
        }, context);
    }
}
