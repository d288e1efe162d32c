/*
 * Declares an error-logging call that takes a message and variable arguments.
 */
package com.orhanobut.logger;

public interface Printer {
    void  e(String msg, Object... agrs);
}
