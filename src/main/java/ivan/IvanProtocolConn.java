/*
 * Holds one protocol packet as thirteen native byte-array fields, from PIN and version through the
 * length fields, path, param, salt, MD5 and data. Every getter and setter crosses into native
 * code, and equals, hashCode and toString read the fields afresh on each call. Equality and
 * hashing both work on array content, so two packets with the same bytes in every field match even
 * when their arrays are distinct objects.
 */
package ivan;

import go.Seq;

import java.util.Arrays;

/*
IvanProtocolConn 协议体内容结构
*/
public final class IvanProtocolConn implements Seq.Proxy {
    static { Ivan.touch(); }

    /**
     * Bumps the native reference count for this packet's refnum and returns it, so the native side
     * keeps the packet while holding it.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    private final int refnum;

    /**
     * Adopts an existing native packet by refnum; HandleCom.getUnPak returns instances of this
     * type.
     */
    IvanProtocolConn(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }


    /**
     * Allocates a new native packet through __New and registers it, after which the fields are
     * filled through the setters.
     */
    public IvanProtocolConn() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    @Override public final boolean equals(Object o) {
        if (o == null || !(o instanceof IvanProtocolConn)) {
            return false;
        }
        IvanProtocolConn that = (IvanProtocolConn)o;
        // Each field pair is fetched once and compared by content with Arrays.equals. A null array
        // equals only another null, so an empty array and null count as different.
        byte[] thisPIN = this.getPIN();
        byte[] thatPIN = that.getPIN();
        if (thisPIN == null) {
            if (thatPIN != null) {
                return false;
            }
        } else if (!Arrays.equals(thisPIN, thatPIN)) {
            return false;
        }
        // Fields are checked in a fixed order and the first mismatch returns false, so the
        // remaining native getters are skipped.
        byte[] thisVersion = this.getVersion();
        byte[] thatVersion = that.getVersion();
        if (thisVersion == null) {
            if (thatVersion != null) {
                return false;
            }
        } else if (!Arrays.equals(thisVersion, thatVersion)) {
            return false;
        }
        // Length fields are compared as raw bytes, not as decoded numbers.
        byte[] thisHeaderLen = this.getHeaderLen();
        byte[] thatHeaderLen = that.getHeaderLen();
        if (thisHeaderLen == null) {
            if (thatHeaderLen != null) {
                return false;
            }
        } else if (!Arrays.equals(thisHeaderLen, thatHeaderLen)) {
            return false;
        }
        byte[] thisTotalLen = this.getTotalLen();
        byte[] thatTotalLen = that.getTotalLen();
        if (thisTotalLen == null) {
            if (thatTotalLen != null) {
                return false;
            }
        } else if (!Arrays.equals(thisTotalLen, thatTotalLen)) {
            return false;
        }
        byte[] thisProtocol = this.getProtocol();
        byte[] thatProtocol = that.getProtocol();
        if (thisProtocol == null) {
            if (thatProtocol != null) {
                return false;
            }
        } else if (!Arrays.equals(thisProtocol, thatProtocol)) {
            return false;
        }
        // Timestamp takes part in equality, so two packets that are identical except for their
        // timestamp bytes are unequal.
        byte[] thisTimestamp = this.getTimestamp();
        byte[] thatTimestamp = that.getTimestamp();
        if (thisTimestamp == null) {
            if (thatTimestamp != null) {
                return false;
            }
        } else if (!Arrays.equals(thisTimestamp, thatTimestamp)) {
            return false;
        }
        byte[] thisPathLen = this.getPathLen();
        byte[] thatPathLen = that.getPathLen();
        if (thisPathLen == null) {
            if (thatPathLen != null) {
                return false;
            }
        } else if (!Arrays.equals(thisPathLen, thatPathLen)) {
            return false;
        }
        byte[] thisPath = this.getPath();
        byte[] thatPath = that.getPath();
        if (thisPath == null) {
            if (thatPath != null) {
                return false;
            }
        } else if (!Arrays.equals(thisPath, thatPath)) {
            return false;
        }
        byte[] thisParamLen = this.getParamLen();
        byte[] thatParamLen = that.getParamLen();
        if (thisParamLen == null) {
            if (thatParamLen != null) {
                return false;
            }
        } else if (!Arrays.equals(thisParamLen, thatParamLen)) {
            return false;
        }
        byte[] thisParam = this.getParam();
        byte[] thatParam = that.getParam();
        if (thisParam == null) {
            if (thatParam != null) {
                return false;
            }
        } else if (!Arrays.equals(thisParam, thatParam)) {
            return false;
        }
        // Salt and Md5 are compared like any other field; no digest is recomputed or verified
        // here.
        byte[] thisSalt = this.getSalt();
        byte[] thatSalt = that.getSalt();
        if (thisSalt == null) {
            if (thatSalt != null) {
                return false;
            }
        } else if (!Arrays.equals(thisSalt, thatSalt)) {
            return false;
        }
        byte[] thisMd5 = this.getMd5();
        byte[] thatMd5 = that.getMd5();
        if (thisMd5 == null) {
            if (thatMd5 != null) {
                return false;
            }
        } else if (!Arrays.equals(thisMd5, thatMd5)) {
            return false;
        }
        byte[] thisData = this.getData();
        byte[] thatData = that.getData();
        if (thisData == null) {
            if (thatData != null) {
                return false;
            }
        } else if (!Arrays.equals(thisData, thatData)) {
            return false;
        }
        // Reaching here means all thirteen fields matched by content or were both null.
        return true;
    }

