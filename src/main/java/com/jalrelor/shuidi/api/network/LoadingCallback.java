package com.jalrelor.shuidi.api.network;

import android.app.Activity;

import com.dyhdyh.widget.loading.dialog.LoadingDialog;
import com.jalrelor.shuidi.widget.LoadingView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * A StringCallback that shows the loading dialog with the given message while its request runs.
 */
public abstract class LoadingCallback<T> extends StringCallback {

    public LoadingCallback(Activity activity, String message, boolean cancelable) {
        LoadingDialog.make(activity, new LoadingView()).setMessage(message).setCancelable(cancelable).create().show();
    }

    // Called before the reply's onSuccess(String, Call, Response) or onError(Call, Response, Exception).
    @Override
    public void onSuccess(Response<String> response) {
        LoadingDialog.cancel();
    }

    @Override
    public void onError(Response<String> response) {
        LoadingDialog.cancel();
    }
}
