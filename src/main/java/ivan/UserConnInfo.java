/*
 * Native-backed connection record of password, username, inbound and outbound IP and port strings,
 * total down and up flow, and connection time, all held in the native object behind the refnum.
 * Ports are kept as strings, while the flow totals and time are longs. Every accessor is native,
 * so equals, hashCode and toString each make up to nine native reads per object.
 */
package ivan;

/**
 * 连接信息
 */
public final class UserConnInfo implements go.Seq.Proxy {
	@Override
	public final int incRefnum() {
		go.Seq.incGoRef(this.refnum, this);
		return this.refnum;
	}

	/**
	 * The only Java-side state: the refnum naming the native record, which both constructors
	 * register with go.Seq.
	 */
	private final int refnum;

	static {
		Ivan.touch();
	}

	/**
	 * Wraps an existing native record rather than calling __New.
	 */
	UserConnInfo(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}

	/**
	 * Creates a new native record through __New and registers its refnum.
	 */
	public UserConnInfo() {
		this.refnum = __New();
		go.Seq.trackGoRef(this.refnum, this);
	}

	private static native int __New();

	/**
	 * Password string
	 */
	public final native String getPassword();

	public final native void setPassword(String v);

	/**
	 * UserAllFlowDown int64
	 */
	public final native long getUserAllFlowDown();

	public final native void setUserAllFlowDown(long v);

	/**
	 * UserAllFlowUp int64
	 */
	public final native long getUserAllFlowUp();

	public final native void setUserAllFlowUp(long v);

	/**
	 * UserConnTime int64
	 */
	public final native long getUserConnTime();

	public final native void setUserConnTime(long v);

	/**
	 * 用户IP
	 */
	public final native String getUserInIp();

	public final native void setUserInIp(String v);

	/**
	 * 用户端口
	 */
	public final native String getUserInPort();

	public final native void setUserInPort(String v);

	/**
	 * 链接出口IP
	 */
	public final native String getUserOutIp();

	public final native void setUserOutIp(String v);

	/**
	 * 链接出口端口
	 */
	public final native String getUserOutPort();

	public final native void setUserOutPort(String v);

	/**
	 * 用户名
	 */
	public final native String getUsername();

	public final native void setUsername(String v);

	@Override
	public final boolean equals(Object o) {
		if (o == null || !(o instanceof UserConnInfo)) {
			return false;
		}
		UserConnInfo that = (UserConnInfo) o;
		// Three longs compare with == and six strings compare null-safely. Because &&
		// short-circuits, a mismatch in Password skips reading the remaining eight fields.
		return (this.getPassword() == null ? that.getPassword() == null : this.getPassword().equals(that.getPassword()))
			 && (this.getUserAllFlowDown() == that.getUserAllFlowDown())
			 && (this.getUserAllFlowUp() == that.getUserAllFlowUp())
			 && (this.getUserConnTime() == that.getUserConnTime())
			 && (this.getUserInIp() == null ? that.getUserInIp() == null : this.getUserInIp().equals(that.getUserInIp()))
			 && (this.getUserInPort() == null ? that.getUserInPort() == null : this.getUserInPort().equals(that.getUserInPort()))
			 && (this.getUserOutIp() == null ? that.getUserOutIp() == null : this.getUserOutIp().equals(that.getUserOutIp()))
			 && (this.getUserOutPort() == null ? that.getUserOutPort() == null : this.getUserOutPort().equals(that.getUserOutPort()))
			 && (this.getUsername() == null ? that.getUsername() == null : this.getUsername().equals(that.getUsername()))
			;
	}

	@Override
	public final int hashCode() {
		// Arrays.hashCode folds elements as 31*h + elementHash from a start of 1, so swapping two
		// field values generally changes the hash even when the set of values is the same.
		return java.util.Arrays.hashCode(new Object[] {getPassword(), getUserAllFlowDown(), getUserAllFlowUp(), getUserConnTime(), getUserInIp(), getUserInPort(), getUserOutIp(), getUserOutPort(), getUsername()});
	}

	@Override
	public final String toString() {
		// Output ends with a trailing comma before the brace, e.g.
		// UserConnInfo{Password:...,Username:...,}.
		StringBuilder b = new StringBuilder();
		b.append("UserConnInfo").append("{");
		b.append("Password:").append(getPassword()).append(",");
		b.append("UserAllFlowDown:").append(getUserAllFlowDown()).append(",");
		b.append("UserAllFlowUp:").append(getUserAllFlowUp()).append(",");
		b.append("UserConnTime:").append(getUserConnTime()).append(",");
		b.append("UserInIp:").append(getUserInIp()).append(",");
		b.append("UserInPort:").append(getUserInPort()).append(",");
		b.append("UserOutIp:").append(getUserOutIp()).append(",");
		b.append("UserOutPort:").append(getUserOutPort()).append(",");
		b.append("Username:").append(getUsername()).append(",");
		return b.append("}").toString();
	}

}
