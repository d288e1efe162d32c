/*
 * Wraps a native error record with a numeric code and a message, reached only through native
 * accessors keyed by the object's reference number. Equality, hashing and text form are all built
 * from those two fields.
 */
package ivan;

import go.Seq;

import java.util.Arrays;

public final class BaseError implements Seq.Proxy {
    static { Ivan.touch(); }
    
    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    BaseError(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public BaseError() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    /**
     * Equal when both the code and the message match, with two null messages counting as equal;
     * the reference number is ignored.
     */
    @Override public final boolean equals(Object o) {
        if (o == null || !(o instanceof BaseError)) {
            return false;
        }
        BaseError that = (BaseError)o;
        if (this.getCode() != that.getCode()) {
            return false;
        }
        {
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
        return true;
    }
    
    @Override public final int hashCode() {
        return Arrays.hashCode(new Object[] {getCode(), getMsg()});
    }
    
    /**
     * With Code 7 and Msg "x" this gives BaseError{Code:7,Msg:x,}, keeping the trailing comma
     * before the brace.
     */
    @Override public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("BaseError").append("{");
        b.append("Code:").append(getCode()).append(",");
        b.append("Msg:").append(getMsg()).append(",");
        return b.append("}").toString();
    }

    public final native long getCode();
    public final native void setCode(long v);

    public final native String getMsg();
    public final native void setMsg(String v);

}
