// Stands in for OkGo's base Request (com.lzy.okgo, not served by any registry): sends one call through the shared
// okhttp3 client and delivers its result to the callback on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map) {
        if (map != null) for (Map.Entry<String, String> e : map.entrySet()) params(e.getKey(), e.getValue());
        return (R) this;
    }

    /** Sets the url and method of the call. */
    protected abstract void generateRequest(okhttp3.Request.Builder builder);

    // Typed by the callback, so that a request made without a type argument takes any callback.
    public <C> void execute(final AbsCallback<C> callback) {
        // Only OkGo's common headers and the tag go into the call; this stub has no per-request
        // headers, cache mode or retry count, all of which OkGo's Request offers.
        Headers.Builder headers = new Headers.Builder();
        for (Map.Entry<String, String> h : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
            headers.addUnsafeNonAscii(h.getKey(), h.getValue());
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().headers(headers.build()).tag(tag);
        generateRequest(builder);
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        OkGo.getInstance().addCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(call, callback, Response.<C>error(null, e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                // Any status outside 200 to 299 is an error here and convertResponse never runs,
                // whereas OkGo fails only on 404 and on 500 or above and hands other codes to
                // convertResponse.
                if (!raw.isSuccessful()) {
                    raw.close();
                    deliver(call, callback, Response.<C>error(raw, new IOException("HTTP " + raw.code() + " " + raw.message())));
                    return;
                }
                try {
                    deliver(call, callback, Response.success(callback.convertResponse(raw), raw));
                } catch (Throwable t) {
                    deliver(call, callback, Response.<C>error(raw, t));
                } finally {
                    raw.close();
                }
            }
        });
    }

    /**
     * No start or finish hook is called around the call, although OkGo calls one before sending
     * and one after delivering the result.
     */
    private static <C> void deliver(final Call call, final AbsCallback<C> callback, final Response<C> response) {
        OkGo.getInstance().runOnMain(() -> {
            OkGo.getInstance().removeCall(call);
            // a call cancelled by tag reports nothing
            if (call.isCanceled()) return;
            Throwable e = response.getException();
            if (e == null) {
                callback.onSuccess(response);
                callback.onSuccess(response.body(), call, response.getRawResponse());
            } else {
                callback.onError(response);
                callback.onError(call, response.getRawResponse(), e instanceof Exception ? (Exception) e : new Exception(e));
            }
        });
    }
}
