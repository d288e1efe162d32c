/*
 * Pairs an error object with a long code, both stored natively. Equality needs the same code and
 * equal errors, and a null error matches only another null.
 */
package ivan;

import go.Seq;

import java.util.Arrays;

public final class IvErr implements Seq.Proxy {
    static { Ivan.touch(); }

    /**
     * Raises the native reference count for this refnum and returns it, for use when the proxy is
     * handed back across the bridge.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    private final int refnum;

    IvErr(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }


    public IvErr() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    @Override public final boolean equals(Object o) {
        if (o == null || !(o instanceof IvErr)) {
            return false;
        }
        IvErr that = (IvErr)o;
        // The error is compared with its own equals method, so the result depends on how that
        // error type defines equality.
        Exception thisError = this.getError();
        Exception thatError = that.getError();
        if (thisError == null) {
            if (thatError != null) {
                return false;
            }
        } else if (!thisError.equals(thatError)) {
            return false;
        }
        if (this.getCode() != that.getCode()) {
            return false;
        }
        return true;
    }

    @Override public final int hashCode() {
        // The code is boxed to a Long before it is hashed.
        return Arrays.hashCode(new Object[] {getError(), getCode()});
    }

    @Override public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("IvErr").append("{");
        b.append("Error:").append(getError()).append(",");
        b.append("Code:").append(getCode()).append(",");
        return b.append("}").toString();
    }

    public final native Exception getError();
    public final native void setError(Exception v);

    public final native long getCode();
    public final native void setCode(long v);

}
