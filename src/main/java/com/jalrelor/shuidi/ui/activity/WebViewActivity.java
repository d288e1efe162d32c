/*
 * Opens a web page in an embedded WebView, chosen by the launching intent's title and url extras.
 * onCreate builds the final URL, then loadPage sets up the header, back behaviour, WebView
 * settings and clients, clears cookies and loads the page. Every link loads inside the same view,
 * and a link containing "pay" posts a MessageEvent on the EventBus and closes the screen.
 * JavaScript alerts become native dialogs. File-input requests open an image picker, whose result
 * returns through onActivityResult to the stored callback. Back, by key or by the header row,
 * walks the page history before leaving.
 */
package com.jalrelor.shuidi.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.event.MessageEvent;
import com.jalrelor.shuidi.manager.SessionManager;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseActivity {

    @Bind(R.id.rl_title_all)
    RelativeLayout mRlTitleAll;
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.wv_generic)
    WebView mWebView;

    private String title;
    private String url;

    ProgressDialog progressDialog2;
    public ValueCallback<Uri> filePathCallback;
    public ValueCallback<Uri[]> filePathCallbacks;

    /**
     * Counts the pay links seen, so the EventBus event is posted on the first one only.
     */
    private int payCount = 0;

    /**
     * Message what 0 shows the progress dialog and 1 hides it; other codes do nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        progressDialog2.show();// 显示进度对话框
                        break;
                    case 1:
                        progressDialog2.hide();// 隐藏进度对话框
                        break;
                    default:
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null) {
            title = bundle.getString("title");
            // The intent must carry a title, or this call throws. For this one title, the title
            // bar is hidden and the url is used as given. Every other title gets the session id
            // and origin=android appended after "?", so the given url must not already have a
            // query.
            if (title.equals("售后服务")) {
                mRlTitleAll.setVisibility(View.GONE);
                url = bundle.getString("url");
            } else {
                url = bundle.getString("url") + "?session_id=" + SessionManager.getInstance().getSessionId() + "&origin=android";
                mRlTitleAll.setVisibility(View.VISIBLE);
            }
        }
        loadPage();
    }

    public void loadPage() {
        mTvGenericTitle.setText(title);
        progressDialog2 = new ProgressDialog(WebViewActivity.this);// 获取ProgressDialog实例
        progressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条风格，风格为圆形，旋转的
        // 日志中不输出session_id
        String loggedUrl = String.valueOf(url).replaceAll("session_id=[^&]*", "session_id=***");
        LogUtils.e("URL:" + loggedUrl);
        mRlGenericBack.setVisibility(View.VISIBLE);
        // Replaces the listener attached during binding: a tap steps back one page when the
        // WebView has history, and closes the screen only when it has none.
        mRlGenericBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });

        initWebView();
        // Runs before loadUrl so the page starts with no cookies left from earlier visits.
        syncCookies(this);
        Logger.e(loggedUrl);
        mWebView.loadUrl(url);
    }


    @JavascriptInterface
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持JS
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
        // Appends a marker to the default user agent so pages can tell requests from this screen
        // apart.
        String ua = webSettings.getUserAgentString() + "(MDAPP)";
        webSettings.setUserAgentString(ua);
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        // No cache plus cleared history, form data and cache means each load fetches content
        // afresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.clearHistory();
        mWebView.clearFormData();
        mWebView.clearCache(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in this same view and returns true, so no external browser is
                // opened.
                view.loadUrl(url);// 新的url列入历史栈中
                LogUtils.e("URL:" + url);
                // Any URL containing "pay" ends the screen. payCount guards the post because this
                // can fire again, as on a redirect, before the activity is gone: the first call
                // makes it 1 and posts, a second makes it 2 and skips.
                if (url.contains("pay")) {
                    payCount++;
                    //Send the event only once, then end the activity.
                    if(payCount == 1)
                        EventBus.getDefault().post(new MessageEvent(1));
                    finish();
                } else if(url.equals("http://www.baidu.com/")) {
                    finish();
                }
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("xxx提示")
                        .setMessage(message)
                        .setPositiveButton("确定", null);
                builder.setCancelable(false);
                builder.setIcon(R.drawable.ic_launcher);
                builder.create().show();
                // Confirms right away, so the page's script continues without waiting for the
                // dialog to be dismissed.
                result.confirm();
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                openFileChooser(filePathCallback);
                return true;
            }

        });
    }

    /**
     * Keeps the WebView's callback until the picker returns; only images are offered, and request
     * code 2 routes the result back to this callback.
     */
    private void openFileChooser(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallbacks = filePathCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");//只选择图片
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        chooser.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooser, 2);//请求码2的结果交给filePathCallbacks
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mWebView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();
            // Goes back only when the current entry isn't the first; otherwise the key falls
            // through to the activity's default back handling.
            if (webBackForwardList.getCurrentIndex() > 0) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        if(requestCode==1){
            if(null==filePathCallback){
                return;
            }
            Uri result=data==null||resultCode!= Activity.RESULT_OK?null:data.getData();
            filePathCallback.onReceiveValue(result);
            filePathCallback=null;
        }else if(requestCode==2){
            if(null==filePathCallbacks){
                return;
            }
            // A cancelled pick or missing data gives an empty array rather than null. The callback
            // is then cleared, so each chooser request is answered once.
            Uri result=data==null||resultCode!= Activity.RESULT_OK?null:data.getData();
            if(result!=null){
                filePathCallbacks.onReceiveValue(new Uri[]{result});
            }else{
                filePathCallbacks.onReceiveValue(new Uri[]{});
            }
            filePathCallbacks=null;
        }
    }

    //清除cookie
    private void syncCookies(Context context) {
        // Accepts cookies but removes every stored one, session and persistent; createInstance
        // must run before CookieManager is used on older platforms.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
    }

    @OnClick(R.id.rl_generic_back)
    public void onClick() {
        onBackPressed();
    }
}
