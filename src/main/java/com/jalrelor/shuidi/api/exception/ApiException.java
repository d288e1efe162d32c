/*
 * Unchecked exception carrying an error code, a message (also passed on as the exception message)
 * and extra data. The two-argument constructor sets the extra data to an empty string.
 */
package com.jalrelor.shuidi.api.exception;

public class ApiException extends RuntimeException {

    private final String errCode;

    private final String errMsg;

    private final String errData;

    public ApiException(String errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.errData = "";
    }

    public ApiException(String errCode, String errMsg, String errData) {
        super(errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.errData = errData;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getErrData() {
        return errData;
    }
}
