/*
 * Android VPN service that forwards each lifecycle callback to one IvanServiceMgr built with this
 * service. The super call runs before the manager on create and revoke, and after it on destroy.
 */
package com.proxy.ivan;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.IBinder;

import com.proxy.ivan.core.IvanServiceMgr;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class IvanService extends VpnService {

    private IvanServiceMgr mServiceMgr = new IvanServiceMgr(this);

    /**
     * 服务绑定回调
     */
    @Override
    public IBinder onBind(Intent intent) {
        String action = intent.getAction();
        // Binds carrying the VpnService interface action must reach the framework's binder. Any
        // other action, or no action at all, gets the manager's binder instead.
        if (action != null && action.equals(VpnService.SERVICE_INTERFACE)) {
            return super.onBind(intent);
        }
        return mServiceMgr.onBind(intent);
    }

    /**
     * 服务创建回调
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mServiceMgr.onCreate();
    }

    /**
     * 服务开始启动回调
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return mServiceMgr.onStartCommand(intent, flags, startId);
    }

    /**
     * 服务运行接管回调
     */
    @Override
    public void onRevoke() {
        super.onRevoke();
        mServiceMgr.onRevoke();
    }

    /**
     * 服务关闭回调
     */
    @Override
    public void onDestroy() {
        mServiceMgr.onDestroy();
        super.onDestroy();
    }

    /**
     * 创建VPN功能构造体
     */
    public Builder newBuilder() {
        // Builder is an inner class of VpnService, so each builder created here is tied to this
        // service instance.
        return new VpnService.Builder();
    }
}
