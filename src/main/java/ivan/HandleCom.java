/*
 * Wraps a native routing-table record whose only field, UnPak, is an IvanProtocolConn reached
 * through native getter and setter calls. Both constructors register the proxy against its refnum.
 * Equality, hashing and text form all read UnPak live, so they follow whatever the native side
 * holds at call time.
 */
package ivan;

import go.Seq;

import java.util.Arrays;

/*
HandleCom 路由表
*/
public final class HandleCom implements Seq.Proxy {
    static { Ivan.touch(); }

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    private final int refnum;

    /**
     * Adopts an existing native object by refnum; no new object is created.
     */
    HandleCom(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }


    public HandleCom() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    @Override public final boolean equals(Object o) {
        if (o == null || !(o instanceof HandleCom)) {
            return false;
        }
        HandleCom that = (HandleCom)o;
        // Null-safe comparison: two null UnPak values are equal, and otherwise
        // IvanProtocolConn.equals decides by comparing field content.
        IvanProtocolConn thisUnPak = this.getUnPak();
        IvanProtocolConn thatUnPak = that.getUnPak();
        if (thisUnPak == null) {
            if (thatUnPak != null) {
                return false;
            }
        } else if (!thisUnPak.equals(thatUnPak)) {
            return false;
        }
        return true;
    }

    @Override public final int hashCode() {
        return Arrays.hashCode(new Object[] {getUnPak()});
    }

    @Override public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("HandleCom").append("{");
        b.append("UnPak:").append(getUnPak()).append(",");
        return b.append("}").toString();
    }

    public final native IvanProtocolConn getUnPak();
    public final native void setUnPak(IvanProtocolConn v);
}
