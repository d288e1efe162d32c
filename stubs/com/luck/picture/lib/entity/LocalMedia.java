/*
 * Stands in for PictureSelector's LocalMedia (com.luck.picture.lib, not served): a picked file's path.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
