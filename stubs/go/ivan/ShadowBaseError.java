package go.ivan;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import ivan.BaseError;

/**
 * Stands in for the Go value behind ivan.BaseError: a code and a message.
 */
@Implements(BaseError.class)
public class ShadowBaseError {
    private long code;
    private String msg;

    @Implementation
    protected long getCode() {
        return code;
    }

    @Implementation
    protected void setCode(long v) {
        code = v;
    }

    @Implementation
    protected String getMsg() {
        return msg;
    }

    @Implementation
    protected void setMsg(String v) {
        msg = v;
    }
}
