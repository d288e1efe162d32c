/*
 * Classifies the device's active connection as Wi-Fi, mobile or none through ConnectivityManager,
 * and keeps the last reported class in a static field so that each change is reported once.
 */
package com.proxy.tormedex.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_4G_TWO_WIFI = 2;

    /**
     * Last reported type. It starts at 0, the same value as NETWORK_MOBILE, so a first call on a
     * mobile connection returns NETWORK_4G_TWO_WIFI.
     */
    private static int NETWORK_TYP;

    // Reports the network type only when it differs from the last reported one;
    // otherwise NETWORK_4G_TWO_WIFI is returned.
    public static int getNetWorkState(Context context) {
        int state = NETWORK_4G_TWO_WIFI;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            // A connected network that is neither Wi-Fi nor mobile falls through: it returns
            // NETWORK_4G_TWO_WIFI and leaves NETWORK_TYP unchanged.
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                if (NETWORK_TYP != NETWORK_WIFI) {
                    state = NETWORK_WIFI;
                    NETWORK_TYP = NETWORK_WIFI;
                }
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (NETWORK_TYP != NETWORK_MOBILE) {
                    state = NETWORK_MOBILE;
                    NETWORK_TYP = NETWORK_MOBILE;
                }
            }
        } else {
            // Example: after Wi-Fi, the first disconnected call gives NETWORK_NONE and a second
            // one gives NETWORK_4G_TWO_WIFI.
            if(NETWORK_TYP != NETWORK_NONE) {
                state = NETWORK_NONE;
                NETWORK_TYP = NETWORK_NONE;
            }
        }
        return state;
    }
}
