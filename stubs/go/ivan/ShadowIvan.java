package go.ivan;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import ivan.AuthResult;
import ivan.BaseError;
import ivan.Ivan;
import ivan.ServiceCallback;
import ivan.StateListener;

/**
 * Stands in for the Go VPN library behind ivan.Ivan (its natives), as a Robolectric shadow: it
 * keeps what the core sets, answers the auth from it, holds the tunnel "up" from setupTun until
 * stopProxy and reports through the listener and callback the core registers. No traffic moves.
 */
@Implements(Ivan.class)
public class ShadowIvan {
    /** The address the stand-in hands the client inside the tunnel. */
    static final String USER_IP = "172.27.0.2";
    private static final Object lock = new Object();
    private static String serverAddr;
    private static String username;
    private static String password;
    private static String dnsAddr;
    private static String sid;
    private static long connectMode;
    private static long tunFd;
    private static boolean tunUp;
    private static boolean sessionEnded;
    private static StateListener stateListener;
    private static ServiceCallback serviceCallback;

    @Implementation
    protected static void setServerAddr(String addr) {
        serverAddr = addr;
    }

    @Implementation
    protected static void setUsername(String v) {
        username = v;
    }

    @Implementation
    protected static void setPassword(String v) {
        password = v;
    }

    @Implementation
    protected static void setDNSAddr(String addr) {
        dnsAddr = addr;
    }

    @Implementation
    protected static void setSID(String v) {
        sid = v;
    }

    @Implementation
    protected static void setConnectMode(long mode) {
        connectMode = mode;
    }

    @Implementation
    protected static void setConnectListener(StateListener cl) {
        stateListener = cl;
    }

    @Implementation
    protected static void setServiceCallback(ServiceCallback sc) {
        serviceCallback = sc;
    }

    /** Code 0 with the tunnel addresses when the address asked is the one set and a user is set. */
    @Implementation
    protected static AuthResult clientReqAuth(String ip) {
        AuthResult result = new AuthResult();
        if (ip == null || !ip.equals(serverAddr) || isEmpty(username) || isEmpty(password)) {
            result.setCode(2);
            result.setMsg("auth refused");
            return result;
        }
        result.setCode(0);
        result.setServerIp(host(serverAddr));
        result.setUserIp(USER_IP);
        result.setUserDNSFirst(host(dnsAddr));
        return result;
    }

    /** Answers the line's exit address: the server's host. */
    @Implementation
    protected static String setupNet(String addr, byte[] ips) throws Exception {
        if (!addr.equals(serverAddr)) {
            throw new Exception("no route to " + addr);
        }
        return host(addr);
    }

    @Implementation
    protected static String setupNetSwitch(String addr, byte[] ips) throws Exception {
        return setupNet(addr, ips);
    }

    @Implementation
    protected static void setupTun(long fd) {
        synchronized (lock) {
            tunFd = fd;
            tunUp = true;
            sessionEnded = false;
        }
    }

    /** The core marks the link up (1): the library reports connected (2). */
    @Implementation
    protected static void setConnectState(long state) {
        if (state == 1 && tunUp && stateListener != null) {
            stateListener.updateConnect(2, 0, null);
        }
    }

    @Implementation
    protected static BaseError readNet() {
        return awaitTunDown();
    }

    @Implementation
    protected static BaseError readTun() {
        return awaitTunDown();
    }

    @Implementation
    protected static BaseError sendKeepAlive() {
        return awaitTunDown();
    }

    /** The line's server answers the next heartbeat with 200: it has ended this client's session. */
    public static void serverEndsSession() {
        synchronized (lock) {
            sessionEnded = true;
            lock.notifyAll();
        }
    }

    @Implementation
    protected static BaseError heartBeat() {
        synchronized (lock) {
            while (tunUp && !sessionEnded) {
                try {
                    lock.wait();
                } catch (InterruptedException ignored) {
                    // like a native read, an interrupt does not end the wait
                }
            }
            if (tunUp) {
                sessionEnded = false;
                BaseError ended = new BaseError();
                ended.setCode(200);
                ended.setMsg("session ended by server");
                return ended;
            }
        }
        return awaitTunDown();
    }

    @Implementation
    protected static void stopProxy() {
        synchronized (lock) {
            tunUp = false;
            lock.notifyAll();
        }
        if (serviceCallback != null) {
            serviceCallback.stopBegin();
        }
    }

    /** The blocking calls return (code 0) once the tunnel is taken down. */
    private static BaseError awaitTunDown() {
        synchronized (lock) {
            while (tunUp) {
                try {
                    lock.wait();
                } catch (InterruptedException ignored) {
                    // like a native read, an interrupt does not end the wait
                }
            }
        }
        BaseError error = new BaseError();
        error.setCode(0);
        return error;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String host(String addr) {
        return addr == null || addr.lastIndexOf(':') < 0 ? addr : addr.substring(0, addr.lastIndexOf(':'));
    }
}
