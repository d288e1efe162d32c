package com.jalrelor.shuidi.event;

/**
 * Asks the senior mode list of the given type ("1" ip, "2" collection, "3" record) to reload.
 */
public final class ModelRefreshEvent {

    private String type;

    public ModelRefreshEvent(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
