package com.jalrelor.shuidi.event;

/**
 * A collect group picked or made in the senior mode's dialogs; type "1" stores a line into
 * it, "2" filters the collection list by it.
 */
public final class CollectEvent {

    private int groupId;

    private String type;

    public CollectEvent(int groupId, String type) {
        this.groupId = groupId;
        this.type = type;
    }

    public final int getGroupId() {
        return groupId;
    }

    public final String getType() {
        return type;
    }
}
