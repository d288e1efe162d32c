/*
 * Event object exposing an integer index through a read-only getter.
 */
package com.jalrelor.shuidi.event;

public final class IndexEvent {

    private int index;

    public IndexEvent() {
    }

    public final int getIndex() {
        return index;
    }

}
