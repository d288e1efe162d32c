/*
 * Binds the web screen's title bar, back row, header title and WebView to the activity's fields by
 * id, and wires a debouncing listener on the back row to onClick. Each lookup is required, so the
 * layout must have all four ids. unbind nulls the same four fields.
 */
package com.jalrelor.shuidi.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_title_all, "field 'mRlTitleAll'");
        target.mRlTitleAll = finder.castView(view, R.id.rl_title_all, "field 'mRlTitleAll'");
        view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
        target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
        // The activity's loadPage later sets another listener on this view, which replaces this
        // one, since a view holds a single click listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'");
        target.mTvGenericTitle = finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
        view = finder.findRequiredView(source, R.id.wv_generic, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.wv_generic, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        target.mRlTitleAll = null;
        target.mRlGenericBack = null;
        target.mTvGenericTitle = null;
        target.mWebView = null;
    }
}
