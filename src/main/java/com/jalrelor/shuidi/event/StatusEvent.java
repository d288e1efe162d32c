/*
 * Event object whose constructor fixes the status at 1 and stores the given text.
 */
package com.jalrelor.shuidi.event;

public final class StatusEvent {

    private int status;

    private String text;

    public StatusEvent(String text) {
        this.status = 1;
        this.text = text;
    }

}
