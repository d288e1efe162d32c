/*
 * Carries a heartbeat reply held natively: a serial string plus four long counters for user down
 * and up flow and down and up rate. Each getter and setter crosses into native code, so equals,
 * hashCode and toString read the current values on every call rather than a cached copy.
 */
package ivan;

import go.Seq;

import java.util.Arrays;

/*
HeartBeatSt 心跳返回
*/
public final class HeartBeatSt implements Seq.Proxy {
    static { Ivan.touch(); }

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    private final int refnum;

    HeartBeatSt(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }


    /**
     * Creates a fresh native object through __New, while the package-private constructor adopts
     * one that already exists.
     */
    public HeartBeatSt() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    @Override public final boolean equals(Object o) {
        if (o == null || !(o instanceof HeartBeatSt)) {
            return false;
        }
        HeartBeatSt that = (HeartBeatSt)o;
        String thisSn = this.getSn();
        String thatSn = that.getSn();
        // Sn may be null on either side; two nulls count as equal, and a null against a non-null
        // string does not.
        if (thisSn == null) {
            if (thatSn != null) {
                return false;
            }
        } else if (!thisSn.equals(thatSn)) {
            return false;
        }
        // The four counters are compared as primitive longs, so they must match exactly.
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

    @Override public final int hashCode() {
        // The longs are boxed here, so the hash matches equals only while no setter runs; a stored
        // instance whose fields change will hash differently.
        return Arrays.hashCode(new Object[] {getSn(), getUserDownFlow(), getUserUpFlow(), getUserDownRate(), getUserUpRate()});
    }

    @Override public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("HeartBeatSt").append("{");
        b.append("Sn:").append(getSn()).append(",");
        b.append("UserDownFlow:").append(getUserDownFlow()).append(",");
        b.append("UserUpFlow:").append(getUserUpFlow()).append(",");
        b.append("UserDownRate:").append(getUserDownRate()).append(",");
        b.append("UserUpRate:").append(getUserUpRate()).append(",");
        return b.append("}").toString();
    }

    public final native String getSn();
    public final native void setSn(String v);

    public final native long getUserDownFlow();
    public final native void setUserDownFlow(long v);

    public final native long getUserUpFlow();
    public final native void setUserUpFlow(long v);

    public final native long getUserDownRate();
    public final native void setUserDownRate(long v);

    public final native long getUserUpRate();
    public final native void setUserUpRate(long v);

}
