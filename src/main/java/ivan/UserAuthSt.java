/*
 * Native-backed record of Uid, User, Password, Device, DeviceSn, Imei, UserIP, VipTime and
 * SpeedLimit, each stored in the native object and reached through native accessors on the refnum.
 * Three long fields and six strings make up value equality, and equals, hashCode and toString read
 * all nine fields freshly on every call.
 */
package ivan;

public final class UserAuthSt implements go.Seq.Proxy {
	@Override
	public final int incRefnum() {
		go.Seq.incGoRef(this.refnum, this);
		return this.refnum;
	}

	/**
	 * Refnum of the native record; it is fixed for the proxy's lifetime and is the key for every
	 * accessor call.
	 */
	private final int refnum;

	static {
		Ivan.touch();
	}

	/**
	 * Adopts a native record that already exists under this refnum rather than creating one.
	 */
	UserAuthSt(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}

	public UserAuthSt() {
		this.refnum = __New();
		go.Seq.trackGoRef(this.refnum, this);
	}

	private static native int __New();

	public final native long getUid();

	public final native void setUid(long v);

	public final native String getUser();

	public final native void setUser(String v);

	public final native String getPassword();

	public final native void setPassword(String v);

	public final native String getDevice();

	public final native void setDevice(String v);

	public final native String getDeviceSn();

	public final native void setDeviceSn(String v);

	public final native String getImei();

	public final native void setImei(String v);

	public final native String getUserIP();

	public final native void setUserIP(String v);

	public final native long getVipTime();

	public final native void setVipTime(long v);

	public final native long getSpeedLimit();

	public final native void setSpeedLimit(long v);

	@Override
	public final boolean equals(Object o) {
		if (o == null || !(o instanceof UserAuthSt)) {
			return false;
		}
		UserAuthSt that = (UserAuthSt) o;
		// Uid, VipTime and SpeedLimit compare with ==. The six strings compare null-safely, so
		// null matches only null and an empty string differs from null.
		return (this.getUid() == that.getUid())
			 && (this.getUser() == null ? that.getUser() == null : this.getUser().equals(that.getUser()))
			 && (this.getPassword() == null ? that.getPassword() == null : this.getPassword().equals(that.getPassword()))
			 && (this.getDevice() == null ? that.getDevice() == null : this.getDevice().equals(that.getDevice()))
			 && (this.getDeviceSn() == null ? that.getDeviceSn() == null : this.getDeviceSn().equals(that.getDeviceSn()))
			 && (this.getImei() == null ? that.getImei() == null : this.getImei().equals(that.getImei()))
			 && (this.getUserIP() == null ? that.getUserIP() == null : this.getUserIP().equals(that.getUserIP()))
			 && (this.getVipTime() == that.getVipTime())
			 && (this.getSpeedLimit() == that.getSpeedLimit())
			;
	}

	@Override
	public final int hashCode() {
		// The hash is built from the same nine values that equals compares, in the same order, so
		// equal records hash alike.
		return java.util.Arrays.hashCode(new Object[] {getUid(), getUser(), getPassword(), getDevice(), getDeviceSn(), getImei(), getUserIP(), getVipTime(), getSpeedLimit()});
	}

	@Override
	public final String toString() {
		// Each field prints as Name:value followed by a comma, giving
		// UserAuthSt{Uid:n,...,SpeedLimit:n,}.
		StringBuilder b = new StringBuilder();
		b.append("UserAuthSt").append("{");
		b.append("Uid:").append(getUid()).append(",");
		b.append("User:").append(getUser()).append(",");
		b.append("Password:").append(getPassword()).append(",");
		b.append("Device:").append(getDevice()).append(",");
		b.append("DeviceSn:").append(getDeviceSn()).append(",");
		b.append("Imei:").append(getImei()).append(",");
		b.append("UserIP:").append(getUserIP()).append(",");
		b.append("VipTime:").append(getVipTime()).append(",");
		b.append("SpeedLimit:").append(getSpeedLimit()).append(",");
		return b.append("}").toString();
	}

}
