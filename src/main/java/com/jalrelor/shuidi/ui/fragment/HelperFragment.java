/*
 * Shows the help center as a web page inside a fragment whose root view is inflated once and kept
 * across onCreateView calls. initViews runs only on that first inflation: it sets the title,
 * enables JavaScript and wide-viewport layout, keeps link navigation inside the web view and loads
 * the configured help URL. The back container is visible only while the web view has history. Both
 * that container and the hardware back key step back through the history.
 */
package com.jalrelor.shuidi.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrelor.shuidi.AppSettings;
import com.jalrelor.shuidi.R;

public class HelperFragment extends Fragment {

    private View rootView;
    private Unbinder unbinder;

    @BindView(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @BindView(R.id.wv_helper)
    WebView mHelperWebView;
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView keeps the loaded page and its history when the fragment's view is
        // recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_helpe, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        // A cached view may still be attached to its previous container, and adding a view that
        // already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void initViews() {
        mRlGenericBack.setVisibility(View.GONE);
        mRlGenericBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no history is left, the container hides itself instead of leaving the page.
                if (mHelperWebView != null && mHelperWebView.canGoBack()) {
                    mHelperWebView.goBack();
                } else {
                    mRlGenericBack.setVisibility(View.GONE);
                }
            }
        });

        mTvGenericTitle.setText("帮助中心");

        WebSettings webSettings = mHelperWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        mHelperWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every followed link inside this
                // web view instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mRlGenericBack == null) {
                    return;
                }
                if (view.canGoBack()) {
                    mRlGenericBack.setVisibility(View.VISIBLE);
                } else {
                    mRlGenericBack.setVisibility(View.GONE);
                }
            }
        });
        String helpUrl = AppSettings.getInstance().getConfig().getHelpUrl();
        // The query parameter is appended with "?", so the configured URL must not already carry a
        // query string.
        mHelperWebView.loadUrl(helpUrl + "?origin=android");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mHelperWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only non-repeated back events are consumed, the down and the matching up, and
                // only the down goes back. True is returned even when there is no history, so
                // while the web view has focus the back key does not leave the page.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN
                            && mHelperWebView != null && mHelperWebView.canGoBack()) {
                        mHelperWebView.goBack();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

}
