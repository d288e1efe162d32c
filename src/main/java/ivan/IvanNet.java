/*
 * Offers native network helpers: a byte-to-bit string, a random port from a pool, converting an IP
 * mask string to a number, and a LAN address check. With no fields, every instance equals every
 * other and hashes to 1.
 */
package ivan;

import go.Seq;

import java.util.Arrays;

public final class IvanNet implements Seq.Proxy {
    static { Ivan.touch(); }

    /**
     * Adds one native reference for this refnum before returning it, which keeps the native object
     * alive while it is in use there.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    private final int refnum;

    IvanNet(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }


    public IvanNet() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    @Override public final boolean equals(Object o) {
        if (o == null || !(o instanceof IvanNet)) {
            return false;
        }
        return true;
    }

    @Override public final int hashCode() {
        return Arrays.hashCode(new Object[] {});
    }

    @Override public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("IvanNet").append("{");
        return b.append("}").toString();
    }

    // TransByteToBit 将 byte转换成bit
    public final native String transByteToBit(long b, long l);

    // GetRandPort 从端口池子中间随机生成一个端口
    public final native long getRandPort();

    // IpMaskToInt 将 IP掩码转换成 int类型掩码
    public final native long ipMaskToInt(String v) throws Exception;

    // IsLanIp 返回是否是局域网 ip
    public final native boolean isLanIp(String v);

}
