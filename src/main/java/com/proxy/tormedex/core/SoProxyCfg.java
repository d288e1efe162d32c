/*
 * Mutable settings object passed from SoMgr to the service. It holds the caller-set server,
 * credentials, package lists, DNS and connect mode, plus the TUN interface values. initProxyCfg
 * fills its defaults.
 */
package com.proxy.tormedex.core;

import com.proxy.tormedex.ProxyInfo;
import com.proxy.tormedex.SoConnectMode;

public class SoProxyCfg {

    /*
    来之用户的参数配置
     */
    public String serverAddr;
    public String username;
    public String password;
    public String sessionID;
    public String disAllowPackages;
    public String allowPackages;
    public String tunDnsServer;
    public SoConnectMode connectMode;

    public ProxyInfo proxyInfo;


    /*
    TUN接口的参数
     */
    public String tunSessionName; //TUN名称
    public String tunLocalIP;//TUN接口IP
    public int tunLocalPort;//TUN接口Port
    public String tunReomteIP;//服务器IP
    public String tunMask; //TUN接口的子网掩码
    public int tunMtu; //MTU 最大报文  单位 Byte
}
