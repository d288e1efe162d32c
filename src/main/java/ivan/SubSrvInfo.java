/*
 * Native-backed record of a bandwidth duration and a connection token byte array, reached only
 * through native getters and setters on the refnum registered with go.Seq. equals and hashCode
 * both read the two fields back and treat the token by its contents.
 */
package ivan;

public final class SubSrvInfo implements go.Seq.Proxy {
	@Override
	public final int incRefnum() {
		go.Seq.incGoRef(this.refnum, this);
		return this.refnum;
	}

	private final int refnum;

	static {
		Ivan.touch();
	}

	SubSrvInfo(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}

	public SubSrvInfo() {
		this.refnum = __New();
		go.Seq.trackGoRef(this.refnum, this);
	}

	private static native int __New();

	/**
	 * 分配带宽信息存续时间
	 */
	public final native long getBandwidthDuration();

	public final native void setBandwidthDuration(long v);

	/**
	 * 大包连接TOKEN
	 */
	public final native byte[] getConnToken();

	public final native void setConnToken(byte[] v);

	@Override
	public final boolean equals(Object o) {
		if (o == null || !(o instanceof SubSrvInfo)) {
			return false;
		}
		// Per Arrays.equals, a null token equals only another null token.
		SubSrvInfo that = (SubSrvInfo) o;
		// The token is compared by array contents.
		return (this.getBandwidthDuration() == that.getBandwidthDuration())
			 && java.util.Arrays.equals(this.getConnToken(), that.getConnToken())
			;
	}

	@Override
	public final int hashCode() {
		// The token hashes by contents, consistent with the contents comparison in equals.
		return java.util.Arrays.deepHashCode(new Object[] {getBandwidthDuration(), getConnToken()});
	}

	@Override
	public final String toString() {
		// Output looks like SubSrvInfo{BandwidthDuration:n,ConnToken:...,}, ending in a comma
		// before the closing brace.
		StringBuilder b = new StringBuilder();
		b.append("SubSrvInfo").append("{");
		b.append("BandwidthDuration:").append(getBandwidthDuration()).append(",");
		b.append("ConnToken:").append(getConnToken()).append(",");
		return b.append("}").toString();
	}

}
