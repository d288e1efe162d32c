/*
 * Bridge for WebView JavaScript: the page calls resultBack with a string, which is posted to the
 * default EventBus as a MessageEvent for subscribers.
 */
package com.jalrelor.shuidi.util;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.jalrelor.shuidi.event.MessageEvent;

public class YzmJavascriptInterface {
    private Context context;

    public YzmJavascriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void resultBack(String resultBack) {
        MessageEvent messageEvent = new MessageEvent(resultBack);
        org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
        //把结果返还给接口
    }
}
