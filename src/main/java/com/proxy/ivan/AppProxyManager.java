package com.proxy.ivan;

import android.content.Context;
import android.os.Build;

import com.proxy.ivan.core.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps chosen to go through the VPN; an empty list sends every app through it.
 */
public class AppProxyManager {
    public static boolean isLollipopOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    public static AppProxyManager Instance;
    public List<AppInfo> proxyAppInfo = new ArrayList<>();

    public AppProxyManager(Context context) {
        Instance = this;
    }
}
