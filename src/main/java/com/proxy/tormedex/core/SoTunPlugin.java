/*
 * Connects the device to a Tormedex proxy and carries its traffic through an Android VPN
 * interface. initConfig must run first: it stores the config, service and callback and registers
 * the Tormedex callbacks. startProxy then runs SoTunThread, which authenticates, records the
 * returned proxy details, builds and establishes the interface, hands its descriptor to Tormedex
 * and starts the worker threads. State changes reach the caller through mCallback, both from the
 * Tormedex connect listener and from failures in the setup steps. stopPoxy clears the shared
 * running flag, stops Tormedex, waits for the keep-alive thread and closes the interface.
 */
package com.proxy.tormedex.core;

import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.proxy.tormedex.ProxyInfo;
import com.proxy.tormedex.SoError;
import com.proxy.tormedex.SoService;

import java.lang.ref.WeakReference;

import tormedex.AuthResult;
import tormedex.BaseError;
import tormedex.ServiceCallback;
import tormedex.Tormedex;
import tormedex.StateListener;

/**
 * Runs the tunnel through Tormedex: auth, VPN interface setup, then three worker threads that share
 * the mRunning flag and stop when it is cleared.
 */
public class SoTunPlugin implements SoPlugin {
    private final static String LOG_TAG = "SoTunPlugin";

    /**
     * Set true only after the tunnel is fully set up, and cleared by stopPoxy, by the Tormedex
     * stop callback or by a failed thread start; volatile so the worker threads see a change made
     * on another thread.
     */
    private volatile boolean mRunning;
    private Thread mKeepAliveThread;
    private Thread mReadTunTread;
    private Thread mReadNetThread;
    private SoProxyCfg mProxyCfg;
    private SoCallback mCallback;
    /**
     * Held weakly; setupTunBuilder reads it through get() when the tunnel thread runs.
     */
    private WeakReference<SoService> mSoService;
    /**
     * Set by SoTunThread, and closed and cleared only through closeTunInterface.
     */
    private ParcelFileDescriptor mTunInterface;

    @Override
    public void initConfig(final SoProxyCfg aProxyCfg, SoService aSoService, SoCallback aCallback) {
        mSoService = new WeakReference<>(aSoService);
        mCallback = aCallback;
        mProxyCfg = aProxyCfg;

        // A failure to set the session ID is only logged, and the callbacks below are still
        // registered.
        try {
            Tormedex.setSID(mProxyCfg.sessionID);
        } catch (Exception e) {
            Log.e("SoProxy", e.getMessage());
        }

        Tormedex.setServiceCallback(new ServiceCallback() {
            @Override
            public void stopBegin() {
                // Tormedex reports a stop through this callback; clearing the flag lets the loops of
                // all three worker threads end.
                mRunning = false;
            }

            @Override
            public void keepAliveRecv() {

            }
        });
        Tormedex.setConnectListener(new StateListener() {
            @Override
            public void updateConnect(long state, long code, String msg) {
                if (mCallback != null) {
                    mCallback.updateState((int) state, new SoError((int) code, msg));
                }
            }
        });
    }

    @Override
    public void updateConnectState(int aState, SoError aError) {
        if (mCallback != null) {
            mCallback.updateState(aState, aError);
        }
    }

    @Override
    public void startProxy() {
        // Auth and interface setup block on the network, so they run on a new thread and this call
        // returns at once; results arrive only through updateConnectState.
        SoTunThread _tunThread = new SoTunThread();
        _tunThread.start();
    }

    @Override
    public void stopPoxy() {
        try {
            // The flag is cleared before Tormedex.stopProxy so the worker loops see it as soon as
            // their blocking calls return.
            mRunning = false;
            Tormedex.stopProxy();
        } catch (Exception e) {
        }

        // Interrupting wakes the keep-alive thread from its 10-second sleep, so join returns soon
        // after the flag is cleared; the two reader threads are not joined here.
        if (mKeepAliveThread != null) {
            try {
                mKeepAliveThread.interrupt();
                mKeepAliveThread.join();
            } catch (Exception e) {

            }
        }

        closeTunInterface();
        Log.e(LOG_TAG, "finish");
    }

    private void closeTunInterface() {
        if (mTunInterface != null) {
            try {
                mTunInterface.close();
            } catch (Exception e) {
            }
            // Clearing the field makes a second call do nothing, so stopPoxy and the setup failure
            // paths can both call this.
            mTunInterface = null;
        }
    }


