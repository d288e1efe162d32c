/*
 * Logging settings whose constructor fixes the defaults: two method lines, thread info shown, no
 * offset and full level. The log adapter is made on the first request and then reused.
 */
package com.orhanobut.logger;

public final class Settings {

    private LogTool logTool;
    private int methodCount;
    private boolean showThreadInfo;
    private int methodOffset;
    private LogLevel logLevel;

    public Settings() {
        methodCount = 2;
        showThreadInfo = true;
        methodOffset = 0;
        // Any level other than NONE lets LoggerPrinter pass messages on, so FULL logs every
        // message.
        logLevel = LogLevel.FULL;
    }

    public final int getMethodCount() {
        return methodCount;
    }

    public final boolean isShowThreadInfo() {
        return showThreadInfo;
    }

    public final LogLevel getLogLevel() {
        return this.logLevel;
    }

    public final int getMethodOffset() {
        return this.methodOffset;
    }

    // lazily falls back to the logcat adapter
    public final LogTool getLogTool() {
        // It is created only once, so every later call returns the same adapter instance.
        if (logTool == null) {
            logTool = new AndroidLogTool();
        }

        return logTool;
    }
}