    @Override public final int hashCode() {
        // deepHashCode hashes each byte array by content, which keeps hashCode consistent with the
        // Arrays.equals checks. For example, a field holding {1} contributes Arrays.hashCode = 31
        // + 1 = 32, and each null field contributes 0.
        return Arrays.deepHashCode(new Object[] {getPIN(), getVersion(), getHeaderLen(), getTotalLen(), getProtocol(), getTimestamp(), getPathLen(), getPath(), getParamLen(), getParam(), getSalt(), getMd5(), getData()});
    }

    @Override public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("IvanProtocolConn").append("{");
        // Byte arrays go through StringBuilder.append(Object), which prints the array's type and
        // identity hash rather than its bytes.
        b.append("PIN:").append(getPIN()).append(",");
        b.append("Version:").append(getVersion()).append(",");
        b.append("HeaderLen:").append(getHeaderLen()).append(",");
        b.append("TotalLen:").append(getTotalLen()).append(",");
        b.append("Protocol:").append(getProtocol()).append(",");
        b.append("Timestamp:").append(getTimestamp()).append(",");
        b.append("PathLen:").append(getPathLen()).append(",");
        b.append("Path:").append(getPath()).append(",");
        b.append("ParamLen:").append(getParamLen()).append(",");
        b.append("Param:").append(getParam()).append(",");
        b.append("Salt:").append(getSalt()).append(",");
        b.append("Md5:").append(getMd5()).append(",");
        b.append("Data:").append(getData()).append(",");
        return b.append("}").toString();
    }

    // Version 协议信息
    public final native byte[] getVersion();
    /**
     * Setters replace the native field's value, so changing any field after the object is placed
     * in a hash set or map changes its hashCode.
     */
    public final native void setVersion(byte[] v);

    // PIN PIN码
    public final native byte[] getPIN();
    public final native void setPIN(byte[] v);

    // HeaderLen 包头体长
    public final native byte[] getHeaderLen();
    public final native void setHeaderLen(byte[] v);

    // TotalLen 总体包长
    public final native byte[] getTotalLen();
    public final native void setTotalLen(byte[] v);

    // Protocol 协议版本号字节
    public final native byte[] getProtocol();
    public final native void setProtocol(byte[] v);

    // Timestamp 时间戳
    public final native byte[] getTimestamp();
    public final native void setTimestamp(byte[] v);

    // PathLen 路径PATH 固定字节
    public final native byte[] getPathLen();
    public final native void setPathLen(byte[] v);

    // Path 路径 PATH
    public final native byte[] getPath();
    public final native void setPath(byte[] v);

    // ParamLen 路径PARAM 固定字节
    public final native byte[] getParamLen();
    public final native void setParamLen(byte[] v);

    // Param 路径PARAM
    public final native byte[] getParam();
    public final native void setParam(byte[] v);

    // Salt 数据层通用盐
    public final native byte[] getSalt();
    public final native void setSalt(byte[] v);

    // Md5 数据Md5校验
    public final native byte[] getMd5();
    public final native void setMd5(byte[] v);

    // Data 数据
    public final native byte[] getData();
    public final native void setData(byte[] v);

}
