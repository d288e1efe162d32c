/*
 * Selects whether traffic goes through the VPN or a SOCKS5 proxy.
 */
package com.proxy.ivan;

public enum IvanConnectMode {

    /** VPN连接方式 */
    VPN_NORMAL_MODE,
    /** socks5代理模式 */
    SOCKS_MODE
}
