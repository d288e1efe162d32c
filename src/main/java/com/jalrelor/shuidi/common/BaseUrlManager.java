/*
 * Stores a list of server addresses as JSON in the sp_base_url preferences file, and on the first
 * getApiUrl call turns the first address into cached http base and API URLs. saveUrls must have
 * stored a non-empty list before that first call. getBaseUrl returns null until getApiUrl has run
 * once.
 */
package com.jalrelor.shuidi.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrelor.shuidi.AppContext;

import java.lang.reflect.Type;
import java.util.List;

public class BaseUrlManager {
    private static Context context = AppContext.getInstance();

    private static String apiUrl;

    private static String baseUrl;

    public static String getBaseUrl() {
        return baseUrl;
    }

    private BaseUrlManager() {
        throw new UnsupportedOperationException();
    }

    public static void saveUrls(List<String> baseUrls) {
        SharedPreferences sp = context.getSharedPreferences("sp_base_url", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String urls = gson.toJson(baseUrls);

        sp.edit().putString("sp_base_url_list", urls).apply();
    }

    public static String getApiUrl() {
        if (apiUrl == null) {
            synchronized (BaseUrlManager.class) {
                SharedPreferences sp = context.getSharedPreferences("sp_base_url", Context.MODE_PRIVATE);

                String value = sp.getString("sp_base_url_list", "");
                Gson gson = new Gson();
                Type type = new TypeToken<List<String>>() {
                }.getType();
                List<String> urls = gson.fromJson(value, type);

                baseUrl = "http://" + urls.get(0) + "/";
                apiUrl = "http://" + urls.get(0) + "/api/";
            }
        }
        return apiUrl;
    }
}
