/*
 * OkGo converter that turns an HTTP response body into T. It uses the type given to the
 * constructor or, failing that, the type argument fixed by a subclass. String, JSONObject and
 * JSONArray targets are read as text, and other classes and parameterised types go through
 * Convert's Gson. For BaseResponse<X> the envelope fields ret, code and msg are checked first, and
 * a non-zero ret becomes an ApiException. Callers therefore receive only envelopes whose ret is 0.
 */
package com.jalrelor.shuidi.api.helper;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.exception.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {

    private Type type;
    private Class<T> clazz;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // With neither a Type nor a Class supplied, this works only on a subclass that
                // fixes T, such as new JsonConvert<BaseResponse<Foo>>() {}. The resolved type is
                // stored in the field and reused on later calls.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return parseClass(response, clazz);
            }
        }
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    private T parseClass(okhttp3.Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        // The reader wraps the body stream but is read only in the Gson branch; the text branches
        // consume the body with string().
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (rawType == String.class) {
            return (T) body.string();
        } else if (rawType == JSONObject.class) {
            return (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            return (T) new JSONArray(body.string());
        } else {
            T t = Convert.fromJson(jsonReader, rawType);
            response.close();
            return t;
        }

    }

    private T parseType(Response response, Type type) {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        T t = Convert.fromJson(jsonReader, type);
        response.close();
        return t;
    }

    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;

        JsonReader jsonReader = new JsonReader(body.charStream());

        Type rawType = type.getRawType();
        Type typeArgument = type.getActualTypeArguments()[0];
        // Only a raw type of exactly BaseResponse gets the envelope check; any other generic type
        // is handed straight to Gson.
        if (rawType != BaseResponse.class) {
            T t = Convert.fromJson(jsonReader, type);
            response.close();
            return t;
        } else {
            String responseData = response.body().string();
            JSONObject jsonObject = new JSONObject(responseData);
            // optInt and optString return 0 and "" for missing keys, so a body without "ret"
            // counts as success.
            int bizRet = jsonObject.optInt("ret");
            String bizCode = jsonObject.optString("code");
            String bizMsg = jsonObject.optString("msg");

            // The error code differs by type: for BaseResponse<Void> it is ret as text, otherwise
            // it is the "code" field together with "ret_data". For example,
            // {"ret":2,"code":"E9","msg":"no"} gives code "2" for Void and "E9" for other types.
            if (typeArgument == Void.class) {
                if (bizRet != 0) {
                    response.close();
                    throw new ApiException(String.valueOf(bizRet), bizMsg);
                } else {
                    // The Void envelope is built by hand from the three fields instead of through
                    // Gson.
                    BaseResponse baseResponse = new BaseResponse(bizRet, bizCode, bizMsg);
                    return (T) baseResponse;
                }
            } else {
                if (bizRet != 0) {
                    String bizData = jsonObject.optString("ret_data");
                    response.close();
                    throw new ApiException(bizCode, bizMsg, bizData);
                } else {
                    // The body text was already consumed by string(), so Gson reads the
                    // re-serialised JSONObject, and finally closes the response whether parsing
                    // succeeds or throws.
                    try {
                        // The JSON is parsed a second time by Gson; a parse error is passed on to
                        // the caller.
                        T t = (T) Convert.fromJson(jsonObject.toString(), type);
                        return t;
                    } finally {
                        response.close();
                    }
                }
            }
        }
    }
}
