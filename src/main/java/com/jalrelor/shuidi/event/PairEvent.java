/*
 * Event object exposing a key string and a value string through read-only getters.
 */
package com.jalrelor.shuidi.event;

public final class PairEvent {

    private String key;

    private String value;

    public PairEvent() {
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }
}
