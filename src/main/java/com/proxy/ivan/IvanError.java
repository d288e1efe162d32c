package com.proxy.ivan;

/**
 * Error reported with a proxy state change: a numeric code and a message.
 */
public class IvanError {
    private int code;
    private String msg;

    public IvanError() {
    }

    public IvanError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
