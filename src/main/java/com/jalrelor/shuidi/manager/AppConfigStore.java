/*
 * Records the version the last hot patch brought. The setters stage a code and a name in memory,
 * and save writes them to LocalPrefs. getCurrentVersionCode reads the larger of the stored code
 * and the installed code.
 */
package com.jalrelor.shuidi.manager;

import com.blankj.utilcode.util.AppUtils;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.util.language.LocalPrefs;

/**
 * The version that the last applied hot patch brought, kept in LocalPrefs; before any patch it is
 * the installed app's own version.
 */
public class AppConfigStore {

    private static final String KEY_CODE = "patch_version_code";
    private static final String KEY_NAME = "patch_version_name";
    private static final AppConfigStore INSTANCE = new AppConfigStore();

    private int versionCode;
    private String versionName;

    public static AppConfigStore getInstance() {
        return INSTANCE;
    }

    private LocalPrefs prefs() {
        return LocalPrefs.getInstance(AppContext.getContext());
    }

    /**
     * A stored patch code of 105 over an installed 103 gives 105. After a build numbered 110 is
     * installed, the result is 110, so an older patch record never wins.
     */
    public int getCurrentVersionCode() {
        return Math.max(prefs().getInt(KEY_CODE), AppUtils.getAppVersionCode());
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void save() {
        prefs().putInt(KEY_CODE, versionCode);
        prefs().putString(KEY_NAME, versionName);
    }
}
