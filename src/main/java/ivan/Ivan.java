package ivan;

import go.Seq;

/**
 * Static entry point into the Go package. Every method here is a native call into the loaded
 * library.
 */
public abstract class Ivan {
    static {
        // The native library has to be loaded before _init runs. Otherwise the native call below
        // cannot be resolved.
        Seq.touch(); // for loading the native library
        _init();
    }

    /**
     * Only static members are used, so there are no instances.
     */
    private Ivan() {} // uninstantiable

    // touch is called from other bound packages to initialize this package
    public static void touch() {}

    private static native void _init();

    /**
     * These route names are strings sent as the path that selects a handler on the protocol side.
     */
    public static final String RtAUTH = "auth";

    public static final String RtPing = "ping";

    public static final String RtReportDhcpIp = "report_dhcp_ip";

    public static final String RtReportBenchHeartbeat = "report_bench_heartbeat";

    public static final String RtHeartbeat = "heartbeat";

    public static final String RtUserDown = "user_down";

    public static final String RtTransReg = "trans_reg";

    /**
     * The MD5 sign length of 32 is the hex form of a 16-byte digest.
     */
    public static final long Md5SignLen = 32;

    /**
     * ParamLen and the other length constants below are byte widths of the fixed-size fields in
     * the protocol header.
     */
    public static final long ParamLen = 2;

    /**
     * A single packet buffer holds at most 4096 bytes.
     */
    public static final long MTUByteLen = 4096;

    /**
     * Salt length in bytes. It matches the Salt field of IvanProtocolConn.
     */
    public static final long SaltLen = 16;

    // HeaderLen 包头体长
    public static final long HeaderLen = 2;

    // TimestampLen 时间戳
    public static final long TimestampLen = 5;

    // TotalLen 总体包长
    public static final long TotalLen = 4;

    // ProtocolLen 协议版本号字节
    public static final long ProtocolLen = 2;

    // VersionLen 协议信息
    public static final long VersionLen = 2;

    // PINLen PIN码长度
    public static final long PINLen = 2;

    // PathLen 路径
    public static final long PathLen = 2;

    // CheckSocksValid 检测代理本地是否可以启动
    public static native void checkSocksValid() throws Exception;

    // SetupNet 启动网络连接
    public static native String setupNet(String addr, byte[] ips) throws Exception;

    // SetupNetSwitch 启动网络连接
    public static native String setupNetSwitch(String addr, byte[] ips) throws Exception;

    // HeartBeat 心跳包
    public static native BaseError heartBeat();

    // ClientReqAuth 客户端 auth 请求
    public static native AuthResult clientReqAuth(String ip);

    /*
      SetupTun 启动 Tun
    */
    public static native void setupTun(long fd) throws Exception;

    // SwitchIp 切换 IP
    public static native void switchIp() throws Exception;

    /*
      setConnectMode 设置连接方式
    */
    public static native void setConnectMode(long mode) throws Exception;

    // StopProxy 关闭代理
    public static native void stopProxy();

    // CheckValid 判断账号是否可用
    public static native BaseError checkValid();

    // SetServiceCallback 暴露给外部的回调方法
    public static native void setServiceCallback(ServiceCallback sc);

    /*
      SetPathAuth 设置请求认证的 path 地址
    */
    public static native void setPathAuth(byte[] b);

    /*
      SetDefKey 设置默认key
    */
    public static native void setDefKey(byte[] b);

    /*
      SetDefVersion 设置默认版本号
    */
    public static native void setDefVersion(byte[] b);

    /*
      SetDefPIN 设置默认PIN
    */
    public static native void setDefPIN(byte[] b);

    /*
      SetDefProtocolType 设置默认协议类型
    */
    public static native void setDefProtocolType(byte[] b);

    /*
      setDefExitFlag 设置默认退出标识
    */
    public static native void setDefExitFlag(byte[] b);

    /*
      SetDefTransAuthBuf 设置传输的认证信息
    */
    public static native void setDefTransAuthBuf(byte[] b);

    /*
      SetDefTransSwitchBuf 设置传输的切换服务器
    */
    public static native void setDefTransSwitchBuf(byte[] b);

