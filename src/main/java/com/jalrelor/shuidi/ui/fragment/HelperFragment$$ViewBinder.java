/*
 * Looks up the help screen's web view, back container and title by id and casts each into the
 * matching HelperFragment field, failing if any is absent. No click listeners are set here because
 * the fragment attaches its own. unbind nulls the three fields.
 */
package com.jalrelor.shuidi.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrelor.shuidi.R;

public class HelperFragment$$ViewBinder<T extends HelperFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wv_helper, "field 'mHelperWebView'");
        target.mHelperWebView = finder.castView(view, R.id.wv_helper, "field 'mHelperWebView'");
        view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack'");
        target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
        view = finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'");
        target.mTvGenericTitle = finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    }

    /**
     * Once these are null, the fragment's listeners that check mRlGenericBack or mHelperWebView
     * for null stop touching views.
     */
    @Override public void unbind(T target) {
        target.mHelperWebView = null;
        target.mRlGenericBack = null;
        target.mTvGenericTitle = null;
    }
}
