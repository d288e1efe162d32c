/*
 * Stands in for PictureSelector's PictureMimeType (com.luck.picture.lib, not served): the media kinds
 * a gallery can be opened for.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
