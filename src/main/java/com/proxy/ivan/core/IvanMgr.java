/*
 * Implements the SDK's VPN facade and must be initialised with init(Context) first, because that
 * call stores the context, starts the native SDK, binds IvanService, builds the default
 * IvanProxyCfg and registers the VPN-permission receiver. startProxy records the server address
 * and either launches IvanActivity to ask for VPN permission or calls retryProxy directly. When
 * permission is asked, the broadcast receiver later calls retryProxy on a granted result.
 * retryProxy validates the credentials and hands the shared config object to the service binder.
 * States coming back through the binder callback pass through updateProxyState, which records them
 * in the config and forwards them to the listener on the main thread.
 */
package com.proxy.ivan.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.proxy.ivan.IvanActivity;
import com.proxy.ivan.IvanConnectMode;
import com.proxy.ivan.IvanError;
import com.proxy.ivan.IvanListener;
import com.proxy.ivan.IvanService;
import com.proxy.ivan.IvanVpn;

import java.util.List;

import ivan.Ivan;

public class IvanMgr extends IvanVpn {
    private Context context;
    /**
     * Stays null until onServiceConnected runs in the main app process, so binder commands issued
     * before that are silently skipped by the null checks.
     */
    private IvanServiceMgr.ProxyBinder mProxyBinder;//binder
    private IvanProxyCfg mProxyCfg; //代理配置
    private IvanListener mSoListener;
    /**
     * Bound to the main looper so listener callbacks always run on the UI thread, whichever thread
     * reported the state.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public IvanMgr() {
        IvanLogUtil.print("versionCode: "+ Ivan.getVersionCode());
    }

    @Override
    public void init(Context context) {
        // isAppProcess and getProcessName read this context, so they only work after init.
        this.context = context;
        IvanAppUtil.init(context);
        init();
    }

    private void init(){
        IvanLogUtil.print("VersionCode: "+ getVersionCode());
        // A native initialisation failure is only logged; binding and default configuration still
        // go ahead.
        try {
            Ivan.initSdk();
        }catch (Exception e){
            IvanLogUtil.print(e.getMessage());
        }
        //绑定服务
        Intent baseService = new Intent(IvanAppUtil.getApp(), IvanService.class);
        // BIND_AUTO_CREATE starts the service if needed; the binder arrives later and
        // asynchronously through mConnection.
        IvanAppUtil.getApp().bindService(baseService, mConnection,
                Context.BIND_AUTO_CREATE);
        //设置代理默认配置
        initProxyCfg();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.proxy.tormedex.req_vpn_permission");
        // From API 33 the flag overload is used, and RECEIVER_NOT_EXPORTED stops other apps from
        // delivering this action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IvanAppUtil.getApp().registerReceiver(mSoVpnPermissionReceiver, intentFilter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            IvanAppUtil.getApp().registerReceiver(mSoVpnPermissionReceiver, intentFilter);
        }
    }

    /**
     * 初始化代理配置
     */
    private void initProxyCfg() {
        mProxyCfg = new IvanProxyCfg();
        mProxyCfg.connectMode = IvanConnectMode.VPN_NORMAL_MODE;
        mProxyCfg.tunDnsServer = "114.114.114.114";
        mProxyCfg.tunLocalIP = "172.27.0.2";
        mProxyCfg.tunMask = "255.255.0.0";
        mProxyCfg.tunMtu = 1390;
        mProxyCfg.tunLocalPort = 9192;
    }


