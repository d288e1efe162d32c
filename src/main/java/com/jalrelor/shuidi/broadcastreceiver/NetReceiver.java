/*
 * On each broadcast it receives, checks whether the wifi or mobile network is connected and, if
 * neither is, shows an alert built on the receiving context. The alert's two buttons either open
 * the system settings screen or end the process.
 */
package com.jalrelor.shuidi.broadcastreceiver;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.jalrelor.shuidi.R;

public class NetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected;

        NetworkInfo wifi = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        connected = NetworkInfo.State.CONNECTED == wifi.getState();
        NetworkInfo mobile = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Keeps the wifi result unless mobile exists and is CONNECTED, so the outcome is wifi OR
        // mobile: wifi DISCONNECTED with mobile CONNECTED gives true, and a device with no mobile
        // network (null) falls back to the wifi state.
        connected = mobile != null && NetworkInfo.State.CONNECTED == mobile.getState() ? true : connected;

        if (!connected) {
            //no connect to network
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            /**
             * 网络不可用的提示界面
             */
            builder.setIcon(R.drawable.app_logo)
                    .setMessage("您的网络已断开,请检查您的网络设置")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {

                        // Opens the general settings screen (ACTION_SETTINGS), not a wifi-specific
                        // page.
                        public void onClick(DialogInterface dialog, int which) {
                            Intent wifiSetAction = new Intent(
                                    Settings.ACTION_SETTINGS);
                            context.startActivity(wifiSetAction);
                        }
                    })
                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {

                        // Ends the whole process instead of only dismissing the dialog.
                        public void onClick(DialogInterface dialog, int which) {
                            System.exit(0);
                        }
                    })
                    .create()
                    .show();
        }
    }
    
}
