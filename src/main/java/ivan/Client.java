/*
 * Wraps a native client record with nineteen fields: identity strings, numeric modes and states, a
 * byte flag, address strings and two booleans. Every value stays on the native side and is read or
 * written through native calls keyed by the reference number. Constructors register that number
 * with Seq, so the proxy and the native object stay linked. equals, hashCode and toString each
 * fetch all nineteen fields afresh, so every call crosses the boundary once per field and reflects
 * the latest setter calls.
 */
package ivan;

import go.Seq;

import java.util.Arrays;

/**
 * Implements Seq.Proxy so instances can be passed across by reference number. The static
 * initializer calls Ivan.touch once, on class initialization.
 */
public final class Client implements Seq.Proxy {
    static { Ivan.touch(); }
    
    /**
     * Final reference number naming the backing native object. It is left out of equals and
     * hashCode, so equality depends only on field values.
     */
    private final int refnum;

    /**
     * Adds a reference through Seq and returns the same number, so the number handed out stays
     * tied to this proxy.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Package-private: adopts an existing reference number and registers this proxy for it; no new
     * native object is made.
     */
    Client(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Public: creates a new native object through __New and registers the number it returns.
     */
    public Client() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    /**
     * Compares all nineteen fields in declaration order and returns false at the first difference,
     * so later getters are not called once a mismatch is found.
     */
    @Override public final boolean equals(Object o) {
        if (o == null || !(o instanceof Client)) {
            return false;
        }
        Client that = (Client)o;
        {
        	// Strings use the null-aware pattern: both null match, exactly one null fails,
        	// otherwise String.equals decides.
        	String thisv = this.getSID();
        	String thatv = that.getSID();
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
        	String thisv = this.getUsername();
        	String thatv = that.getUsername();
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
        	String thisv = this.getPassword();
        	String thatv = that.getPassword();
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
        	String thisv = this.getDeviceSn();
        	String thatv = that.getDeviceSn();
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
        	String thisv = this.getDeviceType();
        	String thatv = that.getDeviceType();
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
        // Long fields such as Uid and VipTime are compared by value with !=.
        if (this.getUid() != that.getUid()) {
            return false;
        }
        {
        	String thisv = this.getImei();
        	String thatv = that.getImei();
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
        if (this.getVipTime() != that.getVipTime()) {
            return false;
        }
        if (this.getSpeedLimit() != that.getSpeedLimit()) {
            return false;
        }
        if (this.getConnectMode() != that.getConnectMode()) {
            return false;
        }
        if (this.getConnectState() != that.getConnectState()) {
            return false;
        }
        // NetFlag is a primitive byte, so != compares the signed values directly.
        if (this.getNetFlag() != that.getNetFlag()) {
            return false;
        }
        {
        	String thisv = this.getServerAddr();
        	String thatv = that.getServerAddr();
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
        	String thisv = this.getDNSAddr();
        	String thatv = that.getDNSAddr();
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
        	String thisv = this.getDNS();
        	String thatv = that.getDNS();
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
        // Running and LogOpen are primitive booleans; they must match exactly, or the objects
        // differ.
        if (this.getRunning() != that.getRunning()) {
            return false;
        }
        if (this.getClientType() != that.getClientType()) {
            return false;
        }
        if (this.getLastReceiveTime() != that.getLastReceiveTime()) {
            return false;
        }
        // Last check; reaching the return below means all nineteen fields matched.
        if (this.getLogOpen() != that.getLogOpen()) {
            return false;
        }
        return true;
    }
    
    /**
     * Autoboxes each field, so the byte and booleans become Byte and Boolean, and hashes the array
     * in the same order equals uses, so equal objects hash alike. A setter call afterwards changes
     * the hash.
     */
    @Override public final int hashCode() {
        return Arrays.hashCode(new Object[] {getSID(), getUsername(), getPassword(), getDeviceSn(), getDeviceType(), getUid(), getImei(), getVipTime(), getSpeedLimit(), getConnectMode(), getConnectState(), getNetFlag(), getServerAddr(), getDNSAddr(), getDNS(), getRunning(), getClientType(), getLastReceiveTime(), getLogOpen()});
    }
    
    /**
     * Appends every field as Name:value followed by a comma, then closes with a brace. A null
     * string prints as null, and booleans print as true or false, as in Running:true,.
     */
    @Override public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Client").append("{");
        b.append("SID:").append(getSID()).append(",");
        b.append("Username:").append(getUsername()).append(",");
        b.append("Password:").append(getPassword()).append(",");
        b.append("DeviceSn:").append(getDeviceSn()).append(",");
        b.append("DeviceType:").append(getDeviceType()).append(",");
        b.append("Uid:").append(getUid()).append(",");
        b.append("Imei:").append(getImei()).append(",");
        b.append("VipTime:").append(getVipTime()).append(",");
        b.append("SpeedLimit:").append(getSpeedLimit()).append(",");
        b.append("ConnectMode:").append(getConnectMode()).append(",");
        b.append("ConnectState:").append(getConnectState()).append(",");
        b.append("NetFlag:").append(getNetFlag()).append(",");
        b.append("ServerAddr:").append(getServerAddr()).append(",");
        b.append("DNSAddr:").append(getDNSAddr()).append(",");
        b.append("DNS:").append(getDNS()).append(",");
        b.append("Running:").append(getRunning()).append(",");
        b.append("ClientType:").append(getClientType()).append(",");
        b.append("LastReceiveTime:").append(getLastReceiveTime()).append(",");
        b.append("LogOpen:").append(getLogOpen()).append(",");
        return b.append("}").toString();
    }

    /**
     * Every accessor below is a native call on the object named by refnum; setters take effect on
     * the native side right away.
     */
    public final native String getSID();
    public final native void setSID(String v);

    public final native String getUsername();
    public final native void setUsername(String v);

    public final native String getPassword();
    public final native void setPassword(String v);

    public final native String getDeviceSn();
    public final native void setDeviceSn(String v);

    public final native String getDeviceType();
    public final native void setDeviceType(String v);

    public final native long getUid();
    public final native void setUid(long v);

    public final native String getImei();
    public final native void setImei(String v);

    public final native long getVipTime();
    public final native void setVipTime(long v);

    public final native long getSpeedLimit();
    public final native void setSpeedLimit(long v);

    public final native long getConnectMode();
    public final native void setConnectMode(long v);

    public final native long getConnectState();
    public final native void setConnectState(long v);

    /**
     * The flag travels as a Java byte, signed from -128 to 127.
     */
    public final native byte getNetFlag();
    public final native void setNetFlag(byte v);

    public final native String getServerAddr();
    public final native void setServerAddr(String v);

    public final native String getDNSAddr();
    public final native void setDNSAddr(String v);

    public final native String getDNS();
    public final native void setDNS(String v);

    public final native boolean getRunning();
    public final native void setRunning(boolean v);

    public final native long getClientType();
    public final native void setClientType(long v);

    public final native long getLastReceiveTime();
    public final native void setLastReceiveTime(long v);

    public final native boolean getLogOpen();
    public final native void setLogOpen(boolean v);

}
