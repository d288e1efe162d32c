/*
 * Immutable event object carrying one integer code, set at construction.
 */
package com.jalrelor.shuidi.event;

public final class CodeEvent {

    private int code;

    public CodeEvent(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

}
