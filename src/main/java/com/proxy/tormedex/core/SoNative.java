/*
 * Binds two native functions from the sonative library, which is loaded once when the class
 * initialises.
 */
package com.proxy.tormedex.core;

public class SoNative {
    static {
        System.loadLibrary("sonative");
    }

    public static native byte[] parseNumericAddress(String str);

    public static native void sendFd(int tunFd, String sockPath);
}
