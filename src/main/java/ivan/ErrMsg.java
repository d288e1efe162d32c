/*
 * Wraps a native record holding one Exception, read and written through native accessors keyed by
 * a reference number. Equality and hashing rest entirely on that exception object.
 */
package ivan;

import go.Seq;

import java.util.Arrays;

public final class ErrMsg implements Seq.Proxy {
    static { Ivan.touch(); }
    
    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    ErrMsg(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public ErrMsg() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    /**
     * Both errors null counts as equal. Otherwise the returned exception's own equals decides, and
     * Throwable does not override Object.equals, so unless a subclass does, only the same instance
     * matches.
     */
    @Override public final boolean equals(Object o) {
        if (o == null || !(o instanceof ErrMsg)) {
            return false;
        }
        ErrMsg that = (ErrMsg)o;
        {
        	Exception thisv = this.getErr();
        	Exception thatv = that.getErr();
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
        return true;
    }
    
    /**
     * Hashes a one-element array holding the exception. That uses its hashCode, which is
     * identity-based unless a subclass overrides it, so it stays consistent with equals.
     */
    @Override public final int hashCode() {
        return Arrays.hashCode(new Object[] {getErr()});
    }
    
    /**
     * The exception appends through its toString, or as null when absent, giving for example
     * ErrMsg{Err:null,}.
     */
    @Override public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ErrMsg").append("{");
        b.append("Err:").append(getErr()).append(",");
        return b.append("}").toString();
    }

    public final native Exception getErr();
    public final native void setErr(Exception v);

}
