package com.jalrelor.shuidi.presenters;

import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.exception.ApiException;
import com.jalrelor.shuidi.api.remote.AccountApi;
import com.jalrelor.shuidi.model.entity.StartImageEntity;
import com.jalrelor.shuidi.presenters.view.ActionListener;

/**
 * Start-up step after the host list is known: fetches the start image settings, then tells the
 * listener to go on, whether the request succeeded or not.
 */
public class InitPresenter {

    private final ActionListener listener;

    public InitPresenter(ActionListener listener) {
        this.listener = listener;
    }

    public void start() {
        AccountApi.getStartBg(new BaseCallback<BaseResponse<StartImageEntity>>() {
            @Override
            public void onSucc(BaseResponse<StartImageEntity> model) {
                listener.onComplete();
            }

            @Override
            public void onFail(ApiException ex) {
                listener.onComplete();
            }
        }, listener);
    }
}
