/*
 * A message's send time and text, read through getters; nothing in this class sets them.
 */
package com.jalrelor.shuidi.model.entity;

public class MessageEntity {
    /**
     * Seconds since the epoch.
     */
    private String sendDate;
    private String content;

    public String getSendDate() {
        return sendDate;
    }

    public String getContent() {
        return content;
    }
}
