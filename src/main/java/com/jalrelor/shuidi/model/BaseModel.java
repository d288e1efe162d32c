package com.jalrelor.shuidi.model;

/**
 * The older screens' reply envelope: "ret" read as text ("0" for success), "msg" and "data".
 */
public class BaseModel<T> {

    private String ret;
    private String msg;
    private T data;

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
