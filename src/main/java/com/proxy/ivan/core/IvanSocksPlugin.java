/*
 * Runs the SOCKS-mode connection on a background thread. The thread establishes the VPN tun
 * interface from the shared config and starts the native SOCKS listener on tunLocalPort. It then
 * launches the bundled libtun2socks executable aimed at that listener and passes it the tun file
 * descriptor over a local socket under the app's files directory. Success reports state 2; a
 * failure after the tun is built closes the tun and reports 0 through the callback. stopPoxy
 * destroys the process, closes the tun and reports 0, while reconnect and switchPoxy do nothing.
 */
package com.proxy.ivan.core;

import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.proxy.ivan.IvanError;
import com.proxy.ivan.IvanService;
import com.proxy.tormedex.core.SoNative;

import ivan.Ivan;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IvanSocksPlugin implements IvanPlugin{
    private final static String LOG_TAG = IvanSocksPlugin.class.getSimpleName();
    private static final String TUN2SOCKS = "libtun2socks.so";
    private Process tun2SocksProcess;
    /**
     * Held weakly so the plugin does not keep the service alive; get() returns null once the
     * service is gone.
     */
    private WeakReference<IvanService> mSoService;
    private ParcelFileDescriptor mTunInterface;
    private IvanProxyCfg mProxyCfg;
    private IvanCallback mCallback;
    private String mSockPath;

    @Override
    public void updateConnectState(int state, IvanError error) {
        if(mCallback!=null){
            mCallback.updateState(state,error);
        }
    }

    @Override
    public void initConfig(IvanProxyCfg mProxyCfg, IvanService mSoService,IvanCallback mCallback) {
        this.mProxyCfg = mProxyCfg;
        this.mSoService = new WeakReference<>(mSoService);
        // Computed once here; both the command line and sendFd use mSockPath + "/sock_path", so
        // the two must stay the same.
        this.mSockPath = this.mSoService.get().getFilesDir().getAbsolutePath();
        this.mCallback = mCallback;
    }

    @Override
    public void startProxy() {
        new SoSocksThread().start();
    }

    @Override
    public void stopPoxy() {
        stopTun2SocksProcess();
        try {
            // Close failures are ignored so that state 0 is still reported, including when no tun
            // was ever established.
            mTunInterface.close();
        } catch (Exception e) {
        }
        updateConnectState(0, null);
    }

    private void stopTun2SocksProcess() {
        if (tun2SocksProcess != null) {
            tun2SocksProcess.destroy();
            tun2SocksProcess = null;
        }
    }

    private class SoSocksThread extends Thread {
        @Override
        public void run() {
            VpnService.Builder builder = setupTunBuilder();
            try {
                mTunInterface = builder.establish();
            } catch (Exception e) {
                updateConnectState(0, null);
                return;
            }
            Ivan.startSocksListener(mProxyCfg.tunLocalPort);
            try {
               startTun2SocksProcess();
            } catch (Exception e) {
                Log.e(LOG_TAG, String.valueOf(e.getMessage()));
                try {
                    mTunInterface.close();
                } catch (Exception ignored) {
                    Log.e(LOG_TAG, String.valueOf(e.getMessage()));
                }
                updateConnectState(0, null);
                return;
            }
            //启动成功
            updateConnectState(2, null);
        }
    }

    private VpnService.Builder setupTunBuilder() {
        VpnService.Builder builder = mSoService.get().newBuilder();
        builder.setMtu(mProxyCfg.tunMtu);
        builder.addAddress(mProxyCfg.tunLocalIP, 16);
        builder.addRoute("0.0.0.0", 0);
        // Per-app allow and disallow lists need API 21 (LOLLIPOP).
        if (!mProxyCfg.allowPackages.equals("")
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // For example, "a.b, c.d" becomes "a.b" and "c.d" after trimming; an unknown
                // package is logged and skipped.
                List<String> packs = Arrays.asList(mProxyCfg.allowPackages.split(","));
                for (String p : packs) {
                    try {
                        builder.addAllowedApplication(p.trim());
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("VpnService", String.valueOf(e.getMessage()));
                    }
                }
                //自身应用也需加入允许列表
                builder.addAllowedApplication(mSoService.get().getPackageName());

            } catch (PackageManager.NameNotFoundException e) {
                Log.e("VpnService", e.getMessage());
            }
        }
        if (!mProxyCfg.disAllowPackages.equals("")
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                List<String> packs = Arrays.asList(mProxyCfg.disAllowPackages.split(","));
                for (String p : packs) {
                    // Unlike the allow loop, the first failing entry here stops the remaining
                    // entries.
                    builder.addDisallowedApplication(p.trim());
                }
            } catch (Exception e) {
                Log.e("EEE", e.getMessage());
            }
        }
        builder.addDnsServer(mProxyCfg.tunDnsServer);
        // The session name shown by the system for this VPN is the app name.
        builder.setSession(IvanAppUtil.getAppName());
        return builder;
    }

    @Override
    public void reconnect() {

    }

    @Override
    public void switchPoxy() {

    }




    private void startTun2SocksProcess() throws IOException {
        int dnsPort = mProxyCfg.tunLocalPort+53;
        ArrayList<String> cmds = new ArrayList<>();
        File tun2socks = new File(mSoService.get().getApplicationInfo().nativeLibraryDir,TUN2SOCKS);
        cmds.add(tun2socks.getAbsolutePath());
        cmds.add("--netif-ipaddr");
        cmds.add(mProxyCfg.tunLocalIP);
        cmds.add("--netif-netmask");
        // The netmask is passed as a fixed value, not read from tunMask.
        cmds.add("255.255.0.0");
        cmds.add("--socks-server-addr");
        cmds.add("127.0.0.1:" + mProxyCfg.tunLocalPort);
        cmds.add("--tunfd");
        cmds.add("" + mTunInterface.getFd());
        cmds.add("--tunmtu");
        cmds.add(mProxyCfg.tunMtu+"");
        cmds.add("--sock-path");
        cmds.add(mSockPath+"/sock_path");
        cmds.add("--loglevel");
        cmds.add("3");
        cmds.add("--enable-udprelay");
        cmds.add("--dnsgw");
        cmds.add("127.0.0.1:" + dnsPort);
        // Credentials are passed only when both are non-empty.
        if(!TextUtils.isEmpty(mProxyCfg.username)&&!TextUtils.isEmpty(mProxyCfg.password)){
            cmds.add("--username");
            cmds.add(mProxyCfg.username);
            cmds.add("--password");
            cmds.add(mProxyCfg.password);
        }
        ProcessBuilder processBuilder = new ProcessBuilder().command(cmds).redirectErrorStream(false);
        tun2SocksProcess = processBuilder.start();
        // Besides the fd number on the command line, the descriptor is sent over the socket. A
        // failure here destroys the process and throws, and the calling thread then closes the tun
        // and reports 0.
        boolean isSendFd = sendFd(mTunInterface.getFd());
        if(isSendFd){
            Log.e(LOG_TAG,"ok");
        }else{
            stopTun2SocksProcess();
            throw new IOException();
        }
    }

    private boolean sendFd(int fd) {
        // Waits 1, 2, 3 and then 4 seconds before each attempt, which is at most four tries and
        // about 10 seconds in total, and returns on the first send that does not throw.
        int times = 1;
        // An fd of -1 fails at once without waiting.
        if (-1 != fd) {
            // 等待tun2socks就绪，逐次延长等待时间
            while (times < 5) {
                try {
                    Thread.sleep(1000 * times);
                    SoNative.sendFd(fd, mSockPath + "/sock_path");
                    return true;
                } catch (Exception e) {
                    times++;
                }
            }
        }
        return false;
    }

}
