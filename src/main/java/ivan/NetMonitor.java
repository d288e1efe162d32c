/*
 * Handle for a native object that exposes no fields or operations in Java; the proxy holds just
 * its refnum, which both constructors register with go.Seq.
 */
package ivan;

public final class NetMonitor implements go.Seq.Proxy {
	@Override
	public final int incRefnum() {
		go.Seq.incGoRef(this.refnum, this);
		return this.refnum;
	}

	private final int refnum;

	static {
		Ivan.touch();
	}

	NetMonitor(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}

	public NetMonitor() {
		this.refnum = __New();
		go.Seq.trackGoRef(this.refnum, this);
	}

	private static native int __New();

	@Override
	public final boolean equals(Object o) {
		if (o == null || !(o instanceof NetMonitor)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// An empty array hashes to 1, so all instances share hash 1, consistent with equals
		// accepting any NetMonitor.
		return java.util.Arrays.hashCode(new Object[] {});
	}

	@Override
	public final String toString() {
		StringBuilder b = new StringBuilder();
		b.append("NetMonitor").append("{");
		return b.append("}").toString();
	}

}
