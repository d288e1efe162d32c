/*
 * Receives state updates as an integer id together with an IvanError.
 */
package com.proxy.ivan.core;

import com.proxy.ivan.IvanError;

public interface IvanCallback {
    void updateState(int id, IvanError msg);
}