    /**
     * Codes 1 (starting) and 3 (stopping), used below, change only state and leave isRunning as it
     * was. When no listener is set, nothing is recorded at all, so isRunning and state stay stale.
     */
    private void updateProxyState(final int state, final IvanError error) {
        if (this.mSoListener != null) {
            // 2: 已连接, 0: 已断开, 4: 出错
            if (state == 2) {
                mProxyCfg.isRunning = true;
            } else if (state == 0) {
                mProxyCfg.isRunning = false;
            } else if(state == 4){
                mProxyCfg.isRunning = false;
            }
            mProxyCfg.state = state;
            // The listener is read again inside run, so one cleared before the post executes gets
            // no call.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IvanListener listener = mSoListener;
                    if (listener != null) {
                        listener.proxyState(state,error);
                    }
                }
            });
        }
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Only the process whose name equals the package name wires up the binder and
            // callback.
            if(!isAppProcess()){
                return;
            }
            // The cast relies on IvanServiceMgr.onBind handing back its in-process ProxyBinder
            // object.
            mProxyBinder = (IvanServiceMgr.ProxyBinder) binder;
            // Routes every state the service, its plugins and the native listener report into
            // updateProxyState.
            mProxyBinder.setCallback(new IvanCallback() {
                @Override
                public void updateState(int state, IvanError error) {
                    updateProxyState(state, error);
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };

    private BroadcastReceiver mSoVpnPermissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals("com.proxy.tormedex.req_vpn_permission")) {
                //授权vpn回调
                int resultCode = intent.getIntExtra("result_code", 0);
                if (resultCode == Activity.RESULT_OK) {
                    //允许vpn权限
                    retryProxy();
                } else {
                    // A denial is reported as state 0 (disconnected) with code 30001, not as error
                    // state 4.
                    updateProxyState(0, new IvanError(30001,"vpn功能未开启"));
                }
            }
        }
    };


    @Override
    public void enableProxy() {
        Activity context = IvanAppUtil.getTopActivity();
        // prepare returns null when permission is already granted, so enableProxy then does
        // nothing; unlike startProxy it never connects.
        if (VpnService.prepare(context) != null) {
            IvanActivity.start(context);
        }
    }


    @Override
    public boolean isRunning() {
       // Reflects only states that arrived while a listener was set; see updateProxyState.
       return mProxyCfg.isRunning;
    }



    @Override
    public void startProxy(String serverAddr, String username, String password) {
        // Credentials are stored first, because retryProxy (reached through the overload)
        // validates them.
        mProxyCfg.serverAddr = serverAddr;
        mProxyCfg.username = username;
        mProxyCfg.password = password;
        startProxy(serverAddr);
    }

    @Override
    public void switchProxy() {
        if (mProxyBinder != null)
            mProxyBinder.switchProxy();
    }

    @Override
    public void startProxy(String serverAddr) {
        mProxyCfg.serverAddr = serverAddr;
        Activity context = IvanAppUtil.getTopActivity();
        // A non-null intent means permission is still missing; the result comes back through
        // mSoVpnPermissionReceiver, which then calls retryProxy.
        if (VpnService.prepare(context) != null) {
             //唤醒activity去申请vpn权限
            IvanActivity.start(context);
        } else {
            //检查通过直接重试开启代理
            retryProxy();
        }
    }

    @Override
    public void setUsername(String username) {
        if(mProxyCfg!=null){
            mProxyCfg.username = username;
        }
    }

    @Override
    public void setPassword(String password) {
        if(mProxyCfg!=null){
            mProxyCfg.password = password;
        }
    }

    /**
     * 停止代理
     */
    @Override
    public void stopProxy() {
        if (IvanAppUtil.getApp() == null)
            return;
        // State 3 is reported locally before the service is told to stop; the plugin then reports
        // its own final state.
        updateProxyState(3, new IvanError());
        if (mProxyBinder != null) {
            mProxyBinder.stopProxy();
        }
    }

    /**
     * 重新连接
     */
    @Override
    public void reconnect() {
        if (IvanAppUtil.getApp() == null)
            return;

        if (mProxyBinder != null) {
            mProxyBinder.reconnect();
        }
    }

    @Override
    public void setAllowedPackages(String allowPackages) {
        // The allow and disallow lists are kept mutually exclusive, so the last setter called
        // wins. An empty string means no list, which matters because VpnService.Builder rejects
        // mixing the two kinds.
        mProxyCfg.disAllowPackages = "";
        mProxyCfg.allowPackages = allowPackages;
    }

    @Override
    public void setDisAllowedPackages(String disAllowPackages) {
        mProxyCfg.allowPackages = "";
        mProxyCfg.disAllowPackages = disAllowPackages;
    }

    @Override
    public void setDNS(String tunDnsServer) {
        if(mProxyCfg!=null){
            mProxyCfg.tunDnsServer = tunDnsServer;
        }
    }

    @Override
    public void setProxyListener(IvanListener soListener) {
        this.mSoListener = soListener;
    }

    @Override
    public String getProxyedIP() {
        // Returns the config's proxyLineIP, which initProxyCfg leaves null.
        return mProxyCfg.proxyLineIP;
    }

    /**
     * 重试开启代理
     */
    private void retryProxy() {
        if (IvanAppUtil.getApp() == null)
            return;

        // checkParams reports its own error state, so this returns without a further report.
        if(!checkParams())
            return;

        // The config object itself is passed rather than a copy, so the service and the plugin see
        // later setter changes to it.
        updateProxyState(1, new IvanError());
        if (mProxyBinder != null) {
            mProxyBinder.startProxy(mProxyCfg);
        }
    }

    @Override
    public void setSessionID(String sessionID) {
        mProxyCfg.sessionID = sessionID;
    }

    @Override
    public void setDeviceType(String deviceType) {
        if(mProxyCfg!=null){
            mProxyCfg.deviceType = deviceType;
        }
    }

    @Override
    public void setDeviceSn(String deviceSn) {
        if(mProxyCfg!=null){
            mProxyCfg.deviceSn = deviceSn;
        }
    }

    @Override
    public void setImei(String imei) {
        if(mProxyCfg!=null){
            mProxyCfg.imei = imei;
        }
    }

    @Override
    public void setVipTime(Long vipTime) {
        if(mProxyCfg!=null){
            mProxyCfg.vipTime = vipTime;
        }
    }

    @Override
    public void setLogEnable(Boolean logEnable) {
        // Logging in this layer switches immediately, but the native library only receives
        // logEnable at the next startProxy.
        mProxyCfg.logEnable = logEnable;
        IvanLogUtil.setLogEnable(logEnable);
    }

    @Override
    public void setUid(Long uid) {
        mProxyCfg.uid = uid;
    }

    @Override
    public String getProxyIP() {
        // Builds a two-line string labelled proxy IP and local IP; string concatenation prints
        // "null" while proxyIP is unset.
        return "代理IP:"+mProxyCfg.proxyIP+"\n"
                +"本地IP:"+mProxyCfg.tunLocalIP;
    }

    @Override
    public void setStatus(boolean status) {
        if(mProxyCfg!=null){
            mProxyCfg.isError = status;
        }
    }

    @Override
    public void setConnectMode(IvanConnectMode connectMode) {
        if(mProxyCfg!=null){
            mProxyCfg.connectMode = connectMode;
        }
    }

    @Override
    public boolean getStatus() {
        return mProxyCfg.isError;
    }

    @Override
    public String getAllow() {
        return mProxyCfg.allowPackages;
    }

    @Override
    public String getDisAllow() {
        return mProxyCfg.disAllowPackages;
    }


    private boolean checkParams(){
        // Checks server, username and password in that order and reports only the first gap as
        // state 0 with code 30001. For example, a set server with an empty username yields only
        // the username message.
        if(mProxyCfg.serverAddr==null||mProxyCfg.serverAddr.equals("")){
            updateProxyState(0, new IvanError(30001,"代理地址不能为空"));
            return false;
        }else if(mProxyCfg.username==null||mProxyCfg.username.equals("")){
            updateProxyState(0, new IvanError(30001,"用户名不能为空"));
            return false;
        }else if(mProxyCfg.password==null||mProxyCfg.password.equals("")){
            updateProxyState(0, new IvanError(30001,"密码不能为空"));
            return false;
        }
        return true;
    }


    public boolean isAppProcess() {
        String proName = getProcessName();
        // The app's main process is named after its package; the comparison ignores case.
        if (proName != null && proName.equalsIgnoreCase(context.getPackageName())) {
            return true;
        }
        return false;
    }


    /**
     * Finds this process's name by matching its pid among the running app processes; returns null
     * when no entry matches.
     */
    public String getProcessName() {
        ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : list) {
            try {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }



}
