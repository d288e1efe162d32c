package com.jalrelor.shuidi.event;

/**
 * Tells PackageTypeActivity that a payment is over, so it closes.
 */
public final class PayFinishEvent {
}
