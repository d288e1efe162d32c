/*
 * Channel through which the proxy service reports a new state code together with its error.
 */
package com.proxy.tormedex.core;

import com.proxy.tormedex.SoError;

public interface SoCallback {
    void updateState(int state, SoError error);
}
