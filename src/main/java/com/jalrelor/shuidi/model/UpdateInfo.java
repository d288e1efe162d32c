/*
 * Describes an available app update: version code and name, download URL, change-log text and an
 * update_open integer.
 */
package com.jalrelor.shuidi.model;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo {
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    /**
     * The change-log text arrives under the key changelog but is kept in updateLogo.
     */
    @SerializedName("changelog")
    private String updateLogo;

    public int getUpdateOpen() {
        return updateOpen;
    }

    public void setUpdateOpen(int updateOpen) {
        this.updateOpen = updateOpen;
    }

    @SerializedName("update_open")
    private int updateOpen;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUpdateLogo() {
        return updateLogo;
    }

    public void setUpdateLogo(String updateLogo) {
        // A null argument becomes the default change-log string; Gson sets the field directly, so
        // a parsed response without changelog still leaves updateLogo null.
        this.updateLogo = updateLogo == null ? "修复了部分bug" : updateLogo;
    }

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", updateLogo='" + updateLogo + '\'' +
                ", updateOpen=" + updateOpen +
                '}';
    }
}
