/*
 * Manages a local SOCKS service for a SoService through the Tormedex library. SoSocksThread builds
 * the interface with setupConfig, then starts Tormedex SOCKS on mLocalPort. initConfig fills the
 * proxy, tunnel, DNS and package settings from Intent extras, and killProcesses stops the Tormedex
 * proxy. Binding returns a SocksBinder.
 */
package com.proxy.tormedex.mgr;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.proxy.tormedex.SoService;

import tormedex.Tormedex;

public class SocksMgr extends ServiceMgr {
    private static final String LOG_TAG = "SocksMgr";
    /**
     * Local port passed to Tormedex.startSocks.
     */
    private int mLocalPort = 8989;

    private Thread mTun2SocksThread;
    private Thread mSoSocksThread;

    private SocksBinder mBinder = new SocksBinder();

    public SocksMgr(SoService service) {
        mSoService = service;
    }

    public void onCreate() {

    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks Android to restart the service and redeliver the last Intent if its process is
        // killed.
        return Service.START_REDELIVER_INTENT;
    }

    public void onDestroy() {
    }

    public void onRevoke() {
    }


    @Override
    public void stopProxy() {

    }

    private class SoSocksThread extends Thread {
        @Override
        public void run() {

            // A null interface ends the thread before SOCKS is started.
            mInterface = setupConfig();
            if(mInterface == null) {
                return;
            }

            try {
                Tormedex.startSocks(mLocalPort);
            } catch (Exception e) {
                Log.e(LOG_TAG, "startSocks failed on port " + mLocalPort, e);
            }
        }
    }

    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Its methods only log, and getProgress always reports 0.
     */
    class SocksBinder extends Binder {

        public void startDownload() {
            Log.d("MyService", "startDownload executed");
        }

        public int getProgress() {
            Log.d("MyService", "getProgress executed");
            return 0;
        }
    }


    private boolean initConfig(Intent intent) {
        mProxyAddr = intent.getStringExtra("extra_proxy_addr");
        mTunLocalIP = intent.getStringExtra("extra_tun_local_ip");

        String dnsServer = intent.getStringExtra("extra_dns");
        // A blank DNS extra keeps the current mDnsServer.
        if(!dnsServer.equals("")) {
            mDnsServer = dnsServer;
        }

        mPackages = intent.getStringExtra("extra_allowed_package");

        // Only the proxy address and tun IP are required; the fields stay assigned even when false
        // is returned.
        if (TextUtils.isEmpty(mProxyAddr) || TextUtils.isEmpty(mTunLocalIP)) {
            return false;
        }
        return true;
    }

    private void killProcesses() {
        Tormedex.stopProxy();
    }

}
