/*
 * Thin static wrappers around one shared Gson instance, turning JSON strings, readers and
 * JsonReaders into objects and objects back into JSON. JsonConvert uses the JsonReader overload to
 * parse response bodies.
 */
package com.jalrelor.shuidi.api.helper;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {
    /**
     * Throws, so even a reflective call cannot create an instance.
     */
    private Convert() {
        throw new IllegalStateException("Convert class");
    }

    /**
     * Holder idiom: the Gson is created when create() first touches this class, and JVM class
     * initialisation makes that happen exactly once.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    private static Gson create() {
        // Every wrapper below shares this instance, so all conversions use Gson's default
        // settings.
        return GsonHolder.gson;
    }

    //convert to object
    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    //convert to object
    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    //convert to object
    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    //convert to object
    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    //convert to json
    public static String toJson(Object json) {
        return create().toJson(json);
    }

    public static String toJson(Object json, Type typeOfT) {
        return create().toJson(json, typeOfT);
    }
}
