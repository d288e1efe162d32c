/*
 * Session settings held in a native object: server IP, assigned IP, mask, network, two DNS
 * servers, interface name, bandwidth and heartbeat exit count, all read and written through native
 * accessors keyed by the refnum. Java keeps no copy, so every getter call fetches the native
 * value. equals, hashCode and toString each read the fields afresh, so they reflect the native
 * values at the moment of the call.
 */
package ivan;

/**
 * 连接信息
 */
public final class SessionSt implements go.Seq.Proxy {
	@Override
	public final int incRefnum() {
		go.Seq.incGoRef(this.refnum, this);
		return this.refnum;
	}

	/**
	 * Native object id; this is the only state held on the Java side.
	 */
	private final int refnum;

	static {
		Ivan.touch();
	}

	/**
	 * Wraps an existing native object by refnum instead of allocating one, and still registers it
	 * with go.Seq so the native object is tracked for this proxy.
	 */
	SessionSt(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}

	/**
	 * Allocates a new native session via __New, then tracks the returned refnum.
	 */
	public SessionSt() {
		this.refnum = __New();
		go.Seq.trackGoRef(this.refnum, this);
	}

	private static native int __New();

	/**
	 * 用户SN序列号
	 */
	public final native String getSn();

	public final native void setSn(String v);

	/**
	 * 服务器IP
	 */
	public final native String getServerIp();

	public final native void setServerIp(String v);

	/**
	 * 用户网络带宽信息
	 */
	public final native long getUserBandwidth();

	public final native void setUserBandwidth(long v);

	/**
	 * 用户分配DNS(第一域名服务器)
	 */
	public final native String getUserDNSFirst();

	public final native void setUserDNSFirst(String v);

	/**
	 * 用户分配DNS(第二域名服务器)
	 */
	public final native String getUserDNSSecond();

	public final native void setUserDNSSecond(String v);

	/**
	 * 用户分配IP
	 */
	public final native String getUserIp();

	public final native void setUserIp(String v);

	/**
	 * 用户分配子网掩码
	 */
	public final native String getUserNetMask();

	public final native void setUserNetMask(String v);

	/**
	 * 用户分配子网网络地址
	 */
	public final native String getUserNetWork();

	public final native void setUserNetWork(String v);

	/**
	 * 网卡名称
	 */
	public final native String getIfcName();

	public final native void setIfcName(String v);

	/**
	 * 心跳退出次数
	 */
	public final native long getHeartbeatExitTimes();

	public final native void setHeartbeatExitTimes(long v);

	@Override
	public final boolean equals(Object o) {
		if (o == null || !(o instanceof SessionSt)) {
			return false;
		}
		// Strings compare null-safely, so two nulls match, and the two long fields compare with
		// ==. The chain stops at the first mismatch, so later getters are not called.
		SessionSt that = (SessionSt) o;
		return (this.getSn() == null ? that.getSn() == null : this.getSn().equals(that.getSn()))
			 && (this.getServerIp() == null ? that.getServerIp() == null : this.getServerIp().equals(that.getServerIp()))
			 && (this.getUserBandwidth() == that.getUserBandwidth())
			 && (this.getUserDNSFirst() == null ? that.getUserDNSFirst() == null : this.getUserDNSFirst().equals(that.getUserDNSFirst()))
			 && (this.getUserDNSSecond() == null ? that.getUserDNSSecond() == null : this.getUserDNSSecond().equals(that.getUserDNSSecond()))
			 && (this.getUserIp() == null ? that.getUserIp() == null : this.getUserIp().equals(that.getUserIp()))
			 && (this.getUserNetMask() == null ? that.getUserNetMask() == null : this.getUserNetMask().equals(that.getUserNetMask()))
			 && (this.getUserNetWork() == null ? that.getUserNetWork() == null : this.getUserNetWork().equals(that.getUserNetWork()))
			 && (this.getIfcName() == null ? that.getIfcName() == null : this.getIfcName().equals(that.getIfcName()))
			 && (this.getHeartbeatExitTimes() == that.getHeartbeatExitTimes())
			;
	}

	@Override
	public final int hashCode() {
		// Arrays.hashCode boxes the longs and folds each element as 31*h + elementHash, starting
		// from 1, with null strings counting as 0, so equal sessions hash equally.
		return java.util.Arrays.hashCode(new Object[] {getSn(), getServerIp(), getUserBandwidth(), getUserDNSFirst(), getUserDNSSecond(), getUserIp(), getUserNetMask(), getUserNetWork(), getIfcName(), getHeartbeatExitTimes()});
	}

	@Override
	public final String toString() {
		// Produces SessionSt{Sn:...,ServerIp:...,...,HeartbeatExitTimes:n,} with a comma after
		// every field and null strings shown as null.
		StringBuilder b = new StringBuilder();
		b.append("SessionSt").append("{");
		b.append("Sn:").append(getSn()).append(",");
		b.append("ServerIp:").append(getServerIp()).append(",");
		b.append("UserBandwidth:").append(getUserBandwidth()).append(",");
		b.append("UserDNSFirst:").append(getUserDNSFirst()).append(",");
		b.append("UserDNSSecond:").append(getUserDNSSecond()).append(",");
		b.append("UserIp:").append(getUserIp()).append(",");
		b.append("UserNetMask:").append(getUserNetMask()).append(",");
		b.append("UserNetWork:").append(getUserNetWork()).append(",");
		b.append("IfcName:").append(getIfcName()).append(",");
		b.append("HeartbeatExitTimes:").append(getHeartbeatExitTimes()).append(",");
		return b.append("}").toString();
	}

}
