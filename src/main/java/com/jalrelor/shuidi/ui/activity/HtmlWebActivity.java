/*
 * Shows a web page whose URL arrives as an intent extra, with a back bar that appears only while
 * the WebView has history. onCreate binds the views, configures the WebView, installs
 * HtmlViewClient, then loads the URL. Each finished page toggles the back bar, and the back key
 * steps through web history before leaving. Messages the page sends through the client's handler
 * go to CryptoUtils.handleMessage with this activity.
 */
package com.jalrelor.shuidi.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.utils.CryptoUtils;
import com.jalrelor.shuidi.utils.webhelper.JsWebViewClient;
import com.jalrelor.shuidi.utils.webhelper.ProgressWebChromeClient;

public class HtmlWebActivity extends BaseActivity implements ProgressWebChromeClient.WebHelperListener {

    @BindView(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    private String url;
    private JsWebViewClient webClient;
    /**
     * The extra key used by both createIntent and loadUrl, so the two always agree.
     */
    private static String EXTRA_URL = "HtmlWebActivity";

    /**
     * Uses the application context, so callers need no activity at hand; loadUrl reads the URL
     * back.
     */
    public static Intent createIntent(String url) {
        Intent intent = new Intent();
        intent.setClass(AppContext.getInstance(), HtmlWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        ButterKnife.bind(this);
        initView();
        initWebView();
        // loadUrl comes last so the first page load already goes through HtmlViewClient and the
        // progress chrome client.
        loadUrl();
    }

    private void initView() {
        mTvGenericTitle.setText("套餐介绍");
        // Hidden at start; onPageFinished shows it once history exists. Tapping it steps back a
        // page, or hides the bar when there is nothing to go back to.
        mRlGenericBack.setVisibility(View.GONE);
        mRlGenericBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    mRlGenericBack.setVisibility(View.GONE);
                }
            }
        });
    }

    @JavascriptInterface
    private void initWebView() {

        final WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        // Wide viewport together with overview mode makes the page zoom out to fit the screen
        // width.
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // Appends (MDAPP) to the default user agent so pages can tell they are shown inside this
        // app.
        String userAgent = settings.getUserAgentString() + "(MDAPP)";
        settings.setUserAgentString(userAgent);
        // Images load automatically only on API 19 and above; below that, automatic image loading
        // is turned off.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }

        webClient = new HtmlViewClient(mWebView);
        mWebView.setWebViewClient(webClient);
        mWebView.setWebChromeClient(new ProgressWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }
        });

    }

    private void loadUrl() {
        url = getIntent().getStringExtra(EXTRA_URL);
        com.orhanobut.logger.Logger.e("data  " + url);
        // A missing or empty extra loads nothing, leaving the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first; only with no history left does the key fall to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack(); //goBack()主要是进行返回操作 会跳转到前一个浏览页面
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private class HtmlViewClient extends JsWebViewClient {
        public HtmlViewClient(WebView webView) {
            super(webView, new JsWebViewClient.MessageHandler() {
                @Override
                public void handle(Object param, JsWebViewClient.ResponseCallback result) {
                    // Each message from the page is turned into its string form and handed to
                    // CryptoUtils together with this activity.
                    String str = param.toString();
                    CryptoUtils.handleMessage(HtmlWebActivity.this, str);
                }
            });
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Records the URL the WebView is about to navigate to, then lets the parent client
            // decide whether to override it.
            HtmlWebActivity.this.url = url;
            com.orhanobut.logger.Logger.e("url: " + url);

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            com.orhanobut.logger.Logger.e(mWebView.getSettings().getUserAgentString());
            // Visibility follows history after each load, so the bar appears after the first
            // navigation and hides again on returning to the first page.
            if (mWebView.canGoBack()) {
                mRlGenericBack.setVisibility(View.VISIBLE);
            } else {
                mRlGenericBack.setVisibility(View.GONE);
            }

        }

    }
}
