/*
 * Handles the reply to RegistActivity's registration request. A failure resets the captcha and
 * maps the server error code onto a highlighted field, and a success logs in with the same phone
 * and password.
 */
package com.jalrelor.shuidi.ui.account.activity;

import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.exception.ApiException;

final class RegistCallback extends BaseCallback {
    final RegistActivity activity;
    final String mobile;
    final String password;

    RegistCallback(RegistActivity activity, String mobile, String password) {
        this.activity = activity;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public final void onFail(ApiException error) {
        activity.mWvYzm.loadUrl("javascript:reset()");
        activity.verifyCode = null;
        // The error code string must parse as an integer, or Integer.valueOf throws. 10001, 10003,
        // 10005 and 10013 highlight the phone field (index 0), and 10002, 10014 and 10015
        // highlight the password field (index 1). Any other code shows the message with no field
        // highlighted.
        switch (Integer.valueOf(error.getErrCode())) {
            case 10001:
                activity.showError(0, error.getErrMsg());
                return;
            case 10002:
                activity.showError(1, error.getErrMsg());
                return;
            case 10003:
                activity.showError(0, error.getErrMsg());
                return;
            case 10005:
                activity.showError(0, error.getErrMsg());
                return;
            case 10013:
                activity.showError(0, error.getErrMsg());
                return;
            case 10014:
            case 10015:
                activity.showError(1, error.getErrMsg());
                return;
            default:
                activity.showError(998, error.getErrMsg());
                return;

        }
    }

    @Override
    public final void onSucc(Object o) {

        // Logs in through the activity's presenter with the phone and password captured when the
        // request was sent.
        this.activity.presenter.login(activity, mobile, password);
    }
}
