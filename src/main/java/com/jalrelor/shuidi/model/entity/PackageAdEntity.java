/*
 * Groups one top AdEntity with a list of AdEntity items. The list field is called packageX because
 * package is a Java keyword, and @SerializedName maps it to the package key.
 */
package com.jalrelor.shuidi.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageAdEntity {
    private AdEntity top;

    public AdEntity getTop() {
        return top;
    }

    public void setTop(AdEntity top) {
        this.top = top;
    }

    public List<AdEntity> getPackageX() {
        return packageX;
    }

    public void setPackageX(List<AdEntity> packageX) {
        this.packageX = packageX;
    }

    @SerializedName("package")
    private List<AdEntity> packageX;
}
