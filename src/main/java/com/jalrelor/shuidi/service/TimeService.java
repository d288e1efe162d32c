/*
 * Bound service that runs a one-second countdown and reports it by broadcast. start cancels any
 * previous run, resets the counter and schedules a Timer whose task posts message 1 to the Handler
 * every second, starting immediately. The Handler decrements countdownSeconds and broadcasts each
 * new value. Once the counter reaches zero, it broadcasts the end action and cancels the timer.
 * stop halts ticking and parks the counter at -1.
 */
package com.jalrelor.shuidi.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("Registered")
public class TimeService extends Service {

    private final IBinder binder = new TimeBinder();
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Example for start(2): the first two ticks broadcast 1, then 0, under
                // countdown_time; the third tick sees 0 and sends the end action instead.
                if (countdownSeconds == 0) {
                    timer.cancel();
                    Intent intent = new Intent("com.jalrelor.shuidi.action.end");
                    sendBroadcast(intent);
                    return;
                }
                if (countdownSeconds > 0) {
                    countdownSeconds--;
                    Intent intent = new Intent("com.jalrelor.shuidi.action.inner");
                    intent.putExtra("countdown_time", countdownSeconds);
                    sendBroadcast(intent);
                }
            }
        }
    };
    private int countdownSeconds = 60;
    Timer timer;

    public final class TimeBinder extends Binder {

        public final TimeService getService() {
            return TimeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        timer = new Timer();
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }

    public final void start(int countdownSeconds) {
        // Relies on onCreate having assigned timer, since cancel is called without a null check.
        timer.cancel();
        handler.removeMessages(1);
        this.countdownSeconds = countdownSeconds;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                handler.sendEmptyMessage(1);
            }
        }, 0, 1000);
    }

    public final void stop() {
        if (timer != null) {
            timer.cancel();
            handler.removeMessages(1);
        }
        // -1 makes both branches of handleMessage skip, so a late tick neither decrements nor
        // broadcasts the end action.
        countdownSeconds = -1;
    }
}
