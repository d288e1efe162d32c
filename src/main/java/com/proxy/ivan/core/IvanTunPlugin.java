/*
 * Runs an Android VPN tunnel by driving the Ivan library. initConfig stores the service, callback
 * and config and registers a service callback. startProxy then launches SoTunThread, which
 * authenticates, builds the TUN interface, hands its descriptor to Ivan and starts four loop
 * threads for network reads, tunnel reads, keep-alives and heartbeats. Those loops share the
 * volatile mRunning flag, which the worker sets and which stopPoxy or Ivan's stopBegin clears.
 * Failures and stops reach the caller through updateConnectState with state 0. initConfig must run
 * before startProxy, because the worker reads mProxyCfg and the service reference.
 */
package com.proxy.ivan.core;

import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.proxy.ivan.AppProxyManager;
import com.proxy.ivan.IvanError;
import com.proxy.ivan.IvanService;

import ivan.AuthResult;
import ivan.BaseError;
import ivan.Ivan;
import ivan.ServiceCallback;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class IvanTunPlugin implements IvanPlugin {
    private static final String LOG_TAG = "IvanTunPlugin";
    /**
     * The loop threads are built with the plugin and are started only after SoTunThread has
     * finished setting up the tunnel.
     */
    private HeartTunTread heartTunTread = new HeartTunTread();
    private SoTunThread thread;
    private IvanCallback mCallback;
    //mService弱引用
    private WeakReference<IvanService> mSoService;
    private IvanProxyCfg mProxyCfg;
    //TUN网卡
    private ParcelFileDescriptor mTunInterface;
    //异常
    private IvanError ivanError = new IvanError();
    /**
     * Cleared by stopPoxy. SoTunThread checks it after the auth call, so a stop during
     * authentication keeps the tunnel from being built.
     */
    private volatile boolean mRun;
    //读网
    private Thread mReadNetThread = new SoReadNetThread();
    //读隧道
    private Thread mReadTunTread = new SoReadTunTread();
    /**
     * Set true only after the TUN descriptor is handed to Ivan. Each loop thread tests it before
     * and after every Ivan call.
     */
    private volatile boolean mRunning;
    private Thread mKeepAliveThread = new SoKeepAliveThread();


    @Override
    public void initConfig(IvanProxyCfg mConfig, IvanService service, IvanCallback callback) {
        // Held weakly, so get() in setupTunBuilder returns null once the service has been
        // collected.
        mSoService = new WeakReference<IvanService>(service);
        this.mCallback = callback;
        this.mProxyCfg = mConfig;

        try {
            // A failure to set the session ID is only logged, and configuration goes on.
            Ivan.setSID(mProxyCfg.sessionID);
        } catch (Exception e) {
            IvanLogUtil.print(e.getMessage());
        }

        // When Ivan invokes stopBegin, mRunning drops and every loop thread leaves at its next
        // check.
        Ivan.setServiceCallback(new ServiceCallback() {
            @Override
            public void stopBegin() {
                mRunning = false;
            }

            @Override
            public void keepAliveRecv() {
            }
        });
    }

    @Override
    public void updateConnectState(int state, IvanError e) {
        if (mCallback != null) {
            mCallback.updateState(state, e);
        }
    }

    @Override
    public void startProxy() {
        // Set before the worker starts so its check after authentication sees that the proxy is
        // still wanted.
        mRun = true;
        //判断线程是否为Null
        if (thread == null) {
            thread = new SoTunThread();
            thread.start();
        } else {
            thread.start();
        }

    }

    @Override
    public void stopPoxy() {
        try {
            // Both flags are cleared before the interrupts, so a thread woken by one sees false
            // and exits.
            mRunning = false;
            mRun = false;
            thread.interrupt();
            mReadNetThread.interrupt();
            mReadTunTread.interrupt();
            mKeepAliveThread.interrupt();
            heartTunTread.interrupt();

            // With isError set, the native stop and the TUN close are skipped and only the state
            // update below runs.
            if (!mProxyCfg.isError) {
                Ivan.stopProxy();
                try {
                    mTunInterface.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    IvanLogUtil.print(e.getMessage());
                }
            }
        } catch (Exception e) {
            IvanLogUtil.print(e.getMessage());
        }
        // Reached even when shutdown threw, because the catch above only logs.
        updateConnectState(0, null);
    }

    @Override
    public void switchPoxy() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on a new thread. The returned address replaces proxyLineIP, and a
                    // failure is reported as state 0 with code -1.
                    mProxyCfg.proxyLineIP = Ivan.setupNetSwitch(mProxyCfg.serverAddr, mProxyCfg.switchBuf);
                    IvanLogUtil.print("SWITCHIP:::" + mProxyCfg.proxyLineIP);
                } catch (Exception e) {
                    IvanLogUtil.print(e.getMessage());
                    updateConnectState(0, new IvanError(-1, "连接服务器失败"));
                }
            }
        }).start();
    }

    @Override
    public void reconnect() {
    }

    /**
     * Calls Ivan.readNet repeatedly while mRunning holds. Result code 0 ends the loop, any other
     * code is logged and the call repeated, and exceptions are printed and the loop retried.
     */
    private class SoReadNetThread extends Thread {
        public void run() {
            IvanLogUtil.print("SoReadNetThread Start");
            while (mRunning) {
                try {
                    BaseError error = Ivan.readNet();
                    // Checked after the call returns, so a stop that happened during it ends the
                    // loop without acting on the result.
                    if (!mRunning) {
                        break;
                    }
                    if (error.getCode() == 0) {
                        break;
                    } else {
                        IvanLogUtil.print(error.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //读Tun
    private class SoReadTunTread extends Thread {
        @Override
        public void run() {
            IvanLogUtil.print("SoReadTunTread Start");
            // Same loop as SoReadNetThread but for Ivan.readTun: code 0 ends it, other codes are
            // logged and retried.
            while (mRunning) {
                try {
                    BaseError error = Ivan.readTun();
                    if (!mRunning) {
                        break;
                    }
                    if (error.getCode() == 0) {
                        break;
                    } else {
                        IvanLogUtil.print(error.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Heartbeat loop. Code 0 calls reconnect, which does nothing here. Code 200 calls stopPoxy,
     * which clears mRunning and so ends this loop too. Other codes are only logged.
     */
    private class HeartTunTread extends Thread {
        @Override
        public void run() {
            IvanLogUtil.print("SoReadTunTread Start");
            while (mRunning) {
                try {
                    BaseError error = Ivan.heartBeat();
                    if (!mRunning) {
                        break;
                    }
                    if (error.getCode() == 0) {
                        reconnect();
                    } else if (error.getCode() == 200) {
                        stopPoxy();
                    } else {
                        IvanLogUtil.print(error.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Calls sendKeepAlive repeatedly and never stops on its own result. Only mRunning going false
     * ends it, and nonzero codes are logged.
     */
    private class SoKeepAliveThread extends Thread {
        @Override
        public void run() {
            IvanLogUtil.print("SoKeepAliveThread Start");
            while (mRunning) {
                try {
                    BaseError error = Ivan.sendKeepAlive();
                    if (!mRunning) {
                        break;
                    }
                    if (error.getCode() != 0) {
                        IvanLogUtil.print(error.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class SoTunThread extends Thread {
        @Override
        public void run() {
            // Codes 0 and 1 both count as success. Any other code and message are copied into
            // ivanError and reported.
            AuthResult data = Ivan.clientReqAuth(mProxyCfg.serverAddr);
            Log.e(LOG_TAG, data.toString());
            if (!mRun) {
                return;
            }
            if (data.getCode() != 0 && data.getCode() != 1) {
                ivanError.setCode((int) data.getCode());
                ivanError.setMsg(data.getMsg());
                updateConnectState(0, ivanError);
                return;
            }
            // The addresses from authentication feed setupTunBuilder, so they must be assigned
            // before it runs.
            mProxyCfg.tunLocalIP = data.getUserIp();
            mProxyCfg.proxyIP = data.getServerIp();
            //建立网卡
            VpnService.Builder builder = setupTunBuilder();
            try {
                // A failure here reports code -1. No interface exists yet, so there is nothing to
                // close.
                mTunInterface = builder.establish();
            } catch (Exception e) {
                ivanError.setCode(-1);
                ivanError.setMsg("网卡创建失败");
                updateConnectState(0, ivanError);
                return;
            }

            try {
                // This and each later failure close the TUN interface before reporting, so an
                // aborted setup does not leave it open.
                mProxyCfg.proxyLineIP = Ivan.setupNet(mProxyCfg.serverAddr, mProxyCfg.authBuf);
                IvanLogUtil.print("IP:::" + mProxyCfg.proxyLineIP);
            } catch (Exception e) {
                IvanLogUtil.print(e.getMessage());
                try {
                    mTunInterface.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    IvanLogUtil.print(e1.getMessage());
                }
                ivanError.setCode(-1);
                ivanError.setMsg("连接服务器失败");
                updateConnectState(0, ivanError);
                return;
            }
            try {
                // Ivan gets only the raw descriptor. The ParcelFileDescriptor stays in
                // mTunInterface, and stopPoxy closes it.
                Ivan.setupTun(mTunInterface.getFd());
            } catch (Exception e) {
                IvanLogUtil.print(e.getMessage());
                try {
                    mTunInterface.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    IvanLogUtil.print(e1.getMessage());
                }
                ivanError.setCode(-1);
                ivanError.setMsg("网卡设置失败");
                updateConnectState(0, ivanError);
                return;
            }
            try {
                // Must be true before the threads start, or their while loops would exit at once.
                mRunning = true;
                Ivan.setConnectState(1);
                if (mReadNetThread == null) {
                    mReadNetThread = new SoReadNetThread();
                }
                mReadNetThread.start();
                mReadNetThread.interrupt();
                if (mReadTunTread == null) {
                    mReadTunTread = new SoReadTunTread();
                }
                mReadTunTread.start();

                //打开心跳
                if (mKeepAliveThread == null) {
                    mKeepAliveThread = new SoKeepAliveThread();
                }
                mKeepAliveThread.start();

                if (heartTunTread == null) {
                    heartTunTread = new HeartTunTread();
                }
                heartTunTread.start();
            } catch (Exception e) {
                IvanLogUtil.print(e.getMessage());
                mRunning = false;
                try {
                    mTunInterface.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    IvanLogUtil.print(e1.getMessage());
                }
                Ivan.setConnectState(0);
                // Any failure to start the threads is reported as code 3008 with the exception
                // message, after the connect state is reset to 0.
                ivanError.setCode(3008);
                ivanError.setMsg(e.getMessage());
                updateConnectState(0, ivanError);
            }
        }
    }

    private VpnService.Builder setupTunBuilder() {
        VpnService.Builder builder = mSoService.get().newBuilder();
        //设置MTU
        builder.setMtu(mProxyCfg.tunMtu);
        //设置网卡地址和子网掩码
        builder.addAddress(mProxyCfg.tunLocalIP, 16);
        // A default route with prefix 0 sends all IPv4 traffic into the tunnel.
        builder.addRoute("0.0.0.0", 0);
        //设置允许和不允许翻墙VPN包名
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // When any proxy app is listed, this app's own package is allowed as well. Each listed
            // package is then added, and one that fails is skipped.
            if (AppProxyManager.Instance.proxyAppInfo.size() > 0) {
                try {
                    builder.addAllowedApplication(mSoService.get().getPackageName());
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("VpnService", e.getMessage());
                }
                for (AppInfo appInfo : AppProxyManager.Instance.proxyAppInfo) {
                    try {
                        builder.addAllowedApplication(appInfo.getPkgName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!TextUtils.equals(mProxyCfg.disAllowPackages, "")) {
                try {
                    // For example "a.b, c.d" splits into "a.b" and " c.d", and trim turns the
                    // second into "c.d". An error on any entry stops the remaining entries and is
                    // only logged.
                    List<String> disAllowPackages = Arrays.asList((mProxyCfg.disAllowPackages).split(","));
                    for (String disAllowPackage : disAllowPackages) {
                        builder.addDisallowedApplication(disAllowPackage.trim());
                    }
                } catch (Exception e) {
                    Log.e("EEE", e.getMessage());
                }
            }
        }

        //设置DNS地址
        builder.addDnsServer(mProxyCfg.tunDnsServer);
        //设置Session名称
        builder.setSession(IvanAppUtil.getAppName());
        return builder;
    }
}
