/*
 * Supplies server URLs by delegating to BaseUrlManager, and chooses a folder for downloaded files.
 */
package com.jalrelor.shuidi.common;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.ObjectUtils;

// 文件存储路径
public final class StoragePaths {

    // 根目录
    public static final String rootDir = Environment.getExternalStorageDirectory().getPath() + "/shuidi/";

    public static String getApiUrl() {
        return BaseUrlManager.getApiUrl();
    }

    public static String getBaseUrl() {
        return BaseUrlManager.getBaseUrl();
    }

    // 下载文件保存路径
    public static String getDownloadDir(Context context) {
        String dir = "";
        // The app-specific Downloads folder is used only on API 29 and above; below that, or if
        // the path comes back empty, the shared rootDir is used.
        if (Build.VERSION.SDK_INT > 28) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        }
        if (ObjectUtils.isEmpty(dir)) {
            dir = rootDir;
        }

        return dir;
    }

}
