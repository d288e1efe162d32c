/*
 * Implements the proxy SDK by keeping one SoProxyCfg and driving a bound SoService. init sets up
 * the native SDK, binds the service, builds the default config and registers a receiver for the
 * VPN-permission broadcast. It must run before any setter or start, since they all write into the
 * config it creates. startProxy either asks for VPN consent through SoActivity, whose broadcast
 * later leads to retryProxy, or calls retryProxy directly. retryProxy validates the config and
 * hands it to the service binder. State changes from the service callback or from local checks all
 * go through updateProxyState, which records each one and reports it to the listener on the main
 * thread.
 */
package com.proxy.tormedex.core;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.proxy.tormedex.ProxyInfo;
import com.proxy.tormedex.SoActivity;
import com.proxy.tormedex.SoConnectMode;
import com.proxy.tormedex.SoError;
import com.proxy.tormedex.SoListener;
import com.proxy.tormedex.SoProxy;
import com.proxy.tormedex.SoService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

import tormedex.Tormedex;

public class SoMgr extends SoProxy {
    private SoServiceMgr.ProxyBinder mProxyBinder;
    private SoProxyCfg mProxyCfg;
    private SoListener mSoListener;
    /**
     * Listener callbacks are posted through this handler so they run on the main thread, whichever
     * thread changed the state.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mProxyState = 0;//0-未启动；1-正在启动；3-正在结束

    /**
     * Construction happens through SoProxy.getInstance; the constructor only logs the native
     * library's version code.
     */
    public SoMgr() {
        Log.e("SoMgr", "versionCode: " + Tormedex.getVersionCode());
    }

    public void init(Application application) {
        SoAppUtil.init(application);
        this.init();
    }

    /**
     * 初始化SoMgr 信息
     *
     * @param context 应用上下文
     */
    @Override
    public void init(Context context) {
        SoAppUtil.init(context);
        this.init();
    }

    public void init() {
        Log.d("Soproxy", "VersionCode: " + getVersionCode());
        // Logging is switched off here, so if initSdk throws below, the SoLogUtil.print call
        // writes nothing and initialisation carries on regardless.
        SoLogUtil.setLogEnable(false);

        try {
            // 初始化Sdk
            Tormedex.initSdk();
        } catch (Exception e) {
            SoLogUtil.print(e.getMessage());
        }

        // bindService returns before the connection exists. mProxyBinder stays null until
        // onServiceConnected runs, so a start or stop before then sends nothing to the service.
        Intent serviceIntent = new Intent(SoAppUtil.getApp(), SoService.class);
        SoAppUtil.getApp().bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);
        // Creates the config that every setter and start writes into. Each init replaces it, which
        // drops any values set earlier.
        this.initProxyCfg();


