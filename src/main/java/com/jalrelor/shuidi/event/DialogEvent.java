package com.jalrelor.shuidi.event;

/**
 * Sent when the senior mode's input dialog is done: its type and the text entered.
 */
public final class DialogEvent {

    private String type;

    private String text;

    public DialogEvent(String type, String text) {
        this.type = type;
        this.text = text;
    }

    public final String getType() {
        return type;
    }

    public final String getText() {
        return text;
    }
}
