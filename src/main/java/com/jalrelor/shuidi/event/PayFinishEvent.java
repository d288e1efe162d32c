package com.jalrelor.shuidi.event;

/**
 * Tells the older order screen that a payment is over, so it closes.
 */
public final class PayFinishEvent {
}
