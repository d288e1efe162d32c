package com.jalrelor.shuidi.model;

/**
 * The user in SessionEnetity ("info"); the older screens that read its fields are not built.
 */
public class UserEnetity {
}
