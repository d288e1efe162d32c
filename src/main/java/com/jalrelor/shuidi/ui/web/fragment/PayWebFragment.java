package com.jalrelor.shuidi.ui.web.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.base.LoadingFragment;
import com.jalrelor.shuidi.event.UrlEvent;
import com.jalrelor.shuidi.model.entity.WebEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class PayWebFragment extends LoadingFragment {

    public static PayWebFragment newInstance(WebEntity webEntity) {
        Bundle args = new Bundle();
        args.putSerializable("webview", webEntity);
        PayWebFragment fragment = new PayWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.wv_url)
    WebView mWvUrl;
    @BindView(R.id.tv_web_title)
    TextView mTvWebTitle;
    @BindView(R.id.rl_web_title)
    RelativeLayout mRlWebTitle;

    WebEntity webEntity;
    boolean wechatLaunched = false;
    /**
     * Set by the delayed report task; onResume then finishes the activity.
     */
    boolean finishOnResume = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ObjectUtils.isEmpty(getArguments())) {
            popFragment();
        }
        webEntity = (WebEntity) getArguments().getSerializable("webview");
    }

    @Override
    protected final void initView(View view) {
        super.initView(view);
        WebSettings settings = mWvUrl.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        String ua = settings.getUserAgentString();
        // Keeps the WebView's default user agent and appends a fixed marker to it.
        settings.setUserAgentString(ua + "(MDAPP|PAOTUI)");
        // Images load automatically only on API 19 and above; on older versions they stay off.
        mWvUrl.getSettings().setLoadsImagesAutomatically(Build.VERSION.SDK_INT >= 19);
        mWvUrl.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("weixin://")) {
                    // Hand the WeChat payment link to the WeChat app, then report the payment after a delay
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    wechatLaunched = true;
                    // The 2000 ms delay runs on a Handler bound to the calling thread. The
                    // entity's isResult picks the event name: "payme" when true, "pay" when false.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!webEntity.isResult()) {
                                EventBus.getDefault().post(new UrlEvent("pay"));
                            } else {
                                EventBus.getDefault().post(new UrlEvent("payme"));
                            }
                            // Below API 26 the activity is finished at once; on every version the
                            // flag is also set for onResume.
                            if (getActivity() != null && Build.VERSION.SDK_INT < 26) {
                                getActivity().finish();
                            }
                            // On newer versions the activity is closed once the user returns to it
                            finishOnResume = true;
                        }
                    }, 2000);
                } else if (wechatLaunched) {
                    return true;
                } else {
                    view.loadUrl(url, defaultHeaders());
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Skips the update if the bound WebView is gone. A non-empty title from the entity
                // wins over the page's own title.
                if (ObjectUtils.isNotEmpty(mWvUrl)) {
                    if (ObjectUtils.isEmpty(webEntity.getTitle())) {
                        mTvWebTitle.setText(view.getTitle());
                    } else {
                        mTvWebTitle.setText(webEntity.getTitle());
                    }
                }
            }
        });
        mWvUrl.loadUrl(webEntity.getUrl(), defaultHeaders());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (finishOnResume) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Builds a new map on each call, holding one Referer header; it is used for the first load and
     * for every link loaded in the client.
     */
    static Map<String, String> defaultHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", "http://api.example");
        return headers;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @OnClick(R.id.rl_web_back)
    public void onViewClicked() {
        // Back steps through the WebView history first and closes the host activity only when
        // there is none.
        if (mWvUrl != null && mWvUrl.canGoBack()) {
            mWvUrl.goBack();
        } else {
            getActivity().finish();
        }
    }
}
