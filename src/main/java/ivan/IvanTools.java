/*
 * Java handle for a native tools object; every tool operation it offers, from file checks and
 * command execution to integer-byte conversion and sleeping, is a native method, so the Java side
 * holds only the refnum. Both constructors register that refnum with go.Seq, and the static block
 * calls Ivan.touch() before any instance is built.
 */
package ivan;

public final class IvanTools implements go.Seq.Proxy {
	@Override
	public final int incRefnum() {
		go.Seq.incGoRef(this.refnum, this);
		return this.refnum;
	}

	private final int refnum;

	static {
		Ivan.touch();
	}

	IvanTools(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}

	public IvanTools() {
		this.refnum = __New();
		go.Seq.trackGoRef(this.refnum, this);
	}

	private static native int __New();

	@Override
	public final boolean equals(Object o) {
		if (o == null || !(o instanceof IvanTools)) {
			return false;
		}
		return true;
	}

	/**
	 * Arrays.hashCode of an empty array is 1, so every instance hashes to 1, matching equals,
	 * which treats any two non-null instances as equal.
	 */
	@Override
	public final int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {});
	}

	@Override
	public final String toString() {
		StringBuilder b = new StringBuilder();
		b.append("IvanTools").append("{");
		return b.append("}").toString();
	}

	public final native boolean fileExists(String path);

	public final native String getRelativePath() throws Exception;

	public final native void execCommand(String code, String cmd) throws Exception;

	public final native void openTrans();

	public final native long nowInt();

	public final native byte[] uIntToBytes(long Int, byte byteNum) throws Exception;

	public final native long bytesToUInt(byte[] bs) throws Exception;

	public final native void sleepSec(long sec);

	public final native void setMaxProcess();

	public final native String ipv4MaskString(byte[] m);

	public final native void chkExit(byte[] b);

}
