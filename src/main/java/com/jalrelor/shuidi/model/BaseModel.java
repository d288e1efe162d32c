package com.jalrelor.shuidi.model;

/**
 * The older screens' reply envelope: "ret" read as text ("0" for success), "msg" and "data".
 */
public class BaseModel<T> {

    private String ret;
    private String msg;
    private String code;
    private T data;

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
