/*
 * Wraps a native object that exposes no fields, so the Java side only tracks its refnum across the
 * Seq bridge.
 */
package ivan;

import go.Seq;

import java.util.Arrays;

public final class HandleStAuth implements Seq.Proxy {
    static { Ivan.touch(); }

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    private final int refnum;

    HandleStAuth(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }


    public HandleStAuth() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    @Override public final boolean equals(Object o) {
        if (o == null || !(o instanceof HandleStAuth)) {
            return false;
        }
        // With no fields to compare, any two HandleStAuth instances are equal, and hashCode
        // agrees: Arrays.hashCode of an empty array is 1.
        return true;
    }

    @Override public final int hashCode() {
        return Arrays.hashCode(new Object[] {});
    }

    @Override public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("HandleStAuth").append("{");
        return b.append("}").toString();
    }
}
