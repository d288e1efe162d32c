/*
 * Static helpers that send POST requests through OkGo with the caller's callback and cancel tag.
 * Each one first adds signed or unsigned headers from ApiHeaders to OkGo's shared common headers.
 * Most paths are resolved against StoragePaths.getApiUrl(), and payPost paths against
 * StoragePaths.getBaseUrl(). The three-argument post and both postno methods take a full URL as
 * given and always sign. Map-based calls send the parameters as a JSON body, and file calls upload
 * the file as a form part.
 */
package com.jalrelor.shuidi.api.helper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.api.callback.JsonCallback;
import com.jalrelor.shuidi.common.ApiHeaders;
import com.jalrelor.shuidi.common.StoragePaths;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class ApiHttpClient {

    private ApiHttpClient() {
    }

    public static void post(String api, Map<String, String> paramMap, JsonCallback cb, Object tag, boolean signReq) {
        // Each map entry becomes a string field of the JSON body.
        final JSONObject paramObj = new JSONObject(paramMap);
        // Common headers belong to the OkGo singleton, so the headers added here stay on that
        // instance until replaced and also go out with later requests.
        OkGo.getInstance().addCommonHeaders(getHead(signReq));
        PostRequest postRequest = OkGo.post(getAbsoulteApiUrl(api)).tag(tag);
        postRequest.upJson(paramObj).execute(cb);
    }

    public static void payPost(String api, Map<String, String> paramMap, JsonCallback cb, Object tag, boolean signReq) {
        final JSONObject paramObj = new JSONObject(paramMap);
        OkGo.getInstance().addCommonHeaders(getHead(signReq));
        PostRequest postRequest = OkGo.post(getAbsoulteApiPayUrl(api)).tag(tag);
        postRequest.upJson(paramObj).execute(cb);
    }

    public static void post(String api, JsonCallback cb, Object tag, boolean signReq) {
        OkGo.getInstance().addCommonHeaders(getHead(signReq));
        PostRequest postRequest = OkGo.<String>post(getAbsoulteApiUrl(api)).tag(tag);
        postRequest.execute(cb);
    }

    public static void post(String api, JsonCallback cb, Object tag) {
        OkGo.getInstance().addCommonHeaders(getHead(true));
        PostRequest postRequest = OkGo.<String>post(api).tag(tag);
        postRequest.execute(cb);
    }


    public static void postno(String api, Map<String, String> paramMap, JsonCallback cb, Object tag) {
        final JSONObject paramObj = new JSONObject(paramMap);
        OkGo.getInstance().addCommonHeaders(getHead(true));
        PostRequest postRequest = OkGo.post(api).tag(tag);
        postRequest.upJson(paramObj).execute(cb);
    }

    public static void postno(String api, File file, JsonCallback cb, Object tag) {
        OkGo.getInstance().addCommonHeaders(getHead(true));
        PostRequest postRequest = OkGo.post(api).tag(tag);
        // Uses the part name "f", while the path-based upload below uses "file".
        postRequest.params("f", file).execute(cb);
    }

    /**
     * true selects ApiHeaders.buildSignedHeaders and false the plain buildHeaders; both are built
     * from the application context.
     */
    private static HttpHeaders getHead(boolean req) {
        if (req) {
            return ApiHeaders.buildSignedHeaders(AppContext.getInstance());
        } else {
            return ApiHeaders.buildHeaders(AppContext.getInstance());
        }
    }

    public static void post(String api, File file, JsonCallback cb, Object tag, boolean signReq) {
        OkGo.getInstance().addCommonHeaders(getHead(signReq));
        PostRequest postRequest = OkGo.post(getAbsoulteApiUrl(api)).tag(tag);
        postRequest.params("file", file).execute(cb);
    }


    /**
     * Plain concatenation: no slash is inserted, so the prefix must already end where the path
     * begins.
     */
    private static String getAbsoulteApiUrl(String path) {
        return StoragePaths.getApiUrl() + path;
    }

    /**
     * Pay endpoints resolve against the base URL instead of the API URL, so "core/bus/gateway" is
     * appended directly to StoragePaths.getBaseUrl().
     */
    private static String getAbsoulteApiPayUrl(String path) {
        return StoragePaths.getBaseUrl() + path;
    }
}
