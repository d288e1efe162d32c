package com.orhanobut.logger;

/**
 * The printer behind the static logger: formats the message with its arguments and hands it to the
 * adapter that the settings give, unless the settings turn logging off.
 */
final class LoggerPrinter implements Printer {

    private static final String TAG = "PRETTYLOGGER";

    private final Settings settings = new Settings();

    @Override
    public void e(String msg, Object... agrs) {
        if (settings.getLogLevel() == LogLevel.NONE) {
            return;
        }
        String message = msg;
        if (!Helper.isEmpty(msg) && agrs != null && agrs.length != 0) {
            message = String.format(msg, agrs);
        }
        settings.getLogTool().e(TAG, Helper.isEmpty(message) ? "Empty/NULL log message" : message);
    }
}
