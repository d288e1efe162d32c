package com.orhanobut.logger;

/**
 * The printer behind the static logger: formats the message with its arguments and hands it to the
 * adapter that the settings give, unless the settings turn logging off.
 */
final class f implements g {

    private static final String TAG = "PRETTYLOGGER";

    private final h settings = new h();

    @Override
    public void a(String msg, Object... agrs) {
        if (settings.c() == d.NONE) {
            return;
        }
        String message = msg;
        if (!b.a(msg) && agrs != null && agrs.length != 0) {
            message = String.format(msg, agrs);
        }
        settings.e().a(TAG, b.a(message) ? "Empty/NULL log message" : message);
    }
}
