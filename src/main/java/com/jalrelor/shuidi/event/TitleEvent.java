/*
 * Holds a title set at construction; getTitle returns an empty string instead of null, so callers
 * never receive null.
 */
package com.jalrelor.shuidi.event;

public final class TitleEvent {

    private String title;

    public TitleEvent(String title) {
        this.title = title;
    }

    public final String getTitle() {
        if (title == null) {
            return "";
        } else {
            return title;
        }

    }

}
