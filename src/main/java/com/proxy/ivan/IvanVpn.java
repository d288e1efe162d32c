package com.proxy.ivan;

import android.content.Context;

import com.proxy.ivan.core.IvanMgr;

/**
 * Public face of the proxy SDK; callers reach it only through getInstance.
 */
public abstract class IvanVpn {

    private static IvanVpn instance;

    /**
     * Always hands out an IvanMgr; the first call creates it and later calls return the stored
     * instance.
     */
    public static IvanVpn getInstance() {
        if (instance == null) {
            synchronized (IvanVpn.class) {
                instance = new IvanMgr();
            }
        }
        return instance;
    }

    /**
     * 建立代理连接
     *
     * @param proxy 要使用代理的列表
     */
    public abstract void startProxy(final String proxy);

    /**
     * 建立代理连接
     *
     * @param proxyIP   代理的IP
     * @param proxyPort 代理的端口
     * @param proxyType 代理的类型
     */
    public abstract void startProxy(final String proxyIP, final String proxyPort, final String proxyType);

    /**
     * 使代理生效
     */
    public abstract void enableProxy();

    /**
     * 获取被代理的IP-端口信息
     */
    public abstract String getProxyedIP();

    /**
     * 获取代理IP-端口信息
     */
    public abstract String getProxyIP();

    /**
     * 切换代理
     */
    public abstract void switchProxy();

    /**
     * 停止代理
     */
    public abstract void stopProxy();

    /**
     * 是否正在使用代理
     */
    public abstract boolean isRunning();

    /**
     * 初始化，读取代理配置
     */
    public abstract void init(Context context);

    /**
     * VPN获取状态
     */
    public abstract boolean getStatus();

    /**
     * VPN设置状态
     */
    public abstract void setStatus(boolean status);

    /**
     * 获取版本号
     */
    public int getVersionCode() {
        // Fixed values rather than read from the package, so they change only when edited here.
        return 1;
    }

    /**
     * 获取版本名称
     */
    public String getVersionName() {
        return "1.0";
    }

    /**
     * 设置DNS服务器
     */
    public abstract void setDNS(String dns);

    /**
     * VPN 使用模式
     */
    public abstract void setConnectMode(IvanConnectMode connectmode);

    /**
     * 设置需要代理的过滤包名（多个请以','分割）
     */
    public abstract void setAllowedPackages(String packages);

    /**
     * 设置不需要代理的过滤包名（多个请以','分割）
     */
    public abstract void setDisAllowedPackages(String packages);

    /**
     * <br>
     * <b>获取过滤掉的安装包</b><br>
     * <pre>
     *　　return        过滤掉的安装包
     * </pre>
     */
    public abstract String getDisAllow();

    /**
     * <br>
     * <b>获取允许代理的安装包</b><br>
     *
     *  return        允许代理的安装包
     */
    public abstract String getAllow();

    /**
     * <br>
     * <b>设置用户名</b><br>
     * <pre>
     *　　username     <用户名>
     * </pre>
     */
    public abstract void setUsername(String username);

    /**
     * <br>
     * <b>设置密码</b><br>
     * <pre>
     *　　password     <密码>
     * </pre>
     */
    public abstract void setPassword(String password);

    /**
     * <br>
     * <b>设置vip到期时间</b><br>
     * <pre>
     *　　viptime      <vip到期时间>
     * </pre>
     */
    public abstract void setVipTime(Long viptime);

    /**
     * <br>
     * <b>设置用户uid</b><br>
     * <pre>
     *　　userId      用户uid
     * </pre>
     */
    public abstract void setUid(Long userId);

    /**
     * <br>
     * <b>设置设备sn码</b><br>
     * <pre>
     *　　deviceSn      设备sn码
     * </pre>
     */
    public abstract void setDeviceSn(String deviceSn);

    /**
     * <br>
     * <b>设置是否显示error log</b><br>
     * <pre>
     *　　logEnable      是否显示log
     * </pre>
     */
    public abstract void setLogEnable(Boolean logEnable);

    /**
     * <br>
     * <b>设置客户端类型</b><br>
     * <pre>
     *　　type      客户端：安卓，苹果，Mac等
     * </pre>
     */
    public abstract void setDeviceType(String type);

    /**
     * <br>
     * <b>设置SessionID</b><br>
     * <pre>
     *　　session      设置SessionID
     * </pre>
     */
    public abstract void setSessionID(String session);

    /**
     * <br>
     * <b>设置网络错误监听</b><br>
     */
    public abstract void setProxyListener(IvanListener listener);

    /**
     * Declared without a description; implementations decide how a dropped connection is
     * restarted.
     */
    public abstract void reconnect();

    /**
     * <br>
     * <b>设置IMEI码</b><br>
     * <pre>
     *　　imei      设置IMEI码
     * </pre>
     */
    public abstract void setImei(String imei);
    
}
