package com.jalrelor.shuidi.api;

import java.io.Serializable;

/**
 * The API's reply envelope: "ret" 0 for success, "code" and "msg" from the server, "data" the model.
 */
public class BaseResponse<T> implements Serializable {

    public int ret;
    public String code;
    public String msg;
    public T data;

    public BaseResponse() {
    }

    public BaseResponse(int ret, String code, String msg) {
        this.ret = ret;
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getRet() {
        return ret;
    }

    public T getData() {
        return data;
    }
}
