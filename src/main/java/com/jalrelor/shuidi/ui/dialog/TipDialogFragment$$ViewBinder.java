/*
 * Binds the five views of TipDialogFragment's layout into the target's fields by id, failing on
 * any that is missing. Only the close and submit images get debouncing click listeners, and both
 * forward to the target's single onClick, which tells them apart by view id. unbind nulls every
 * field that bind set.
 */
package com.jalrelor.shuidi.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class TipDialogFragment$$ViewBinder<T extends TipDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The background image and the two text views get no listener, so taps on them do nothing
        // through this binder.
        view = finder.findRequiredView(source, R.id.iv_tips_bg, "field 'mIvTipsBg'");
        target.mIvTipsBg = finder.castView(view, R.id.iv_tips_bg, "field 'mIvTipsBg'");
        view = finder.findRequiredView(source, R.id.iv_tips_close, "field 'mIvTipsClose' and method 'onClick'");
        target.mIvTipsClose = finder.castView(view, R.id.iv_tips_close, "field 'mIvTipsClose'");
        // DebouncingOnClickListener ignores a second click that arrives before the main thread has
        // finished handling the first. A fast double tap therefore cannot run onClick twice and
        // dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tips_top, "field 'mTvTipsTop'");
        target.mTvTipsTop = finder.castView(view, R.id.tv_tips_top, "field 'mTvTipsTop'");
        view = finder.findRequiredView(source, R.id.tv_tips_bottom, "field 'mTvTipsBottom'");
        target.mTvTipsBottom = finder.castView(view, R.id.tv_tips_bottom, "field 'mTvTipsBottom'");
        view = finder.findRequiredView(source, R.id.iv_tips_submit, "field 'mIvTipsSubmit' and method 'onClick'");
        target.mIvTipsSubmit = finder.castView(view, R.id.iv_tips_submit, "field 'mIvTipsSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mIvTipsBg = null;
        target.mIvTipsClose = null;
        target.mTvTipsTop = null;
        target.mTvTipsBottom = null;
        target.mIvTipsSubmit = null;
    }
}
