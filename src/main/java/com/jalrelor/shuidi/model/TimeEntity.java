package com.jalrelor.shuidi.model;

/**
 * An option of the senior mode's expiry filter.
 */
public class TimeEntity extends IpUseEntity {
}
