/*
 * Enum of five plain state constants, with no fields, methods or declared transitions.
 */
package com.proxy.tormedex;

public enum SoState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    FAIILED
}
