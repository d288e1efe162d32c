package com.jalrelor.shuidi.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device's identity: ANDROID_ID where the system gives one, else a random id kept in the
 * app's preferences, so every call on one install answers the same.
 */
public final class DeviceId {

    private final Context context;

    public DeviceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getDeviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
            id = prefs.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("id", id).apply();
            }
        }
        return id;
    }

    public UUID getDeviceUuid() {
        return UUID.nameUUIDFromBytes(getDeviceId().getBytes());
    }

    public Object getUnionId() {
        return Md5Utils.md5(getDeviceUuid().toString());
    }
}
