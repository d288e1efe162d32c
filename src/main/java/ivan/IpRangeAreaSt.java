/*
 * Holds a native IP range record of three longs, Num, FirstInt and LastInt, which are read and
 * written through native accessors; equality and hashing use all three.
 */
package ivan;

import go.Seq;

import java.util.Arrays;

public final class IpRangeAreaSt implements Seq.Proxy {
    static { Ivan.touch(); }

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    private final int refnum;

    IpRangeAreaSt(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }


    /**
     * The public constructor asks native code for a new object and registers it, and the refnum
     * stays fixed for the proxy's life.
     */
    public IpRangeAreaSt() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    @Override public final boolean equals(Object o) {
        if (o == null || !(o instanceof IpRangeAreaSt)) {
            return false;
        }
        IpRangeAreaSt that = (IpRangeAreaSt)o;
        // Fields are checked in declaration order and the first mismatch returns false, so the
        // later getters are not called.
        if (this.getNum() != that.getNum()) {
            return false;
        }
        if (this.getFirstInt() != that.getFirstInt()) {
            return false;
        }
        if (this.getLastInt() != that.getLastInt()) {
            return false;
        }
        return true;
    }

    @Override public final int hashCode() {
        // Example: Num 1, FirstInt 10, LastInt 20 hash as boxed Longs hashing to 1, 10 and 20,
        // giving 31*1+1=32, then 32*31+10=1002, then 1002*31+20=31082.
        return Arrays.hashCode(new Object[] {getNum(), getFirstInt(), getLastInt()});
    }

    @Override public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("IpRangeAreaSt").append("{");
        b.append("Num:").append(getNum()).append(",");
        b.append("FirstInt:").append(getFirstInt()).append(",");
        b.append("LastInt:").append(getLastInt()).append(",");
        return b.append("}").toString();
    }

    public final native long getNum();
    public final native void setNum(long v);

    public final native long getFirstInt();
    public final native void setFirstInt(long v);

    public final native long getLastInt();
    public final native void setLastInt(long v);

}
