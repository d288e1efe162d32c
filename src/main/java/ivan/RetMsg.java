/*
 * Message object whose code, text and byte payload live in a native object; each getter and setter
 * crosses to native code through the refnum registered with go.Seq. Value semantics come from
 * reading all three fields back, and equals and hashCode agree because both treat the payload by
 * content.
 */
package ivan;

/**
 * 返回消息
 */
public final class RetMsg implements go.Seq.Proxy {
	@Override
	public final int incRefnum() {
		go.Seq.incGoRef(this.refnum, this);
		return this.refnum;
	}

	private final int refnum;

	static {
		Ivan.touch();
	}

	RetMsg(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}

	public RetMsg() {
		this.refnum = __New();
		go.Seq.trackGoRef(this.refnum, this);
	}

	private static native int __New();

	/**
	 * 返回代码
	 */
	public final native long getCode();

	public final native void setCode(long v);

	/**
	 * 返回消息
	 */
	public final native String getMsg();

	public final native void setMsg(String v);

	/**
	 * 返回内容数据
	 */
	public final native byte[] getRet();

	public final native void setRet(byte[] v);

	@Override
	public final boolean equals(Object o) {
		if (o == null || !(o instanceof RetMsg)) {
			return false;
		}
		// Code is compared with ==, and Msg is compared null-safely, so two null messages match.
		RetMsg that = (RetMsg) o;
		// Ret is compared by array content.
		return (this.getCode() == that.getCode())
			 && (this.getMsg() == null ? that.getMsg() == null : this.getMsg().equals(that.getMsg()))
			 && java.util.Arrays.equals(this.getRet(), that.getRet())
			;
	}

	@Override
	public final int hashCode() {
		// Hashes the byte array by content, matching equals.
		return java.util.Arrays.deepHashCode(new Object[] {getCode(), getMsg(), getRet()});
	}

	@Override
	public final String toString() {
		// Output has the form RetMsg{Code:n,Msg:text,Ret:...,} with a trailing comma before the
		// brace; a null Msg prints as null.
		StringBuilder b = new StringBuilder();
		b.append("RetMsg").append("{");
		b.append("Code:").append(getCode()).append(",");
		b.append("Msg:").append(getMsg()).append(",");
		b.append("Ret:").append(getRet()).append(",");
		return b.append("}").toString();
	}

}
