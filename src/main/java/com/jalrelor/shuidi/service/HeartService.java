/*
 * Bound service that sends a periodic heartbeat request while a client is bound. onCreate starts a
 * Timer whose task fires every intervalMillis, with the first tick after one interval. Each tick
 * only posts message 1 to the Handler. The Handler then calls UserApi.putHeartbeat with an empty
 * parameter map and this service as the last argument. onUnbind cancels the timer, so the
 * heartbeat stops once clients unbind.
 */
package com.jalrelor.shuidi.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.exception.ApiException;
import com.jalrelor.shuidi.api.remote.UserApi;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("Registered")
public class HeartService extends Service {

    private final IBinder binder = new HeartBinder();
    Timer heartTimer;
    /**
     * Delay before the first tick and period between ticks: 30 * 1000 = 30000 ms, so 30 seconds.
     */
    private int intervalMillis = 30 * 1000;

    public final class HeartBinder extends Binder {

        public final HeartService getService() {
            return HeartService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (heartTimer != null) {
            heartTimer.cancel();
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        heartTimer = new Timer();
        heartTimer.cancel();
        handler.removeMessages(1);
        heartTimer = new Timer();
        heartTimer.schedule(new TimerTask() {
            @Override
            public final void run() {
                // The TimerTask runs on the Timer's own thread; sending message 1 moves the
                // request onto the Handler's looper thread.
                handler.sendEmptyMessage(1);
            }
        }, intervalMillis, intervalMillis);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public final void handleMessage(Message msg) {

            if (msg.what == 1) {

                UserApi.putHeartbeat(new HashMap<>(), new BaseCallback() {

                    @Override
                    public final void onFail(ApiException apiException) {

                    }

                    @Override
                    public final void onSucc(Object o) {

                    }
                }, HeartService.this);
            }
        }
    };
}
