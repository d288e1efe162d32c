/*
 * Exposes native crypto and random helpers: random numbers and bytes, MD5 digests of bytes or
 * strings, XOR with a key, random strings and a device serial. It carries no fields, so every
 * instance compares equal and hashes to 1. Each helper is a native call on the object that the
 * refnum names.
 */
package ivan;

import go.Seq;

import java.util.Arrays;

public final class IvanCrypt implements Seq.Proxy {
    static { Ivan.touch(); }

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    private final int refnum;

    IvanCrypt(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }


    /**
     * Only this constructor creates a native object; Ivan's global crypt setter and getter pass
     * instances of this type to and from native code.
     */
    public IvanCrypt() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    @Override public final boolean equals(Object o) {
        if (o == null || !(o instanceof IvanCrypt)) {
            return false;
        }
        return true;
    }

    @Override public final int hashCode() {
        return Arrays.hashCode(new Object[] {});
    }

    @Override public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("IvanCrypt").append("{");
        return b.append("}").toString();
    }

    // MtRand 生成随机数
    public final native long mtRand(long min, long max);

    // Md5Byte md5byte32
    public final native byte[] md5Byte(byte[] data);

    // Md5String md5string32 返回16进制
    public final native String md5String(String data);

    // XorByte xor异或加密
    public final native byte[] xorByte(byte[] data, byte[] key);

    // RandByte 随机变量byte型数据
    public final native byte[] randByte(long l);

    // RandStr 随机变量string型数据
    public final native String randStr(String pk, long length);

    // GetSn  获取设备号字符串
    public final native String getSn();

}
