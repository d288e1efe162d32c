/*
 * Static entry points for the connection side: account-enabled check, random server line, shield
 * exclusion, ISP lookup and log upload. Every call is signed and posts to a path under the API
 * URL. Only getRandLine's callback is typed for data (LineEntity); the others are typed as
 * BaseResponse<Void>.
 */
package com.jalrelor.shuidi.api.remote;

import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.helper.ApiHttpClient;
import com.jalrelor.shuidi.model.entity.LineEntity;

import java.util.Map;

public class SpeedApi {

    /**
     * 发送日志
     */
    private static final String API_SEND_LOG = "transfer/log";

    /**
     * 获取随机线路
     */
    private static final String API_GET_RAND_SRV = "server/get_rand_srv_new";

    /**
     * 获取ISP信息
     */
    private static final String API_GET_IP = "dns/get_isp";
    /**
     * 检查账户是否正常
     */
    private static final String API_CHECK_ACCOUNT_ENABLE = "account/chk_account_enable";
    /**
     * 排除屏蔽
     */
    private static final String API_EXCLUDE_SHIELD = "shield/exclude_shield";

    private SpeedApi() {
    }

    /**
     * 检查账户是否可用
     */
    public static void checkAccountEnable(Map<String, String> param, BaseCallback<BaseResponse<Void>> cb, Object tag) {
        ApiHttpClient.post(API_CHECK_ACCOUNT_ENABLE, param, cb, tag, true);
    }

    /**
     * 获取连接
     */
    public static void getRandLine(Map<String, String> param, BaseCallback<BaseResponse<LineEntity>> cb, Object tag) {
        ApiHttpClient.post(API_GET_RAND_SRV, param, cb, tag, true);
    }

    /**
     * 排除屏蔽
     */
    public static void excludeShield(BaseCallback<BaseResponse<Void>> cb, Object tag) {
        ApiHttpClient.post(API_EXCLUDE_SHIELD, cb, tag, true);
    }

    /**
     * 获取ISP信息
     */
    public static void getIsp(BaseCallback<BaseResponse<Void>> cb, Object tag) {
        ApiHttpClient.post(API_GET_IP, cb, tag, true);
    }

    /**
     * 发送日志
     */
    public static void sendLog(Map<String, String> param, BaseCallback<BaseResponse<Void>> cb, Object tag) {
        ApiHttpClient.post(API_SEND_LOG, param, cb, tag, true);
    }
}
