/*
 * Shows the WebEntity passed through newInstance in a WebView with JavaScript and DOM storage
 * enabled. A non-empty entity title fills the bar at once; otherwise the page's title fills it
 * when loading finishes. The back area steps through the WebView's history before it closes the
 * activity.
 */
package com.jalrelor.shuidi.ui.web.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.base.LoadingFragment;
import com.jalrelor.shuidi.model.entity.WebEntity;

/**
 * A web page with the app's title bar: the WebEntity's title, or the page's own when it has none.
 */
public class WebFragment extends LoadingFragment {

    public static WebFragment newInstance(WebEntity webEntity) {
        Bundle args = new Bundle();
        // Stored under "webview", the key that onCreate reads back.
        args.putSerializable("webview", webEntity);
        WebFragment fragment = new WebFragment();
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment arguments survive re-creation, so the entity is still here after the system
        // rebuilds the fragment.
        webEntity = (WebEntity) getArguments().getSerializable("webview");
    }

    @Override
    protected final void initView(View view) {
        super.initView(view);
        mWvUrl.getSettings().setJavaScriptEnabled(true);
        mWvUrl.getSettings().setDomStorageEnabled(true);
        // A null or empty title leaves the bar for onPageFinished to fill.
        if (ObjectUtils.isNotEmpty(webEntity.getTitle())) {
            mTvWebTitle.setText(webEntity.getTitle());
        }
        mWvUrl.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The entity title is checked again so that a non-empty one is never replaced by
                // the page's title.
                if (mTvWebTitle != null && ObjectUtils.isEmpty(webEntity.getTitle())) {
                    mTvWebTitle.setText(view.getTitle());
                }
            }
        });
        mWvUrl.loadUrl(webEntity.getUrl());
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @OnClick(R.id.rl_web_back)
    public void onViewClicked() {
        // Back first goes to earlier pages loaded inside the WebView; only when there is no
        // history left does it finish the host activity.
        if (mWvUrl.canGoBack()) {
            mWvUrl.goBack();
        } else {
            getActivity().finish();
        }
    }
}
