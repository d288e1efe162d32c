/*
 * Builds OkGo HttpHeaders for API requests in two variants. The first carries the logged-in
 * session ID, uid and username, read from AccountModel and UserModel. The second is for requests
 * made before login and sends those three headers as empty strings. Both variants collect the app
 * version, the channel, a union ID from DeviceId and the current time in seconds. Selected fields
 * are joined into a fixed name=value string, a key is appended, and the Md5Utils.md5 digest of the
 * result goes into zm-sign. Nothing is cached, so each call reflects the current time and login
 * state.
 */
package com.jalrelor.shuidi.common;

import android.content.Context;

import com.lzy.okgo.model.HttpHeaders;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.model.UserModel;
import com.jalrelor.shuidi.util.DeviceId;
import com.jalrelor.shuidi.util.Md5Utils;

/**
 * 组装 Api 请求的 Headers
 */
public final class ApiHeaders {

    // 构建带鉴权（登录）的 API 请求 Headers
    public static HttpHeaders buildSignedHeaders(Context context) {
        String auth_name = "zmdl";

        // Session ID
        String session_id = AccountModel.getInstance().getSessionId();

        // 用户名
        String nickname = UserModel.getInstance().getUsername();

        // 用户 uid
        String uid = String.valueOf(UserModel.getInstance().getUid());

        // language
        String language = "cn";

        // platform 和 version
        String platform = "android";
        // Read from AppContext on every call, and used in both the signed string and the
        // zm-version header.
        String version = AppContext.getInstance().getVersionName();

        // oem
        String oem = "shuididaili";

        // channel
        String channel = AppContext.getInstance().getChannel();

        // unionID
        Object unionID = new DeviceId(context).getUnionId();

        // 时间戳, 秒
        long timestamp = System.currentTimeMillis() / 1000;
        // Milliseconds are cut to whole seconds, e.g. 12345678 ms becomes 12345, and this one
        // string feeds both the signature and the zm-timestamp header, so the two always agree.
        String timestampStr = String.valueOf(timestamp);

        // 签名密钥
        String key = "YOUR_SIGN_KEY";

        // 参与签名的字段按固定顺序拼接
        String formStr_md5 = "zm-auth-name=" + auth_name;
        // Values are concatenated raw, so a null session ID or username becomes the text "null" in
        // the signed string, because Java string concatenation converts null that way.
        formStr_md5 += "&zm-language=" + language;
        formStr_md5 += "&zm-oem=" + oem;
        formStr_md5 += "&zm-channel=" + channel;
        formStr_md5 += "&zm-platform=" + platform;
        formStr_md5 += "&zm-session-id=" + session_id;
        formStr_md5 += "&zm-timestamp=" + timestampStr;
        formStr_md5 += "&zm-uid=" + uid;
        // toString() is called on the union ID here and again for the header, so getUnionId must
        // not return null.
        formStr_md5 += "&zm-union-id=" + unionID.toString();
        formStr_md5 += "&zm-username=" + nickname;
        formStr_md5 += "&zm-version=" + version;
        // The key follows the version value directly with no separator, so the string ends
        // "&zm-version=" plus the version, immediately followed by the key.
        formStr_md5 += key;

        // Changing any field value, the field order or the key changes this digest, so the headers
        // below must carry exactly the values signed above.
        String sign = Md5Utils.md5(formStr_md5);

        // Headers are inserted in a different order from the signing order; only their values, not
        // this order, matter to the signature.
        HttpHeaders headers1 = new HttpHeaders();
        headers1.put("zm-auth-name", auth_name);
        headers1.put("zm-platform", platform);
        headers1.put("zm-version", version);
        headers1.put("zm-union-id", unionID.toString());
        headers1.put("zm-oem", oem);
        headers1.put("zm-channel", channel);
        headers1.put("zm-session-id", session_id);
        headers1.put("zm-uid", uid);
        headers1.put("zm-username", nickname);
        headers1.put("zm-timestamp", timestampStr);
        headers1.put("zm-language", language);
        headers1.put("zm-sign", sign);

        return headers1;
    }

    // 获取 未登录 可以直接使用的 headers
    public static HttpHeaders buildHeaders(Context context) {
        String auth_name = "zmdl";

        // language
        String language = "cn";

        // platform 和 version
        String platform = "android";
        String version = AppContext.getInstance().getVersionName();

        // oem
        String oem = "shuididaili";

        // unionID
        Object unionID = new DeviceId(context).getUnionId();

        // 时间戳, 秒
        long timestamp = System.currentTimeMillis() / 1000;
        String timestampStr = String.valueOf(timestamp);

        // channel
        String channel = AppContext.getInstance().getChannel();

        // 签名密钥
        String key = "YOUR_SIGN_KEY";

        // 参与签名的字段按固定顺序拼接
        String formStr_md5 = "zm-auth-name=" + auth_name;
        // Same scheme as the logged-in variant, except that session ID, uid and username are left
        // out of the string entirely rather than signed as empty values.
        formStr_md5 += "&zm-language=" + language;
        formStr_md5 += "&zm-oem=" + oem;
        formStr_md5 += "&zm-channel=" + channel;
        formStr_md5 += "&zm-platform=" + platform;
        formStr_md5 += "&zm-timestamp=" + timestampStr;
        formStr_md5 += "&zm-union-id=" + unionID.toString();
        formStr_md5 += "&zm-version=" + version;
        formStr_md5 += key;

        String sign = Md5Utils.md5(formStr_md5);

        HttpHeaders headers1 = new HttpHeaders();
        headers1.put("zm-auth-name", auth_name);
        headers1.put("zm-platform", platform);
        headers1.put("zm-version", version);
        headers1.put("zm-union-id", unionID.toString());
        headers1.put("zm-oem", oem);
        headers1.put("zm-channel", channel);
        // These three headers are still sent, as empty strings, even though they take no part in
        // the signature above.
        headers1.put("zm-session-id", "");
        headers1.put("zm-uid", "");
        headers1.put("zm-username", "");
        headers1.put("zm-timestamp", timestampStr);
        headers1.put("zm-language", language);
        headers1.put("zm-sign", sign);

        return headers1;
    }
}
