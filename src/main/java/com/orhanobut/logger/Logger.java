package com.orhanobut.logger;

/**
 * The logger's public name: every call goes to the static front door {@link e}.
 */
public final class Logger {

    private Logger() {
        // no instance
    }

    public static void a(String msg, Object... agrs) {
        e.a(msg, agrs);
    }
}
