package com.proxy.ivan;

/**
 * Hears proxy state changes on the main thread: 0 disconnected, 1 connecting, 2 connected,
 * 3 disconnecting, 4 timeout.
 */
public interface IvanListener {
    void proxyState(int state, IvanError error);
}
