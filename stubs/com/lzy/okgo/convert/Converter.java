// Stands in for OkGo's converter (com.lzy.okgo, not served by any registry): turns a raw okhttp3 response into T.
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
