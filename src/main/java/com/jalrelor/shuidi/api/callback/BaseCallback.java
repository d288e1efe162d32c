/*
 * Base for the app's API callbacks that turns OkGo success and error responses into one
 * onSucc/onFail pair. A successful response whose body is a BaseResponse goes to the subclass's
 * onSucc. Any other body, and every transport or HTTP error, becomes an ApiException and goes to
 * onFail. By default onFail shows a toast and, for session-expiry messages, also posts a PathEvent
 * on the default EventBus.
 */
package com.jalrelor.shuidi.api.callback;

import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.exception.ApiException;
import com.jalrelor.shuidi.event.PathEvent;
import com.jalrelor.shuidi.util.core.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseCallback<T> extends JsonCallback<T> implements ResultInterface<T> {

    @Override
    public void onFail(ApiException ex) {
        // Exact matches against three server messages about a missing, invalid or expired session;
        // any other text, including a null message, takes the plain toast branch.
        if (TextUtils.equals(ex.getMessage(), "session not exist")
                || TextUtils.equals(ex.getMessage(), "session参数错误")
                || TextUtils.equals(ex.getMessage(), "用户登录信息已过期,请重新登录")
            ) {
            ToastUtil.showToasts("您的账号在其他设备上登录，请重新登录");
            // Broadcast on the default EventBus so that subscribers to PathEvent can respond to
            // the lost session; the user sees a fixed text instead of the server's message.
            EventBus.getDefault().post(new PathEvent("ok"));
        } else {
            ToastUtil.showToasts(ex.getMessage());
        }
    }

    @Override
    public void onSuccess(Response<T> response) {
        // A body that is not a BaseResponse, including a null body, is reported as failure code -1
        // instead of reaching onSucc.
        if(response.body() instanceof BaseResponse){
            onSucc(response.body());
        }else{
            onFail(new ApiException("-1", "model parse fail"));
        }
    }

    @Override
    public abstract void onSucc(T model);

    /**
     * 错误回调，用于对错误进行统一处理，如果不需要统一处理，重写该回调即可
     */
    @Override
    public void onError(Response<T> response) {
        // An ApiException, the type JsonConvert throws for a non-zero ret, is forwarded unchanged
        // with its own code and message.
        if (response.getException() instanceof ApiException) {
            onFail((ApiException) response.getException());
        } else {
            // These defaults survive only when there is no raw response and the error is neither a
            // ConnectException nor a SocketTimeoutException.
            int errCode = 70001;
            String errMsg = AppContext.getInstance().getString(R.string.t_net_fail_please_check);
            if (null == response.getException()){
                if (null != response.getRawResponse()){
                    // With a raw response, its HTTP status and reason phrase are used, so a 404
                    // reply gives error code "404".
                    errCode = response.getRawResponse().code();
                    errMsg = response.getRawResponse().message();
                }
            }else{
                if (null != response.getRawResponse()){
                    errCode = response.getRawResponse().code();
                    errMsg = response.getRawResponse().message();
                }else{
                    // Without a raw response, a refused connection keeps the exception's own
                    // message and a timeout uses a string resource; both set code 70002.
                    if (response.getException() instanceof ConnectException) {
                        errMsg = response.getException().getLocalizedMessage();
                        errCode = 70002;
                    } else if (response.getException() instanceof SocketTimeoutException) {
                        errMsg = AppContext.getInstance().getString(R.string.t_connect_server_timeout);
                        errCode = 70002;
                    }
                }
            }

            onFail(new ApiException(String.valueOf(errCode), errMsg));
        }
    }
}
