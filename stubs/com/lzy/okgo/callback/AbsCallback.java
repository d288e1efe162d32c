// Stands in for OkGo's AbsCallback (com.lzy.okgo, not served by any registry): the hooks a request delivers on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import okhttp3.Call;

public abstract class AbsCallback<T> implements Converter<T> {

    public void onSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
    }

    public void downloadProgress(Progress progress) {
    }

    // The OkGo 2.x forms, called right after the ones above, for callers written against OkGo 2.x.
    public void onSuccess(T t, Call call, okhttp3.Response response) {
    }

    public void onError(Call call, okhttp3.Response response, Exception e) {
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
