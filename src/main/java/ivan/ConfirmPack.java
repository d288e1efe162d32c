/*
 * Wraps a native confirmation record: times, an interface name, identifiers, user network
 * settings, a raw byte form of the user address, and flow and rate counters. Every value is read
 * or written through native calls on the object named by its reference number, and constructors
 * register that number with Seq. equals and hashCode treat the byte array by content, so two
 * proxies whose arrays hold the same bytes match. Every other field compares by value or
 * null-aware string equality.
 */
package ivan;

import go.Seq;

import java.util.Arrays;

/**
 * Implements Seq.Proxy so instances cross the boundary by reference number. The static initializer
 * calls Ivan.touch once, when the class initializes.
 */
public final class ConfirmPack implements Seq.Proxy {
    static { Ivan.touch(); }
    
    /**
     * Final reference number for the native object. It is not part of equals or hashCode.
     */
    private final int refnum;

    /**
     * Adds a reference for this number through Seq before returning it, so the number handed out
     * stays tied to this proxy.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Package-private: wraps an existing reference number without creating a native object, then
     * registers this proxy for it.
     */
    ConfirmPack(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Public: obtains a new native object through __New and registers its number.
     */
    public ConfirmPack() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    /**
     * Checks sixteen fields in declaration order and stops at the first that differs; each check
     * makes a native call on both objects.
     */
    @Override public final boolean equals(Object o) {
        if (o == null || !(o instanceof ConfirmPack)) {
            return false;
        }
        ConfirmPack that = (ConfirmPack)o;
        if (this.getLastTime() != that.getLastTime()) {
            return false;
        }
        if (this.getExpireTime() != that.getExpireTime()) {
            return false;
        }
        {
        	// Strings use the null-aware pattern: both null match, one null fails, otherwise
        	// String.equals decides.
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
        	String thisv = this.getSocketToken();
        	String thatv = that.getSocketToken();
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
        if (this.getUserBandwidth() != that.getUserBandwidth()) {
            return false;
        }
        {
        	String thisv = this.getUserDnsFirst();
        	String thatv = that.getUserDnsFirst();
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
        	String thisv = this.getUserDnsSecond();
        	String thatv = that.getUserDnsSecond();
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
        	// The byte array goes through Arrays.equals, which compares contents, not references.
        	// A getter that returns a new array on each call still gives equal values
        	// for the same instance.
        	byte[] thisv = this.getUserIpByte();
        	byte[] thatv = that.getUserIpByte();
        	// Both arrays null counts as equal; a null on just one side fails here. Otherwise
        	// Arrays.equals, which also returns false for a null second argument, decides.
        	if (thisv == null) {
        		if (thatv != null) {
        			return false;
        		}
        	} else {
                if (!Arrays.equals(thisv, thatv)) {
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
        // The four flow and rate counters are longs compared by value; all four must match.
        if (this.getUserDownFlow() != that.getUserDownFlow()) {
            return false;
        }
        if (this.getUserUpFlow() != that.getUserUpFlow()) {
            return false;
        }
        if (this.getUserDownRate() != that.getUserDownRate()) {
            return false;
        }
        if (this.getUserUpRate() != that.getUserUpRate()) {
            return false;
        }
        return true;
    }
    
    /**
     * Hashes the same sixteen fields as equals, in the same order. A null byte array contributes 0
     * and an empty one 1, matching equals, which keeps null and empty apart.
     */
    @Override public final int hashCode() {
        // The byte array is hashed by content through its own Arrays.hashCode, matching equals.
        return Arrays.hashCode(new Object[] {getLastTime(), getExpireTime(), getIfcName(), getSn(), getSocketToken(), getUserBandwidth(), getUserDnsFirst(), getUserDnsSecond(), getUserIp(), Arrays.hashCode(getUserIpByte()), getUserNetMask(), getUserNetWork(), getUserDownFlow(), getUserUpFlow(), getUserDownRate(), getUserUpRate()});
    }
    
    /**
     * Lists every field as Name:value followed by a comma, then closes with a brace; a null string
     * prints as null.
     */
    @Override public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ConfirmPack").append("{");
        b.append("LastTime:").append(getLastTime()).append(",");
        b.append("ExpireTime:").append(getExpireTime()).append(",");
        b.append("IfcName:").append(getIfcName()).append(",");
        b.append("Sn:").append(getSn()).append(",");
        b.append("SocketToken:").append(getSocketToken()).append(",");
        b.append("UserBandwidth:").append(getUserBandwidth()).append(",");
        b.append("UserDnsFirst:").append(getUserDnsFirst()).append(",");
        b.append("UserDnsSecond:").append(getUserDnsSecond()).append(",");
        b.append("UserIp:").append(getUserIp()).append(",");
        b.append("UserIpByte:").append(getUserIpByte()).append(",");
        b.append("UserNetMask:").append(getUserNetMask()).append(",");
        b.append("UserNetWork:").append(getUserNetWork()).append(",");
        b.append("UserDownFlow:").append(getUserDownFlow()).append(",");
        b.append("UserUpFlow:").append(getUserUpFlow()).append(",");
        b.append("UserDownRate:").append(getUserDownRate()).append(",");
        b.append("UserUpRate:").append(getUserUpRate()).append(",");
        return b.append("}").toString();
    }

    public final native long getLastTime();
    public final native void setLastTime(long v);

    public final native long getExpireTime();
    public final native void setExpireTime(long v);

    public final native String getIfcName();
    public final native void setIfcName(String v);

    public final native String getSn();
    public final native void setSn(String v);

    public final native String getSocketToken();
    public final native void setSocketToken(String v);

    public final native long getUserBandwidth();
    public final native void setUserBandwidth(long v);

    public final native String getUserDnsFirst();
    public final native void setUserDnsFirst(String v);

    public final native String getUserDnsSecond();
    public final native void setUserDnsSecond(String v);

    public final native String getUserIp();
    public final native void setUserIp(String v);

    /**
     * Each call returns the array the native side gives, and the setter passes a Java array in.
     * Equality above relies on content, not on getting the same array instance back.
     */
    public final native byte[] getUserIpByte();
    public final native void setUserIpByte(byte[] v);

    public final native String getUserNetMask();
    public final native void setUserNetMask(String v);

    public final native String getUserNetWork();
    public final native void setUserNetWork(String v);

    /**
     * Counters are longs held natively; a setter call changes equals and hashCode results from
     * then on.
     */
    public final native long getUserDownFlow();
    public final native void setUserDownFlow(long v);

    public final native long getUserUpFlow();
    public final native void setUserUpFlow(long v);

    public final native long getUserDownRate();
    public final native void setUserDownRate(long v);

    public final native long getUserUpRate();
    public final native void setUserUpRate(long v);

}
