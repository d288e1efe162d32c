/*
 * Plain holder for one proxy endpoint's address, IP, port, region and ISP. Its fields are public
 * and mutable, and toString prints each one in quotes.
 */
package com.proxy.tormedex;

public class ProxyInfo {
    public String proxyAddr;
    public String proxyIP;
    public int proxyPort;
    public String proxyRegion;
    public String proxyISP;

    public ProxyInfo() {
    }

    @Override
    public String toString() {
        return "ProxyInfo{" +
                "proxyAddr='" + proxyAddr + '\'' +
                ", proxyIP='" + proxyIP + '\'' +
                ", proxyPort='" + proxyPort + '\'' +
                ", proxyRegion='" + proxyRegion + '\'' +
                ", proxyISP='" + proxyISP + '\'' +
                '}';
    }
}
