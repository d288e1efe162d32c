/*
 * Wraps a native command response holding a command number, a result code and a message, all
 * reached through native accessors keyed by a reference number. equals, hashCode and toString are
 * built from these three fields only.
 */
package ivan;

import go.Seq;

import java.util.Arrays;

public final class CmdResp implements Seq.Proxy {
    static { Ivan.touch(); }
    
    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    CmdResp(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public CmdResp() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    /**
     * Equal when the command number, the code and the message all match. Messages compare
     * null-aware, and the reference numbers are ignored.
     */
    @Override public final boolean equals(Object o) {
        if (o == null || !(o instanceof CmdResp)) {
            return false;
        }
        CmdResp that = (CmdResp)o;
        if (this.getCmd() != that.getCmd()) {
            return false;
        }
        if (this.getCode() != that.getCode()) {
            return false;
        }
        {
        	String thisv = this.getMsg();
        	String thatv = that.getMsg();
        	if (thisv == null) {
        		if (thatv != null) {
        			return false;
        		}
        	} else {
                if (!thisv.equals(thatv)) {
        			return false;
        		}
        	}
        }
        return true;
    }
    
    /**
     * Hashes the same three fields as equals, in the same order, so equal responses hash alike.
     */
    @Override public final int hashCode() {
        return Arrays.hashCode(new Object[] {getCmd(), getCode(), getMsg()});
    }
    
    /**
     * With Cmd 2, Code 0 and Msg "ok" this gives CmdResp{Cmd:2,Code:0,Msg:ok,}.
     */
    @Override public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("CmdResp").append("{");
        b.append("Cmd:").append(getCmd()).append(",");
        b.append("Code:").append(getCode()).append(",");
        b.append("Msg:").append(getMsg()).append(",");
        return b.append("}").toString();
    }

    public final native long getCmd();
    public final native void setCmd(long v);

    public final native long getCode();
    public final native void setCode(long v);

    public final native String getMsg();
    public final native void setMsg(String v);

}
