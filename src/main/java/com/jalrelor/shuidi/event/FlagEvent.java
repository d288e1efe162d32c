/*
 * Immutable event object carrying one boolean flag, set at construction.
 */
package com.jalrelor.shuidi.event;

public final class FlagEvent {

    private boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }

    public final boolean getFlag() {
        return flag;
    }

}
