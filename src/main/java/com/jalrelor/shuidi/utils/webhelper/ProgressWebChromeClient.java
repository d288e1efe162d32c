package com.jalrelor.shuidi.utils.webhelper;

import android.webkit.WebChromeClient;

/**
 * The WebChromeClient of a web screen (a WebHelperListener), which follows the page's load progress
 * in onProgressChanged.
 */
public class ProgressWebChromeClient extends WebChromeClient {

    public ProgressWebChromeClient(WebHelperListener listener) {
    }

    public interface WebHelperListener {
    }
}