    /*
      getPathAuth 获取请求认证的 path 地址
    */
    public static native byte[] getPathAuth();

    /*
      setConnectState 设置链接状态
    */
    public static native void setConnectState(long state);

    /*
      setIvNt 设置 net 全局变量
    */
    public static native void setIvNt(IvanNet net);

    /*
      setIvCrypt 设置 crypt 全局变量
    */
    public static native void setIvCrypt(IvanCrypt crypt);

    /*
      setIvProto 设置 protocol 全局变量
    */
    public static native void setIvProto(IvanProtocol proto);

    /*
      setIvTool 设置 tool 全局变量
    */
    public static native void setIvTool(IvanTools tool);

    /*
      getIvNt 获取 net 全局变量
    */
    public static native IvanNet getIvNt();

    /*
      getIvCrypt 获取 crypt 全局变量
    */
    public static native IvanCrypt getIvCrypt();

    /*
      getIvProto 获取 protocol 全局变量
    */
    public static native IvanProtocol getIvProto();

    /*
      getIvTool 获取 tool 全局变量
    */
    public static native IvanTools getIvTool();

    /*
      setConnectListener 设置与客户端连接的监听器
    */
    public static native void setConnectListener(StateListener cl);

    /*
      setIpAddrMask 设置 ip 网关掩码
    */
    public static native void setIpAddrMask(String mask);

    /*
      getIpAddrMask 获取 ip 网关掩码
    */
    public static native String getIpAddrMask();

    /*
      setIpAddrArea 设置 ip 网关地址
    */
    public static native void setIpAddrArea(String area);

    /*
      getIpAddrArea 获取 ip 网关地址
    */
    public static native String getIpAddrArea();

    /*
      setFlowAllDown 设置 下载总流量
    */
    public static native void setFlowAllDown(long v);

    /*
      getFlowAllDown 获取 下载总流量
    */
    public static native long getFlowAllDown();

    /*
      setFlowAllUp 设置 上行总流量
    */
    public static native void setFlowAllUp(long v);

    /*
      getFlowAllUp 获取 上行总流量
    */
    public static native long getFlowAllUp();

    /*
      setFlowRuntimeDown 设置 运行下载流量
    */
    public static native void setFlowRuntimeDown(long v);

    /*
      getFlowRuntimeUp 获取 运行上传流量
    */
    public static native long getFlowRuntimeUp();

    /*
      setFlowRuntimeUp 设置 运行上传流量
    */
    public static native void setFlowRuntimeUp(long v);

    /*
      getFlowRuntimeDown 获取 运行下载流量
    */
    public static native long getFlowRuntimeDown();

    /*
      setSpeedRuntimeDown 设置 运行下载速度
    */
    public static native void setSpeedRuntimeDown(long v);

    /*
      getSpeedRuntimeDown 获取 运行下载速度
    */
    public static native long getSpeedRuntimeDown();

    /*
      setSpeedRuntimeUp 设置 运行上传速度
    */
    public static native void setSpeedRuntimeUp(long v);

    /*
      getSpeedRuntimeUp 获取 运行上载速度
    */
    public static native long getSpeedRuntimeUp();

    /*
      GetDefKey 获取默认key
    */
    public static native byte[] getDefKey();

    /*
      GetDefVersion 获取默认版本号
    */
    public static native byte[] getDefVersion();

    /*
      GetDefPIN 获取默认PIN
    */
    public static native byte[] getDefPIN();

    /*
      GetDefProtocolType 获取默认协议类型
    */
    public static native byte[] getDefProtocolType();

    /*
      GetDefExitFlag 获取默认退出标识
    */
    public static native byte[] getDefExitFlag();

    /*
      GetDefTransAuthBuf 获取传输的认证信息
    */
    public static native byte[] getDefTransAuthBuf();

    /*
      GetDefTransSwitchBuf 获取传输的切换服务器
    */
    public static native byte[] getDefTransSwitchBuf();

    /*
      ProtectConnections 保护 socket 连接
    */
    public static native void protectConnections(SocketProtector sp);

    /*
      setLogOpen 开启日志
    */
    public static native void setLogOpen(boolean mode) throws Exception;

