package com.jalrelor.shuidi.presenters;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.ImageView;

import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.exception.ApiException;
import com.jalrelor.shuidi.api.remote.AccountApi;
import com.jalrelor.shuidi.api.remote.UserApi;
import com.jalrelor.shuidi.util.core.ToastUtil;
import com.jalrelor.shuidi.widgets.ButtonTimer;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;

import java.util.Map;

/**
 * The verification steps of the account screens: the image captcha shown in an ImageView, and the
 * SMS code request, which starts the button's 60 s countdown once the server has sent the code.
 */
public final class VerifyCodeSender {

    private VerifyCodeSender() {
    }

    public static void loadVerifyImage(final ImageView imageView, Object tag) {
        UserApi.getVerifyImage(new BitmapCallback() {
            @Override
            public void onSuccess(Response<Bitmap> response) {
                imageView.setImageBitmap(response.body());
            }
        }, tag);
    }

    public static void refreshVerifyImage(ImageView imageView, Object tag) {
        loadVerifyImage(imageView, tag);
    }

    public static void loadCaptcha(ImageView imageView, Object tag) {
        loadVerifyImage(imageView, tag);
    }

    /** With the image captcha: a refused request shows a new image, as the old code is spent. */
    public static void sendVerifyCode(Map<String, String> param, final ButtonTimer timer, final ImageView verifyImage) {
        AccountApi.getPhoneCode(param, new CodeCallback(timer) {
            @Override
            public void onFail(ApiException ex) {
                super.onFail(ex);
                loadVerifyImage(verifyImage, timer.getContext());
            }
        }, timer.getContext());
    }

    /** With the slide captcha in the WebView: a refused request resets the slider. */
    public static void send(Map<String, String> param, final ButtonTimer timer, final WebView captcha) {
        AccountApi.getPhoneCodeH(param, new CodeCallback(timer) {
            @Override
            public void onFail(ApiException ex) {
                super.onFail(ex);
                captcha.loadUrl("javascript:reset()");
            }
        }, timer.getContext());
    }

    private static class CodeCallback extends BaseCallback<BaseResponse<Void>> {
        private final ButtonTimer timer;

        CodeCallback(ButtonTimer timer) {
            this.timer = timer;
        }

        @Override
        public void onSucc(BaseResponse<Void> model) {
            timer.setTimes(60L);
            if (!timer.isRunning()) {
                AppContext.codeCountdownState = 1;
                timer.start();
                timer.setEnabled(false);
            }
            ToastUtil.showToasts(model.getMsg());
        }
    }
}
