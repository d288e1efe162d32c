/*
 * Holds a path string; getPath returns an empty string in place of null.
 */
package com.jalrelor.shuidi.event;

public final class PathEvent {

    private String path;

    public PathEvent(String path) {
        this.path = path;
    }

    public final String getPath() {
        return ((this.path == null) ? "" : this.path);
    }

}
