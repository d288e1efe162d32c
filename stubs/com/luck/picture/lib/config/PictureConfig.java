/*
 * Stands in for PictureSelector's PictureConfig (com.luck.picture.lib, not served): the request code
 * and the result extra of a pick.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int CHOOSE_REQUEST = 188;
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
