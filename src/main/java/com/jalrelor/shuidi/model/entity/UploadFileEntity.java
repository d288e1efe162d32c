/*
 * Holds a single path string, with no setter in the class.
 */
package com.jalrelor.shuidi.model.entity;

public class UploadFileEntity {
    private String path;

    public String getPath() {
        return path;
    }
}
