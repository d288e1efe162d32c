/*
 * Native-backed record of an Sn, a user IP string and a port number kept as a long. Accessors
 * cross to native code on the refnum, and equals, hashCode and toString use the three fields as
 * read at call time.
 */
package ivan;

/**
 * 连接信息
 */
public final class TransRegSt implements go.Seq.Proxy {
	@Override
	public final int incRefnum() {
		go.Seq.incGoRef(this.refnum, this);
		return this.refnum;
	}

	private final int refnum;

	static {
		Ivan.touch();
	}

	TransRegSt(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}

	public TransRegSt() {
		this.refnum = __New();
		go.Seq.trackGoRef(this.refnum, this);
	}

	private static native int __New();

	/**
	 * 登录唯一标志SN
	 */
	public final native String getSn();

	public final native void setSn(String v);

	/**
	 * 接入用户IP
	 */
	public final native String getUserIp();

	public final native void setUserIp(String v);

	/**
	 * 穿透端口号
	 */
	public final native long getTransPort();

	public final native void setTransPort(long v);

	@Override
	public final boolean equals(Object o) {
		if (o == null || !(o instanceof TransRegSt)) {
			return false;
		}
		TransRegSt that = (TransRegSt) o;
		// Sn and UserIp compare null-safely and TransPort compares with ==; evaluation stops at
		// the first difference.
		return (this.getSn() == null ? that.getSn() == null : this.getSn().equals(that.getSn()))
			 && (this.getUserIp() == null ? that.getUserIp() == null : this.getUserIp().equals(that.getUserIp()))
			 && (this.getTransPort() == that.getTransPort())
			;
	}

	@Override
	public final int hashCode() {
		// Example: with Sn and UserIp both null and TransPort 0, the result is
		// ((31*1+0)*31+0)*31+0 = 29791, since null hashes to 0 and Long 0 hashes to 0.
		return java.util.Arrays.hashCode(new Object[] {getSn(), getUserIp(), getTransPort()});
	}

	@Override
	public final String toString() {
		StringBuilder b = new StringBuilder();
		b.append("TransRegSt").append("{");
		b.append("Sn:").append(getSn()).append(",");
		b.append("UserIp:").append(getUserIp()).append(",");
		b.append("TransPort:").append(getTransPort()).append(",");
		return b.append("}").toString();
	}

}
