/*
 * Holds one URL string, set in the constructor and read through getUrl.
 */
package com.jalrelor.shuidi.event;

public final class UrlEvent {

    private String url;

    public UrlEvent(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }
}
