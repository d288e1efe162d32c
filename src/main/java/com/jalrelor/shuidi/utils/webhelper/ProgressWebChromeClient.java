package com.jalrelor.shuidi.utils.webhelper;

import android.webkit.WebChromeClient;

/**
 * HtmlWebActivity's WebChromeClient, with WebChromeClient's defaults; the WebHelperListener it is
 * given is never called.
 */
public class ProgressWebChromeClient extends WebChromeClient {

    public ProgressWebChromeClient(WebHelperListener listener) {
    }

    public interface WebHelperListener {
    }
}
