/*
 * Immutable event object carrying one label string, set at construction.
 */
package com.jalrelor.shuidi.event;

public final class LabelEvent {

    private String label;

    public LabelEvent(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }

}
