/*
 * Single-method callback that reports a server time and an upload count as longs but the download
 * figure as a String.
 */
package ivan;

public interface StateListener {
	public void updateConnect(long serverTime, long updBytes, String downBytes);

}
