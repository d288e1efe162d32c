/*
 * Stands in for PictureSelector's PictureSelectionModel (com.luck.picture.lib, not served): opens
 * PictureSelectorActivity, whose pick comes back to the caller's onActivityResult.
 */
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureMimeType;

public final class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(selector.activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_TYPE, mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*");
        selector.activity.startActivityForResult(intent, requestCode);
    }
}
