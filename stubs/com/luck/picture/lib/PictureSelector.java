/*
 * Stands in for PictureSelector (com.luck.picture.lib, not served): starts a pick from the gallery
 * for an activity.
 */
package com.luck.picture.lib;

import android.app.Activity;

public final class PictureSelector {

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }
}
