/*
 * Static entry point for error logs: e passes the message and arguments to one shared printer.
 */
package com.orhanobut.logger;

public final class Logger {
    private static Printer printer = new LoggerPrinter();

    private Logger() {
        // no instance
    }

    public static void e(String msg, Object... agrs) {
        printer.e(msg,agrs);
    }


}
