/*
 * Immutable event object carrying one message string, set at construction.
 */
package com.jalrelor.shuidi.event;

public final class MessageEvent {

    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }

}
