/*
 * Holds the mutable proxy settings and run state as one object that IvanMgr fills through its
 * setters. The same instance is passed to the service binder and the plugins. updateProxyState
 * writes isRunning and state back into it, and IvanServiceMgr reads state to decide when to report
 * a connection.
 */
package com.proxy.ivan.core;

import com.proxy.ivan.IvanConnectMode;

public class IvanProxyCfg {
    //账号
    public String username;
    //密码
    public String password;
    //配置信息
    public String serverAddr;

    //代理模式
    public IvanConnectMode connectMode;

    //代理Socks地址
    public String proxyPort;

    //会话id
    public String sessionID;

    //设备类型
    public String deviceType;
    //设备SN
    public String deviceSn;
    //设备Imei
    public String imei;

    /**
     * Defaults to 0 and is only assigned through IvanMgr.setVipTime.
     */
    public Long vipTime = 0L;

    //userId
    public Long uid = 0L;

    //日志开关
    public Boolean logEnable = false;

    /**
     * Written by setStatus and read back by getStatus.
     */
    public Boolean isError = false;

    /**
     * 允许访问应用包名,多个用","分割
     */
    public String allowPackages = "";

    /**
     * 禁止访问应用包名,多个用","分割
     */
    public String disAllowPackages = "";

    //dns服务器地址
    public String tunDnsServer;
    //本地IP地址
    public String tunLocalIP;
    //子网掩码
    public String tunMask;
    /**
     * Not assigned in this code, so it stays null.
     */
    public String tunRemoteIP;
    //mtu
    public int tunMtu;
    //名称
    public String tunSessionName;
    //代理ip
    public String proxyIP;
    //代理节点出口ip
    public String proxyLineIP;
    //握手PIN码
    public byte[] authBuf = new byte[]{0x41, 0x75, 0x74, 0x68};
    //切换节点PIN码
    public byte[] switchBuf = new byte[]{0x73, 0x77, 0x69, 0x74};
    //默认PIN码
    public byte[] defPIN = new byte[]{(byte)0x00, (byte)0x00};
    //代理运行状态
    public Boolean isRunning = false;
    /**
     * Holds the last code recorded by updateProxyState; IvanServiceMgr compares it with 2 to
     * report "connected" only once.
     */
    public int state = 0;

    //本地端口
    public int  tunLocalPort;
}
