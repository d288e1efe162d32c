/*
 * Holds two network helpers that share no state: one scans network interfaces for a tunnel-style
 * interface, the other fires a background HTTP request whose reply is only logged.
 */
package com.proxy.tormedex.core;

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

public class SoUtil {
    public static boolean isVpnUsed() {
        try {
            // Only interfaces that are up and have at least one address are considered, and the
            // name tun0 or ppp0 counts as a VPN; any exception, or a null enumeration, gives
            // false.
            Enumeration<NetworkInterface> niEnum = NetworkInterface.getNetworkInterfaces();
            if (niEnum != null) {
                for (NetworkInterface intf : Collections.list(niEnum)) {
                    if (!intf.isUp() || intf.getInterfaceAddresses().size() == 0) {
                        continue;
                    }

                    Log.d("SoUtil", "isVpnUsed() NetworkInterface Name: " + intf.getName());
                    if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
                        return true; // The VPN is up
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void fixVpnFlag() {
        // The request runs on its own thread so the caller never waits; nothing is returned, and
        // the reply or error message only goes to the log.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader _bufferedReader = null;
                HttpURLConnection _httpURLConnection = null;

                try {
                    URL url = new URL("http://myip.top");
                    _httpURLConnection = (HttpURLConnection) url.openConnection();
                    _httpURLConnection.setRequestMethod("GET");
                    // Connecting and reading are each limited to 2000 ms, so an unreachable host
                    // ends the thread through the catch below.
                    _httpURLConnection.setConnectTimeout(2000);
                    _httpURLConnection.setReadTimeout(2000);
                    InputStream inputStream = _httpURLConnection.getInputStream();
                    // 对获取到的输入流进行读取
                    _bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder response = new StringBuilder();
                    String line;
                    // Lines are appended without separators, so a two-line reply "a" and "b" is
                    // logged as "ab".
                    while ((line = _bufferedReader.readLine()) != null) {
                        response.append(line);
                    }

                    Log.d("soproxy", response.toString());
                } catch (Exception e) {
                    // getMessage may be null here, so it goes through String.valueOf before Log.d.
                    Log.d("soproxy", String.valueOf(e.getMessage()));
                } finally {
                    // The reader and the connection are released in finally so they close on both
                    // the success and the error path; either may still be null if the failure came
                    // before it was created.
                    if (_bufferedReader != null) {
                        try {
                            _bufferedReader.close();
                        } catch (IOException e) {
                            Log.d("soproxy", e.getMessage());
                        }
                    }

                    if (_httpURLConnection != null) {
                        _httpURLConnection.disconnect();
                    }
                }
            }
        });

        thread.start();
    }
}