        // Catches the broadcast that SoActivity sends after the consent dialog closes.
        IntentFilter filter = new IntentFilter();
        filter.addAction(SoCommon.ACTION_REQ_VPN_PERMISSION);
        SoAppUtil.getApp().registerReceiver(mSoVpnPermissionReceiver, filter);


    }

    /**
     * 代理功能配置初始化
     */
    private void initProxyCfg() {
        mProxyCfg = new SoProxyCfg();
        mProxyCfg.connectMode = SoConnectMode.VPN_NORMAL_MODE;
        // Default DNS for the tunnel, which setDNS can replace.
        mProxyCfg.tunDnsServer = "114.114.114.114";

        mProxyCfg.tunLocalIP = "172.27.0.2";
        mProxyCfg.tunMask = "255.255.0.0";
        mProxyCfg.tunMtu = 1390;
        mProxyCfg.tunLocalPort = 9192;
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the bound service to hand back a SoServiceMgr.ProxyBinder object
            // directly.
            mProxyBinder = (SoServiceMgr.ProxyBinder) service;
            // Routes the service's state reports into updateProxyState, so they reach the listener
            // the same way as local state changes.
            mProxyBinder.setCallback(new SoCallback() {
                @Override
                public void updateState(int state, SoError error) {
                    updateProxyState(state, error);
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private BroadcastReceiver mSoVpnPermissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction()
                      .equals(SoCommon.ACTION_REQ_VPN_PERMISSION)) {
                // A missing extra defaults to 0. Since Activity.RESULT_OK is -1, that case counts
                // as refusal and is reported as state 0 with error 30001.
                int result = intent.getIntExtra(SoCommon.REQ_VPN_RESULT_CODE, 0);
                // When consent is granted, retryProxy uses the address and credentials already
                // stored in the config by startProxy and the setters.
                if (result == Activity.RESULT_OK) {
                    //VPN通道已开启
                    retryProxy();
                } else {
                    updateProxyState(0, new SoError(30001, "vpn功能未开启"));
                }
            }
        }
    };

    private void updateProxyState(final int state, final SoError error) {
        // The state is recorded even when no listener is set, because retryProxy reads it to
        // reject overlapping starts and stops.
        mProxyState = state;
        if (mSoListener != null) {
            // SoUtil.fixVpnFlag runs on state 0, but only when a listener is set.
            if (state == 0) {
                SoUtil.fixVpnFlag();
            }
            // state and error are final so the posted runnable can capture them. mSoListener is
            // read when the runnable runs, not at posting time.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSoListener.proxyState(state, error);
                }
            });
        }
    }

    /**
     * 启用代理
     */
    @Override
    public void enableProxy() {
        // Uses the top activity as the context for the consent check. If permission is already
        // granted nothing happens, and unlike startProxy no start follows.
        Activity activity = SoAppUtil.getTopActivity();

        Intent intent = VpnService.prepare(activity);

        if (intent != null) {
            SoActivity.start(activity);
        }
    }

    /**
     * 开启代理
     *
     * @param serverAddr 代理服务地址 格式为 IP：PORT
     * @param username   用户账号
     * @param password   用户密码
     */
    @Override
    public void startProxy(String serverAddr, String username, String password) {
        // Credentials go into the config first, because checkParams rejects an empty username or
        // password.
        mProxyCfg.serverAddr = serverAddr;
        mProxyCfg.username = username;
        mProxyCfg.password = password;
        this.startProxy(serverAddr);
    }

    // 通过服务器校验账号，成功后开启代理
    private void checkAccount(final String username, final String password, final String ipserver) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                BufferedReader reader = null;

                try {

                    URL url = new URL("http://203.0.113.10:7089/v1/config?user="+URLEncoder.encode(username, "UTF-8")+"&password="+URLEncoder.encode(password, "UTF-8")+"&ip="+URLEncoder.encode(ipserver.substring(0,ipserver.indexOf(":")), "UTF-8"));
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(2000);
                    connection.setReadTimeout(2000);
                    InputStream in = connection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    final JSONObject jsonObject = new JSONObject(response.toString());
                    SoLogUtil.print(String.valueOf(jsonObject.get("message")));
                    if(jsonObject.getString("message").equals("ok")){
                        startProxy(ipserver);
                    }else {
                        updateProxyState(0, new SoError(30001, "用户名不正确"));
                    }

                } catch (Exception e) {
                    updateProxyState(0, new SoError(30001, "用户名不正确"));
                    Log.e("soproxy1",e.getMessage());
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            Log.d("soproxy",e.getMessage());
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }

                }
            }
        }).start();

    }

    /**
     * 开启代理
     *
     * @param serverAddr
     */
    @Override
    public void startProxy(String serverAddr) {
        // The address is stored before the permission check, so retryProxy finds it whether it is
        // reached directly or after the consent broadcast.
        mProxyCfg.serverAddr = serverAddr;
        Activity activity = SoAppUtil.getTopActivity();

        Intent intent = VpnService.prepare(activity);

        /*
        尚未获得VPN授权时先启动SoActivity申请权限，否则直接启动代理
         */
        if (intent != null) {
            SoActivity.start(activity);
        } else {
            this.retryProxy();
        }
    }

    /**
     * 设置用户名
     *
     * @param username 设置用户账号
     */
    @Override
    public void setUsername(String username) {
        mProxyCfg.username = username;
    }

    /**
     * 设置密码
     *
     * @param password 设置用户密码
     */
    @Override
    public void setPassword(String password) {
        mProxyCfg.password = password;
    }

    @Override
    public void stopProxy() {
        // getApp is null before init, and in that case the call does nothing.
        if (SoAppUtil.getApp() == null) {
            return;
        }

        // State 3 makes retryProxy ignore start requests until updateProxyState records a
        // different state.
        this.updateProxyState(3, new SoError());
        if (mProxyBinder != null) {
            mProxyBinder.stopProxy();
        }
    }

    /**
     * 设置允许走VPN的包名
     */
    @Override
    public void setAllowedPackages(String allowPackages) {
        // The allowed and disallowed lists exclude each other: setting one clears the other to an
        // empty string. A null argument changes neither list.
        if (allowPackages != null) {
            mProxyCfg.allowPackages = allowPackages;
            mProxyCfg.disAllowPackages = "";
        }
    }

    /**
     * 设置不走VPN的包名
     */
    @Override
    public void setDisAllowPackages(String disAllowPackages) {
        if (disAllowPackages != null) {
            mProxyCfg.allowPackages = "";
            mProxyCfg.disAllowPackages = disAllowPackages;
        }
    }

    /**
     * 设置DNS服务器
     */
    @Override
    public void setDNS(String dns) {
        // Replaces the default DNS. A null value is stored as given, unlike in the package
        // setters.
        mProxyCfg.tunDnsServer = dns;
    }

    @Override
    public void setProxyListener(SoListener event) {
        mSoListener = event;
    }

    private void retryProxy() {
        // Each guard returns without changing state, except checkParams, which itself reports
        // state 0 with the reason.
        if (SoAppUtil.getApp() == null) {
            return;
        }

        if (!this.checkParams()) {
            return;
        }

        // A start while starting (1) or stopping (3) is dropped, so a second consent broadcast or
        // a repeated call does not start twice. Any other state, such as 0, proceeds.
        if (mProxyState == 1 || mProxyState == 3) { //正在启动或关闭代理
            return;
        }

        // State 1 is recorded before the binder check. If the service is not yet bound, no request
        // is sent and the state stays 1.
        this.updateProxyState(1, new SoError());
        if (mProxyBinder != null) {
            mProxyBinder.startProxy(mProxyCfg);
        }
    }

    @Override
    public void restartProxy() {

    }


    @Override
    public void setSessionID(String sessionID) {
        mProxyCfg.sessionID = sessionID;
    }


    @Override
    public ProxyInfo getProxyInfo() {
        // Returns the config's proxyInfo field as is. It is null unless something has assigned it.
        return mProxyCfg.proxyInfo;
    }

    @Override
    public void setConnecMode(SoConnectMode connectMode) {
        mProxyCfg.connectMode = connectMode;
    }

    //参数校验
    private boolean checkParams() {
        // Checks run in the order address, username, password. The first one that is null or empty
        // is reported as state 0 with code 30001 and its own message, and the remaining fields are
        // not checked. For example, a set address with an empty username fails at the second check
        // with the username message.
        if (mProxyCfg.serverAddr == null || mProxyCfg.serverAddr.equals("")) {
            this.updateProxyState(0, new SoError(30001, "代理地址不能为空"));
            return false;
        }

        if (mProxyCfg.username == null || mProxyCfg.username.equals("")) {
            this.updateProxyState(0, new SoError(30001, "用户名不能为空"));
            return false;
        }

        if (mProxyCfg.password == null || mProxyCfg.password.equals("")) {
            this.updateProxyState(0, new SoError(30001, "密码不能为空"));
            return false;
        }

        return true;
    }

}