    /*
      setDNSAddr 设置 dns 地址
    */
    public static native void setDNSAddr(String addr) throws Exception;

    /*
      getUserSessionExpireTime 获取 session 过期时间
    */
    public static native long getUserSessionExpireTime();

    /*
      setUserSessionExpireTime 设置 session 过期时间
    */
    public static native void setUserSessionExpireTime(long v);

    /*
      StartSocksListener 启动 socks5 服务
    */
    public static native void startSocksListener(long port);

    /*
      StartUdpListener 启动 udp 服务
    */
    public static native void startUdpListener(long port);

    /*
      SetServerAddr 设置远程服务器地址
    */
    public static native void setServerAddr(String addr) throws Exception;

    /*
      CloseTun 关闭 VPN
    */
    public static native void closeTun();

    /*
      CloseNet 关闭网络
    */
    public static native void closeNet();

    /*
      initSdk 调用初始化,开始初始化所有SDK所需初始化变量
    */
    public static native void initSdk() throws Exception;

    /*
      SetUsername 设置认证用户名
    */
    public static native void setUsername(String v) throws Exception;

    /*
      SetPassword 设置认证密码信息
    */
    public static native void setPassword(String v) throws Exception;

    /*
      SetDeviceType 设置设备类型
    */
    public static native void setDeviceType(String v) throws Exception;

    /*
      SetImei 设置 imei 设备信息
    */
    public static native void setImei(String v) throws Exception;

    /*
      SetDeviceSn 设置 SN 设备信息
    */
    public static native void setDeviceSn(String v) throws Exception;

    /*
      SetUid 设置 uid 设备信息
    */
    public static native void setUid(long v) throws Exception;

    /*
      SetSID 设置 SID
    */
    public static native void setSID(String v) throws Exception;

    /*
      SetVipTime 设置 VIP 时间
    */
    public static native void setVipTime(long v) throws Exception;

    /*
      SetIpAddrRentSecond 设置 ip租用时间
    */
    public static native void setIpAddrRentSecond(long v);

    /*
      GetIpAddrRentSecond 获取 ip租用时间
    */
    public static native long getIpAddrRentSecond();

    /*
      GetVersionName 获取当前sdk的版本号
    */
    public static native String getVersionName();

    /*
      GetVersionCode 获取当前sdk的版本数字
    */
    public static native long getVersionCode();

    /*
      Reconnect 尝试重新连接
    */
    public static native void reconnect() throws Exception;

    /*
      sendKeepAlive 发送一个keep alive 给服务器
    */
    public static native BaseError sendKeepAlive();

    /*
      readTun 监听 tun 设备
    */
    public static native BaseError readTun();

    /*
      readNet 读取 net 数据
    */
    public static native BaseError readNet();

    /*
      StopSocksProxy 停止代理连接
    */
    public static native void stopSocksProxy();

    /**
     * Java view of a ServiceCallback that is implemented in Go. Its methods run the Go code.
     */
    private static final class proxyServiceCallback implements Seq.Proxy, ServiceCallback {
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        private final int refnum;

        /**
         * Built from a refnum that comes from Go. Tracking it keeps the Go callback alive while
         * Java holds it.
         */
        proxyServiceCallback(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

        @Override public final native void keepAliveRecv();
        @Override public final native void stopBegin();
    }

    /**
     * Java view of a SocketProtector that is implemented in Go.
     */
    private static final class proxySocketProtector implements Seq.Proxy, SocketProtector {
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        private final int refnum;

        proxySocketProtector(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

        /**
         * The long is passed to Go as it stands, and any error Go returns is thrown as an
         * Exception.
         */
        @Override public final native void protectSocks(long num) throws Exception;
        @Override public final native void iNetMonitor(String connectType, byte[] netList);
    }

    /**
     * Java view of a StateListener that is implemented in Go. Connect type, state and number are
     * forwarded unchanged.
     */
    private static final class proxyStateListener implements Seq.Proxy, StateListener {
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        private final int refnum;

        proxyStateListener(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

        @Override public final native void updateConnect(long _connectType, long _connectState, String _chatNum);
    }
}
