/*
 * Implementer-supplied callbacks: protectSocks receives a long fid and may throw, and iNetMonitor
 * receives a string and a byte array.
 */
package ivan;

public interface SocketProtector {
	/**
	 * 保护VPN请求
	 */
	public void protectSocks(long fid) throws Exception;

	public void iNetMonitor(String net, byte[] nets);

}