    private VpnService.Builder setupTunBuilder() {
        VpnService.Builder _builder = mSoService.get().newBuilder();
        _builder.setMtu(mProxyCfg.tunMtu);
        _builder.addAddress(mProxyCfg.tunLocalIP, 16);
        _builder.addRoute("0.0.0.0", 0);

        // The allow list takes precedence: the disallow list is read only when allowPackages is
        // empty, and either list is applied only on Lollipop or later. Entries are comma-separated
        // and trimmed, so "a.b, c.d" yields "a.b" and "c.d"; a name that is not installed is
        // logged and skipped.
        if (!TextUtils.isEmpty(mProxyCfg.allowPackages)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String[] _packages = mProxyCfg.allowPackages.split(",");

                for (String _package : _packages) {
                    try {
                        _builder.addAllowedApplication(_package.trim());
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("VpnService", e.getMessage());
                    }
                }
            }
        } else if (!TextUtils.isEmpty(mProxyCfg.disAllowPackages)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String[] _packages = mProxyCfg.disAllowPackages.split(",");

                for (String _package : _packages) {
                    try {
                        _builder.addDisallowedApplication(_package.trim());
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("VpnService", e.getMessage());
                    }
                }
            }
        }

        _builder.addDnsServer(mProxyCfg.tunDnsServer);
        _builder.setSession(SoAppUtil.getAppName());

        return _builder;
    }

    private class SoTunThread extends Thread {
        @Override
        public void run() {
            // A non-zero code ends the attempt with state 0 and the server's code and message;
            // nothing else has been set up yet, so nothing needs releasing.
            AuthResult _result = Tormedex.clientReqAuth(mProxyCfg.serverAddr);
            if (_result.getCode() != 0) {
                updateConnectState(0,
                        new SoError((int) _result.getCode(), _result.getMsg()));
                return;
            }

            ProxyInfo _proxy = new ProxyInfo();
            // tunLocalIP must be stored before setupTunBuilder, which reads it for the interface
            // address.
            mProxyCfg.tunLocalIP = _result.getTunLocalIP();
            _proxy.proxyIP = _result.getProxyIP();
            // The port goes through a string before parsing, so a value outside int range throws
            // NumberFormatException here.
            _proxy.proxyPort = Integer.parseInt("" + _result.getProxyPort());
            _proxy.proxyRegion = _result.getProxyRegion();
            _proxy.proxyISP = _result.getProxyISP();
            _proxy.proxyAddr = _proxy.proxyIP + ":" + _proxy.proxyPort;
            mProxyCfg.proxyInfo = _proxy;

            VpnService.Builder _builder = setupTunBuilder();

            try {
                // Failures in setupNet or setupTun close mTunInterface before returning. A failure
                // in setupTun is logged and reported with a state update.
                mTunInterface = _builder.establish();
            } catch (Exception e) {
                updateConnectState(0, new SoError(-1, "网卡创建失败"));
                return;
            }

            try {
                Tormedex.setupNet(mProxyCfg.serverAddr);
            } catch (Exception e) {
                Log.e(LOG_TAG, e.getMessage());
                closeTunInterface();
                updateConnectState(0, new SoError(-1, "连接服务器失败"));
                return;
            }

            try {
                Tormedex.setupTun(mTunInterface.getFd());
            } catch (Exception e) {
                Log.e(LOG_TAG, e.getMessage());
                closeTunInterface();
                updateConnectState(0, new SoError(-1, "网卡创建失败"));
                return;
            }

            Log.e(LOG_TAG, "setupTun");
            try {
                // The flag is set before the threads start; otherwise each loop would see it false
                // and exit at once.
                mRunning = true;
                Tormedex.setConnectState(1L);
                mReadNetThread = new SoReadNetThread();
                mReadNetThread.start();

                mReadTunTread = new SoReadTunTread();
                mReadTunTread.start();

                mKeepAliveThread = new SoKeepAliveThread();
                mKeepAliveThread.start();

            } catch (Exception e) {
                Log.e(LOG_TAG, e.getMessage());
                mRunning = false;
                Tormedex.setConnectState(0L);
                // If a thread fails to start, clearing the flag ends any loops already started,
                // and Tormedex is told the connection is down.
                updateConnectState(0, new SoError(3008, e.getMessage()));
            }
        }
    }

    private class SoKeepAliveThread extends Thread {
        @Override
        public void run() {
            Log.e(LOG_TAG, "SoKeepAliveThread Start");

            // Sends a keep-alive about every 10 seconds while running; the flag is checked again
            // after the send so a stop during it skips the sleep. An interrupted sleep is
            // swallowed and the loop condition decides whether to go on.
            while (mRunning) {
                Tormedex.sendKeepAlive();

                if (!mRunning) {
                    break;
                }

                try {
                    sleep(10 * 1000);
                } catch (Exception e) {
                }
            }

            Log.e(LOG_TAG, "SoKeepAliveThread finish");
        }
    }

    private class SoReadTunTread extends Thread {
        @Override
        public void run() {
            Log.e(LOG_TAG, "SoReadTunTread Start");

            while (mRunning) {
                // A zero code ends the loop, as does a cleared flag; a non-zero code is logged and
                // the read is retried.
                BaseError e = Tormedex.readTun();
                if (!mRunning || e.getCode() == 0) {
                    break;
                }

                Log.e(LOG_TAG, e.getMsg());
            }

            Log.e(LOG_TAG, "SoReadTunTread finish");
        }
    }

    private class SoReadNetThread extends Thread {
        @Override
        public void run() {
            Log.e(LOG_TAG, "SoReadNetThread Start");

            while (mRunning) {
                // Same exit rule as SoReadTunTread: a zero code or a cleared flag stops it, and
                // other codes are logged and retried.
                BaseError e = Tormedex.readNet();
                if (!mRunning || e.getCode() == 0) {
                    break;
                }

                Log.e(LOG_TAG, e.getMsg());
            }

            Log.e(LOG_TAG, "SoReadNetThread finish");
        }
    }
}
