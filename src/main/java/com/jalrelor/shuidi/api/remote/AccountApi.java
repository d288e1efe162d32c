/*
 * Static entry points for account endpoints: start-screen image, initial URLs, login, logout,
 * verification codes, password reset, registration and line-use records. Each method only chooses
 * a relative path and whether the request is signed, then hands off to ApiHttpClient.post, which
 * resolves the path against the API URL. The BaseResponse type argument of the callback names the
 * expected data, and Void means only the ret/code/msg envelope.
 */
package com.jalrelor.shuidi.api.remote;

import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.helper.ApiHttpClient;
import com.jalrelor.shuidi.model.entity.InitEntity;
import com.jalrelor.shuidi.model.SessionEnetity;
import com.jalrelor.shuidi.model.entity.StartImageEntity;

import java.util.Map;

public class AccountApi {

    private static final String API_LOGIN = "account/login_v3";
    private static final String API_REGIST_ACCOUNT = "account/reg_new_v3";
    private static final String API_ACCOUNT_GET_INIT = "account/get_url";
    private static final String API_LOGIN_OUT = "account/quit";
    private static final String API_GET_PHONE_CODE = "account/get_code_new_test";
    private static final String API_GET_PHONE_CODEH = "account/get_code_new_slide";
    private static final String API_LINE_USE = "pond/line_use_record";
    private static final String API_FORGET_PW = "account/forget_pwd_v3";

    // 启动页背景图
    private static final String API_GET_STARTBG = "api/initialize/getAndroidStartImage";
    private AccountApi() {
    }
    /**
     * The start-image and init calls send no body and use unsigned headers.
     */
    public static void getStartBg(BaseCallback<BaseResponse<StartImageEntity>> cb, Object tag) {
        ApiHttpClient.post(API_GET_STARTBG, cb, tag, false);
    }
    public static void getAccountInit(BaseCallback<BaseResponse<InitEntity>> cb, Object tag) {
        ApiHttpClient.post(API_ACCOUNT_GET_INIT, cb, tag, false);
    }

    /**
     * Login, password reset and registration are sent unsigned; logout, both code requests and
     * line-use records are signed.
     */
    public static void doLogin(Map<String, String> paramMap, BaseCallback<BaseResponse<SessionEnetity>> cb, Object tag) {
        ApiHttpClient.post(API_LOGIN, paramMap, cb, tag, false);
    }

    public static void doLoginOut(Map<String, String> paramMap, BaseCallback<BaseResponse<Void>> cb, Object tag) {
        ApiHttpClient.post(API_LOGIN_OUT, paramMap, cb, tag, true);
    }
    /**
     * The two code requests differ only in path; both are signed and expect only the envelope.
     */
    public static void getPhoneCode(Map<String, String> paramMap, BaseCallback<BaseResponse<Void>> cb, Object tag) {
        ApiHttpClient.post(API_GET_PHONE_CODE, paramMap, cb, tag, true);
    }
    public static void getPhoneCodeH(Map<String, String> paramMap, BaseCallback<BaseResponse<Void>> cb, Object tag){
        ApiHttpClient.post(API_GET_PHONE_CODEH, paramMap, cb, tag, true);
    }
    public static void forgetPassword(Map<String, String> paramMap, BaseCallback<BaseResponse<Void>> cb, Object tag) {
        ApiHttpClient.post(API_FORGET_PW, paramMap, cb, tag, false);
    }
    public static void registPhone(Map<String, String> paramMap, BaseCallback<BaseResponse<Void>> cb, Object tag) {
        ApiHttpClient.post(API_REGIST_ACCOUNT, paramMap, cb, tag, false);
    }
    /**
     * Line-use records go to a path under "pond/" rather than "account/", but are posted the same
     * way.
     */
    public static void lineUse(Map<String, String> paramMap, BaseCallback<BaseResponse<Void>> cb, Object tag) {
        ApiHttpClient.post(API_LINE_USE, paramMap, cb, tag, true);
    }
}
