package com.proxy.ivan.core;

import com.proxy.ivan.IvanError;
import com.proxy.ivan.IvanService;

/**
 * One proxy mode. initConfig must run before startProxy, and the state codes passed out match
 * those read by IvanMgr.
 */
public interface IvanPlugin {
    /**
     * 初始化基础配置
     * @param mProxyCfg 配置文件
     * @param mSoService 基础服务
     * @param mCallback 通知
     */
    void initConfig(IvanProxyCfg mProxyCfg, IvanService mSoService, IvanCallback mCallback);

    /**
     * 开启代理
     */
    void startProxy();

    /**
     * 停止代理
     */
    void stopPoxy();

    /**
     * 更新连接状态
     * @param state 状态
     * @param error 错误信息
     */
    void updateConnectState(int state, IvanError error);

    /**
     * 切换节点
     */
    void switchPoxy();

    /**
     * 断线重连
     */
    void reconnect();
}
