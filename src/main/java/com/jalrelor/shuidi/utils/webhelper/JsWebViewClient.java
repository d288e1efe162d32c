package com.jalrelor.shuidi.utils.webhelper;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebViewClient whose page can send messages to the app: the page calls
 * window.JsWebViewClient.send(message), and the MessageHandler gets each message.
 */
public class JsWebViewClient extends WebViewClient {

    public JsWebViewClient(WebView webView, final MessageHandler handler) {
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(String message) {
                handler.handle(message, null);
            }
        }, "JsWebViewClient");
    }

    public interface MessageHandler {
        void handle(Object param, ResponseCallback result);
    }

    /** An answer to the page; no handler answers, so the handler gets none (null). */
    public interface ResponseCallback {
    }
}
