/*
 * Abstract public face of the proxy SDK. Callers get one shared object through getInstance, which
 * creates a SoMgr, and must call init before configuring credentials, packages and DNS or starting
 * and stopping the proxy. State changes reach the caller through the SoListener given to
 * setProxyListener. The version name and code are fixed field values.
 */
package com.proxy.tormedex;

import android.content.Context;

import com.proxy.tormedex.core.SoMgr;

/**
 * 代理接口抽象类
 */

public abstract class SoProxy {
    protected static SoProxy instance = null;
    private String mVersionName = "1.0";
    private int mVersionCode = 1;

    /**
     * Creates the SoMgr on the first call while instance is null, and returns that same object on
     * later calls.
     */
    public static SoProxy getInstance() {
        if (instance == null) {
            synchronized (SoProxy.class) {
                instance = new SoMgr();
            }
        }

        return instance;
    }

    /**
     * 获取SDK信息
     */
    public String getVersionName() {
        return mVersionName;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    /**
     * 启用代理
     */
    public abstract void enableProxy();

    /**
     * 初始化
     */
    public abstract void init(Context context);

    /**
     * 开启代理
     */

    public abstract void startProxy(String serverAddr);

    /**
     * Stores the credentials as well, because starting is refused while the username or password
     * is empty.
     */
    public abstract void startProxy(String serverAddr, String username, String password);

    /**
     * 重连代理
     */
    public abstract void restartProxy();

    /**
     * 停止代理
     */
    public abstract void stopProxy();


    /**
     * 只允许 VPN 路由某些包名  （即其它均不路由）
     */
    public abstract void setAllowedPackages(String allowedPackages);

    /**
     * 仅禁止 VPN 路由某些包名
     */

    public abstract void setDisAllowPackages(String disAllowedPackages);

    /**
     * 设置DNS服务器
     */
    public abstract void setDNS(String url);

    /**
     * 设置事件监听回调
     */
    public abstract void setProxyListener(SoListener listener);

    /**
     * 获取代理连接信息
     */

    public abstract ProxyInfo getProxyInfo();

    /**
     * 设置 Username
     */

    public abstract void setUsername(String username);


    public abstract void setPassword(String password);


    public abstract void setSessionID(String sessionID);


    public abstract void setConnecMode(SoConnectMode modeMode);

}
