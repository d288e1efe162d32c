/*
 * Contract for a proxy back end. It receives the config, service and callback, then starts, stops
 * and reports connection state.
 */
package com.proxy.tormedex.core;

import com.proxy.tormedex.SoError;
import com.proxy.tormedex.SoService;

public interface SoPlugin {
     void initConfig(SoProxyCfg mProxyCfg, SoService mService, SoCallback mCallback);

     void startProxy();
     void stopPoxy();
     void updateConnectState(int state, SoError error);
}
