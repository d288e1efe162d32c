/*
 * Callback contract with two no-argument notifications, keepAliveRecv and stopBegin, supplied by
 * an implementer.
 */
package ivan;

public interface ServiceCallback {
	public void keepAliveRecv();

	public void stopBegin();

}
