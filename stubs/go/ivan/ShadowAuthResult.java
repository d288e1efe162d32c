/*
 * Under Robolectric, each AuthResult accessor here reads or writes a plain Java field, where the
 * real gomobile class calls into Go.
 */
package go.ivan;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import ivan.AuthResult;

/**
 * Stands in for the Go value behind ivan.AuthResult: holds the fields the core reads.
 */
@Implements(AuthResult.class)
public class ShadowAuthResult {
    private long code;
    private String msg;
    private String serverIp;
    private String userIp;
    private String userDNSFirst;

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

    @Implementation
    protected String getServerIp() {
        return serverIp;
    }

    @Implementation
    protected void setServerIp(String v) {
        serverIp = v;
    }

    @Implementation
    protected String getUserIp() {
        return userIp;
    }

    @Implementation
    protected void setUserIp(String v) {
        userIp = v;
    }

    @Implementation
    protected String getUserDNSFirst() {
        return userDNSFirst;
    }

    @Implementation
    protected void setUserDNSFirst(String v) {
        userDNSFirst = v;
    }
}
