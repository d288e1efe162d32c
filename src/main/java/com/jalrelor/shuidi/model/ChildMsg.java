package com.jalrelor.shuidi.model;

import java.io.Serializable;

/**
 * One system message, as the server sends it; SystemMsgDescActivity shows it and marks it read.
 */
public class ChildMsg implements Serializable {

    private String msgId;
    private String title;
    private String content;
    private String send_date;

    public String getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSend_date() {
        return send_date;
    }
}
