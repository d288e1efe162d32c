/*
 * Carries the logic behind IvanService. onBind hands out a ProxyBinder, through which IvanMgr sets
 * the callback and sends start, stop, reconnect and switch commands. startProxy copies the shared
 * config into the native Ivan library, then picks a plugin by connectMode and gives it the config,
 * the service and the callback. onCreate registers a socket protector and a state listener with
 * the native library. Every state these paths report goes through mCallback, so nothing reaches
 * IvanMgr until setCallback has run.
 */
package com.proxy.ivan.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.proxy.ivan.IvanConnectMode;
import com.proxy.ivan.IvanError;
import com.proxy.ivan.IvanService;

import ivan.Ivan;
import ivan.SocketProtector;
import ivan.StateListener;

public class IvanServiceMgr {
    private final static String LOG_TAG = IvanServiceMgr.class.getSimpleName();
    private IvanPlugin mSoPlugin;
    private IvanCallback mCallback;
    protected IvanProxyCfg mProxyCfg;
    protected ParcelFileDescriptor mTunInterface;
    private IvanService mSoService;
    private ProxyBinder mBinder = new ProxyBinder();

    /**
     * Service绑定类
     */
    class ProxyBinder extends Binder {
        /**
         * Plugins capture the callback in initConfig, so it must be set before startProxy.
         */
        void setCallback(IvanCallback callback) {
            mCallback = callback;
        }

        /**
         * 开启代理操作
         */
        void startProxy(IvanProxyCfg soProxyCfg) {
            mProxyCfg = soProxyCfg;
            try {
                Ivan.setServerAddr(mProxyCfg.serverAddr);
                Ivan.setUsername(mProxyCfg.username);
                Ivan.setPassword(mProxyCfg.password);
                Ivan.setDNSAddr(mProxyCfg.tunDnsServer+":53");
                // The native mode is fixed at 0 whatever connectMode holds; connectMode only
                // selects the plugin below.
                Ivan.setConnectMode(0);
                Ivan.setLogOpen(mProxyCfg.logEnable);
            }catch (Exception e){
                // A native configuration failure is reported as state 0 with code -1, and no
                // plugin is created.
                updateConnectState(0, -1,e.getMessage());
                return;
            }
            if(mProxyCfg.connectMode== IvanConnectMode.VPN_NORMAL_MODE){
                // Each start builds a new plugin and replaces the reference to the previous one.
                mSoPlugin = new IvanTunPlugin();
                mSoPlugin.initConfig(mProxyCfg, mSoService,mCallback);
                mSoPlugin.startProxy();
            }else if(mProxyCfg.connectMode==IvanConnectMode.SOCKS_MODE){
                mSoPlugin = new IvanSocksPlugin();
                mSoPlugin.initConfig(mProxyCfg, mSoService,mCallback);
                mSoPlugin.startProxy();
            }else{
                // Any other mode is reported as state 0 with code -1 and a "not supported"
                // message.
                updateConnectState(0,-1,"不支持");
            }
        }

        /**
         * 停止代理
         */
        void stopProxy() {
            // Before the first startProxy, mSoPlugin is null, so stop, reconnect and switch do
            // nothing.
            if(mSoPlugin!=null)
                mSoPlugin.stopPoxy();
        }

        /**
         * 重新连接
         */
        void reconnect() {
            if(mSoPlugin!=null)
                mSoPlugin.reconnect();
        }

        /**
         * 切换节点
         */
        void switchProxy(){
            if(mSoPlugin!=null)
                mSoPlugin.switchPoxy();
        }

    }

    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public IvanServiceMgr(IvanService mSoService) {this.mSoService = mSoService;}

    public void onCreate(){
        Ivan.protectConnections(new SocketProtector() {
            @Override
            public void protectSocks(long fd) throws Exception {
                // VpnService.protect keeps the native socket outside the tunnel, so its own
                // traffic does not loop back through tun.
                if (mSoService.protect((int)fd)) {
                    // 运行中但尚未处于已连接状态时通知已连接
                    if(mProxyCfg.state != 2 && mProxyCfg.isRunning){
                        updateConnectState(2, 1, null);
                        Log.e("VpnService", "protect1111111111 " + fd);
                    }
                    Log.e("VpnService", "protect " + fd);
                } else {
                    Log.e("VpnService", "protect fail");
                }
            }
            @Override
            public void iNetMonitor(String pubIP, byte[] pin) {
            }
        });

        Ivan.setConnectListener(new StateListener() {
            @Override
            public void updateConnect(long state, long code, String errStr) {
                if(mCallback!=null){
                    // The native long state and code are narrowed to int for the callback.
                    mCallback.updateState((int)state,new IvanError((int)code,errStr));
                }
            }
        });
    }

    public void onRevoke(){
        Log.e(LOG_TAG,"onRevoke");
    }

    public void onDestroy(){
        Log.e(LOG_TAG,"onDestroy");
    }

    public int onStartCommand(Intent intent, int flags, int startId){
        // If the system kills the service, it restarts it and redelivers the last intent.
        return Service.START_REDELIVER_INTENT;
    }

    private void updateConnectState(int state, int code, String msg) {
        if (mCallback != null) {
            mCallback.updateState(state, new IvanError(code,msg));
        }
    }

}
