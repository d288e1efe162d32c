package com.jalrelor.shuidi.ui.dialog;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.common.ApiHeaders;
import com.jalrelor.shuidi.model.BaseModel;
import com.jalrelor.shuidi.model.ExceedUserEnetity;
import com.jalrelor.shuidi.ui.account.activity.LoginActivity;
import com.jalrelor.shuidi.util.core.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The terminal dialog's kick-out: signs out the device at index of the list (client/clear_session).
 */
class TerminalAction {

    /**
     * The sign-out is the same for each dialog type; with close type "1" the login page follows, as
     * closing the dialog without a kick-out would have opened it.
     */
    TerminalAction(final Activity activity, String dialogType, List<ExceedUserEnetity> users, int index, final String closeType) {
        ExceedUserEnetity user = users.get(index);
        Map<String, String> map = new HashMap<String, String>();
        map.put("session_id", user.getSession_id());
        map.put("username", user.getUsername());
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(activity));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "client/clear_session").tag(activity)
                .upJson(new JSONObject(map).toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseModel model = new Gson().fromJson(s, BaseModel.class);
                        ToastUtil.showToasts(model.getMsg());
                        if (model.getRet().equals("0") && "1".equals(closeType)) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            activity.finish();
                        }
                    }
                });
    }
}
