/*
 * Exposes native packet helpers that build a protocol body from path, param and data bytes, pack
 * and unpack request packets, wrap a body with time and version bytes, and encrypt or decrypt a
 * packet. The unpack and decrypt steps declare Exception for failing input, and the others return
 * bytes directly. It holds no fields, so all instances compare equal.
 */
package ivan;

import go.Seq;

import java.util.Arrays;

public final class IvanProtocol implements Seq.Proxy {
    static { Ivan.touch(); }

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    private final int refnum;

    IvanProtocol(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }


    /**
     * Creates and registers a new native object, on which the helpers are then called.
     */
    public IvanProtocol() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    @Override public final boolean equals(Object o) {
        if (o == null || !(o instanceof IvanProtocol)) {
            return false;
        }
        return true;
    }

    @Override public final int hashCode() {
        return Arrays.hashCode(new Object[] {});
    }

    @Override public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("IvanProtocol").append("{");
        return b.append("}").toString();
    }

    // ToProtocolByte 协议体内容组成
    public final native byte[] toProtocolByte(byte[] path, byte[] param, byte[] dataByte);

    // TransPack 通过协议包信息返回请求包
    public final native byte[] transPack(byte[] rin);

    // TransUnPack 通过请求包信息返回协议包
    public final native byte[] transUnPack(byte[] in) throws Exception;

    // TxData 通过协议包信息返回加密包
    public final native byte[] txData(byte[] body, byte[] time, byte[] version);

    // ProtocolCrypt 对此协议加密
    public final native byte[] protocolCrypt(byte[] in);

    // ProtocolDeCrypt 对此协议解密
    public final native byte[] protocolDeCrypt(byte[] in) throws Exception;

}
