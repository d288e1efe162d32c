/*
 * Title and URL for a page, plus a result flag that the constructor never sets, so it is false
 * after construction.
 */
package com.jalrelor.shuidi.model.entity;

import java.io.Serializable;

public class WebEntity implements Serializable {
    private String title;
    private String url;
    private boolean result;

    public WebEntity(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isResult() {
        return result;
    }
}
