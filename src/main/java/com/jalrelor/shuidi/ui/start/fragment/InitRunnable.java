/*
 * Runs the app-init request that LauncherFragment.onComplete schedules, copies the returned URLs
 * into AccountModel and writes them to its cache. It calls checkLogin and stops when no session id exists.
 * Otherwise it sends a logout request carrying the encrypted session id as token. Either outcome
 * of that request sets "verified_status" to "false" and calls checkLogin.
 */
package com.jalrelor.shuidi.ui.start.fragment;

import com.blankj.utilcode.util.ObjectUtils;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.exception.ApiException;
import com.jalrelor.shuidi.api.remote.AccountApi;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.model.entity.InitEntity;
import com.jalrelor.shuidi.util.CipherUtils;
import com.jalrelor.shuidi.util.language.LocalPrefs;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

final class InitRunnable implements Runnable {

    private final LauncherFragment fragment;

    @Override
    public final void run() {
        // Copied to a final local so both anonymous callbacks capture the same fragment.
        final LauncherFragment fragment = this.fragment;
        AccountApi.getAccountInit(new BaseCallback<BaseResponse<InitEntity>>() {
            @Override
            public void onSucc(BaseResponse<InitEntity> obj) {
                BaseResponse<InitEntity> data = (BaseResponse<InitEntity>)obj;

                AccountModel.getInstance().setHelpUrl(data.data.getWater_help_url());
                AccountModel.getInstance().setServiceUrl(data.data.getZmServiceTerms());
                AccountModel.getInstance().setFeedbackUrl(data.data.getWater_feedback_url());
                AccountModel.getInstance().setGo_api_url(data.data.getGo_api_url());
                AccountModel.getInstance().setGo_static_url(data.data.getGo_static_url());
                // Tries the nested agreement URLs first. If any step of that chain throws, for
                // example on a missing agreement object, it falls back to getAgreementUrl for the
                // user agreement and to the feedback URL for privacy.
                try {
                    AccountModel.getInstance().setAgreement(data.data.getAgreement().getShuidi().getUser());
                    //隐私政策地址
                    AccountModel.getInstance().setPrivacyAgreement(data.data.getAgreement().getShuidi().getPrivacy());

                } catch (Exception e) {
                    Logger.e(e.getMessage());
                    AccountModel.getInstance().setAgreement(data.data.getAgreementUrl());
                    AccountModel.getInstance().setPrivacyAgreement(data.data.getWater_feedback_url());
                }
                // Written after all the setters, so the cache holds the full set of URLs.
                AccountModel.getInstance().writeToCache();
                if (ObjectUtils.isEmpty(AccountModel.getInstance().getSessionId())) {
                    fragment.checkLogin();
                    return;
                }

                Map<String, String> params = new HashMap<>();
                // The token is the encrypted session id, sent only when a session id exists.
                params.put("token", CipherUtils.encrypt(AccountModel.getInstance().getSessionId()));
                AccountApi.doLoginOut(params, new BaseCallback() {

                    @Override
                    public void onFail(ApiException apiException) {
                        // Failure and success do the same thing, so login routing goes on whether
                        // the logout call works or not.
                        LocalPrefs.getInstance(fragment.getActivity()).putString("verified_status", "false");
                        fragment.checkLogin();
                    }

                    @Override
                    public void onSucc(Object obj2) {
                        LocalPrefs.getInstance(fragment.getActivity()).putString("verified_status", "false");
                        fragment.checkLogin();
                    }
                }, fragment);
            }
        }, fragment);
    }

    InitRunnable(LauncherFragment fragment) {
        this.fragment = fragment;
    }

}
