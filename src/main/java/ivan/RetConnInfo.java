/*
 * Field-less handle for a native object: Java keeps only the refnum, which both constructors
 * register with go.Seq after Ivan.touch() has run in the static block.
 */
package ivan;

/**
 * 连接信息
 */
public final class RetConnInfo implements go.Seq.Proxy {
	@Override
	public final int incRefnum() {
		go.Seq.incGoRef(this.refnum, this);
		return this.refnum;
	}

	private final int refnum;

	static {
		Ivan.touch();
	}

	RetConnInfo(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}

	public RetConnInfo() {
		this.refnum = __New();
		go.Seq.trackGoRef(this.refnum, this);
	}

	private static native int __New();

	/**
	 * With no fields to compare, any non-null RetConnInfo equals any other, and hashCode is the
	 * constant 1.
	 */
	@Override
	public final boolean equals(Object o) {
		if (o == null || !(o instanceof RetConnInfo)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {});
	}

	@Override
	public final String toString() {
		StringBuilder b = new StringBuilder();
		b.append("RetConnInfo").append("{");
		return b.append("}").toString();
	}

}
