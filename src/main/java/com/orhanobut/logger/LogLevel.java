/*
 * FULL lets LoggerPrinter write; NONE makes it return without logging.
 */
package com.orhanobut.logger;

public enum LogLevel {
    FULL,
    NONE
}
