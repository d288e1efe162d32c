/*
 * Two static network helpers. isVpnUsed reports whether any interface that is up, has addresses
 * and is named tun0 or ppp0 exists. fixVpnFlag makes one background HTTP GET and only logs the
 * response body or the error.
 */
package com.proxy.ivan.core;

import android.util.Log;


import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;

public class IvanUtil {
    //判断是否正在使用VPN
    public static boolean isVpnUsed() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            // A null enumeration means no interfaces were found and is treated as no VPN.
            if (networkInterfaces == null) {
                return false;
            }
            //遍历所有NetworkInterface找已启用且名为tun0或ppp0的网卡
            for (NetworkInterface netInterface : Collections.list(networkInterfaces)) {
                // An interface that is up but has no addresses is skipped whatever its name.
                if (netInterface.isUp() && netInterface.getInterfaceAddresses().size() != 0) {
                    Log.d("IvanUtil", "isVpnUsed() NetworkInterface Name: " + netInterface.getName());
                    if ("tun0".equals(netInterface.getName()) || "ppp0".equals(netInterface.getName())) {
                        return true;
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Returns at once. The request runs on its own thread, and its result is never passed back,
     * only logged.
     */
    public static void fixVpnFlag(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                BufferedReader reader = null;
                try{
                    URL url = new URL("http://myip.top");
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // Connecting and reading are each limited to 2 seconds.
                    conn.setConnectTimeout(2000);
                    conn.setReadTimeout(2000);
                    InputStream is = conn.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(is));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while((line = reader.readLine()) != null){
                        // Lines are joined with no separator, so line breaks in the body are lost.
                        sb.append(line);
                    }
                    Log.d("soproxy", sb.toString());

                }catch (Exception e){
                    // An empty string is logged in place of a missing exception message.
                    Log.d("soproxy", e.getMessage() == null?"":e.getMessage());
                }finally {
                    // Both cleanups check for null because a failure can come before the reader or
                    // connection is assigned.
                    if(reader != null){
                        try {
                            reader.close();
                        } catch (IOException e) {
                            Log.d("soproxy", e.getMessage() == null?"":e.getMessage());
                        }
                    }

                    if(conn != null){
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

}
