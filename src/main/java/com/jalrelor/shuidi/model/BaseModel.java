package com.jalrelor.shuidi.model;

/**
 * The reply envelope as the ui.activity screens parse it: "ret" as text ("0" for success), "msg", "data".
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
