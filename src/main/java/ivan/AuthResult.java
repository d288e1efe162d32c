/*
 * Holds an authentication result whose twelve field values live on the native side. The Java
 * object keeps only an integer reference number, and every field is reached through the native
 * getters and setters. Each constructor registers that number with Seq so the native object stays
 * tied to this proxy. incRefnum adds a further reference when the proxy is handed out again.
 * equals, hashCode and toString read every field afresh through the getters, so their results
 * follow the current native values rather than any Java-side copy.
 */
package ivan;

import go.Seq;

import java.util.Arrays;

/**
 * Implements Seq.Proxy so the binding layer can pass instances across by reference number. The
 * static initializer calls Ivan.touch once, when the class is first initialized, before any
 * constructor runs.
 */
public final class AuthResult implements Seq.Proxy {
    static { Ivan.touch(); }
    
    /**
     * Reference number of the backing native object. It is final, so a proxy always stands for the
     * same object, and it plays no part in equals or hashCode.
     */
    private final int refnum;

    /**
     * Adds a reference for this number through Seq and returns the number, so the id handed out
     * stays tied to this proxy.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Package-private: wraps a reference number that already exists and registers this proxy for
     * it, without creating a new native object.
     */
    AuthResult(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Public: asks the native side for a fresh object through __New and registers the number it
     * returns, so every field starts at whatever value that side gives it.
     */
    public AuthResult() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    /**
     * Two proxies are equal when all twelve fields match, even if their reference numbers differ.
     * The checks stop at the first mismatch, and each one fetches the field from both objects
     * through a native call.
     */
    @Override public final boolean equals(Object o) {
        if (o == null || !(o instanceof AuthResult)) {
            return false;
        }
        AuthResult that = (AuthResult)o;
        if (this.getCode() != that.getCode()) {
            return false;
        }
        {
        	// Null-aware string comparison: two nulls count as equal and one null as different;
        	// otherwise String.equals decides. The same pattern repeats for every string field
        	// below.
        	String thisv = this.getMsg();
        	String thatv = that.getMsg();
        	if (thisv == null) {
        		if (thatv != null) {
        			return false;
        		}
        	} else {
                if (!thisv.equals(thatv)) {
        			return false;
        		}
        	}
        }
        {
        	String thisv = this.getSn();
        	String thatv = that.getSn();
        	if (thisv == null) {
        		if (thatv != null) {
        			return false;
        		}
        	} else {
                if (!thisv.equals(thatv)) {
        			return false;
        		}
        	}
        }
        {
        	String thisv = this.getServerIp();
        	String thatv = that.getServerIp();
        	if (thisv == null) {
        		if (thatv != null) {
        			return false;
        		}
        	} else {
                if (!thisv.equals(thatv)) {
        			return false;
        		}
        	}
        }
        // Long fields are compared by value with !=, so a bandwidth of 100 on one side and 100 on
        // the other match.
        if (this.getUserBandwidth() != that.getUserBandwidth()) {
            return false;
        }
        {
        	String thisv = this.getUserDNSFirst();
        	String thatv = that.getUserDNSFirst();
        	if (thisv == null) {
        		if (thatv != null) {
        			return false;
        		}
        	} else {
                if (!thisv.equals(thatv)) {
        			return false;
        		}
        	}
        }
        {
        	String thisv = this.getUserDNSSecond();
        	String thatv = that.getUserDNSSecond();
        	if (thisv == null) {
        		if (thatv != null) {
        			return false;
        		}
        	} else {
                if (!thisv.equals(thatv)) {
        			return false;
        		}
        	}
        }
        {
        	String thisv = this.getUserIp();
        	String thatv = that.getUserIp();
        	if (thisv == null) {
        		if (thatv != null) {
        			return false;
        		}
        	} else {
                if (!thisv.equals(thatv)) {
        			return false;
        		}
        	}
        }
        {
        	String thisv = this.getUserNetMask();
        	String thatv = that.getUserNetMask();
        	if (thisv == null) {
        		if (thatv != null) {
        			return false;
        		}
        	} else {
                if (!thisv.equals(thatv)) {
        			return false;
        		}
        	}
        }
        {
        	String thisv = this.getUserNetWork();
        	String thatv = that.getUserNetWork();
        	if (thisv == null) {
        		if (thatv != null) {
        			return false;
        		}
        	} else {
                if (!thisv.equals(thatv)) {
        			return false;
        		}
        	}
        }
        {
        	String thisv = this.getIfcName();
        	String thatv = that.getIfcName();
        	if (thisv == null) {
        		if (thatv != null) {
        			return false;
        		}
        	} else {
                if (!thisv.equals(thatv)) {
        			return false;
        		}
        	}
        }
        // Last check; reaching the return below means every field matched.
        if (this.getHeartbeatExitTimes() != that.getHeartbeatExitTimes()) {
            return false;
        }
        return true;
    }
    
    /**
     * Boxes the same twelve fields that equals compares and hashes the array, so equal objects
     * hash alike. Setters change these values, so an instance changed after it went into a
     * hash-based collection is no longer found under its old hash.
     */
    @Override public final int hashCode() {
        return Arrays.hashCode(new Object[] {getCode(), getMsg(), getSn(), getServerIp(), getUserBandwidth(), getUserDNSFirst(), getUserDNSSecond(), getUserIp(), getUserNetMask(), getUserNetWork(), getIfcName(), getHeartbeatExitTimes()});
    }
    
    /**
     * Builds Name{Field:value,...} with a comma after every field, the last one too. With Code 5
     * and Msg null the text begins AuthResult{Code:5,Msg:null, because a null string appends as
     * null.
     */
    @Override public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("AuthResult").append("{");
        b.append("Code:").append(getCode()).append(",");
        b.append("Msg:").append(getMsg()).append(",");
        b.append("Sn:").append(getSn()).append(",");
        b.append("ServerIp:").append(getServerIp()).append(",");
        b.append("UserBandwidth:").append(getUserBandwidth()).append(",");
        b.append("UserDNSFirst:").append(getUserDNSFirst()).append(",");
        b.append("UserDNSSecond:").append(getUserDNSSecond()).append(",");
        b.append("UserIp:").append(getUserIp()).append(",");
        b.append("UserNetMask:").append(getUserNetMask()).append(",");
        b.append("UserNetWork:").append(getUserNetWork()).append(",");
        b.append("IfcName:").append(getIfcName()).append(",");
        b.append("HeartbeatExitTimes:").append(getHeartbeatExitTimes()).append(",");
        return b.append("}").toString();
    }

    /**
     * Each getter and setter is a native call that reads or writes that field on the native
     * object; nothing is cached in Java.
     */
    public final native long getCode();
    public final native void setCode(long v);

    public final native String getMsg();
    public final native void setMsg(String v);

    public final native String getSn();
    public final native void setSn(String v);

    public final native String getServerIp();
    public final native void setServerIp(String v);

    public final native long getUserBandwidth();
    public final native void setUserBandwidth(long v);

    public final native String getUserDNSFirst();
    public final native void setUserDNSFirst(String v);

    public final native String getUserDNSSecond();
    public final native void setUserDNSSecond(String v);

    public final native String getUserIp();
    public final native void setUserIp(String v);

    public final native String getUserNetMask();
    public final native void setUserNetMask(String v);

    public final native String getUserNetWork();
    public final native void setUserNetWork(String v);

    public final native String getIfcName();
    public final native void setIfcName(String v);

    public final native long getHeartbeatExitTimes();
    public final native void setHeartbeatExitTimes(long v);

}
