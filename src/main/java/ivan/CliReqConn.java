/*
 * Wraps a native connection request made of a session string and a forward port, both read and
 * written through native accessors on a reference-numbered object. equals and hashCode use both
 * fields, so two proxies for different native objects with the same values are equal.
 */
package ivan;

import go.Seq;

import java.util.Arrays;

public final class CliReqConn implements Seq.Proxy {
    static { Ivan.touch(); }
    
    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    CliReqConn(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public CliReqConn() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    @Override public final boolean equals(Object o) {
        if (o == null || !(o instanceof CliReqConn)) {
            return false;
        }
        CliReqConn that = (CliReqConn)o;
        {
        	String thisv = this.getSession();
        	String thatv = that.getSession();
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
        // The port is a long compared by value; a session match alone is not enough.
        if (this.getForwardPort() != that.getForwardPort()) {
            return false;
        }
        return true;
    }
    
    @Override public final int hashCode() {
        return Arrays.hashCode(new Object[] {getSession(), getForwardPort()});
    }
    
    /**
     * With session "s1" and port 8080 this gives CliReqConn{Session:s1,ForwardPort:8080,}.
     */
    @Override public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("CliReqConn").append("{");
        b.append("Session:").append(getSession()).append(",");
        b.append("ForwardPort:").append(getForwardPort()).append(",");
        return b.append("}").toString();
    }

    public final native String getSession();
    public final native void setSession(String v);

    public final native long getForwardPort();
    public final native void setForwardPort(long v);

}
