package com.jalrelor.shuidi.api.callback;

import com.google.gson.reflect.TypeToken;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.helper.JsonConvert;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * OkGo callback that parses the body through JsonConvert into the type argument the subclass
 * gives; a subclass that gives none gets a BaseResponse whose data is left as plain JSON values.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        return new JsonConvert<T>(responseType()).convertResponse(response);
    }

    private Type responseType() {
        for (Class<?> c = getClass(); c != null && c != JsonCallback.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
            }
        }
        return TypeToken.getParameterized(BaseResponse.class, Object.class).getType();
    }
}
