/*
 * Wraps a field-less native object; the Java class holds only the refnum that identifies it and
 * keeps it registered with Seq.
 */
package ivan;

import go.Seq;

import java.util.Arrays;

public final class HandleStServer implements Seq.Proxy {
    static { Ivan.touch(); }

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    private final int refnum;

    HandleStServer(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }


    public HandleStServer() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    @Override public final boolean equals(Object o) {
        if (o == null || !(o instanceof HandleStServer)) {
            return false;
        }
        // Every HandleStServer equals every other one because no state is compared, and the
        // matching hashCode returns 1 for all, the hash of an empty array.
        return true;
    }

    @Override public final int hashCode() {
        return Arrays.hashCode(new Object[] {});
    }

    @Override public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("HandleStServer").append("{");
        return b.append("}").toString();
    }
}
