/*
 * Binds the system-message detail screen's views to the activity's fields by resource id, and
 * sends taps on the back row to the activity's onClick. bind must run after the activity's layout
 * is set. Every lookup is required and throws if the layout lacks that id. unbind nulls the same
 * five fields so the activity no longer holds the views after teardown.
 */
package com.jalrelor.shuidi.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class SystemMsgDescActivity$$ViewBinder<T extends SystemMsgDescActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
        target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
        target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
        // One lookup serves both the field and the click handler; the debouncing listener ignores
        // taps that arrive before the previous one has been handled.
        view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
        target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'");
        target.mTvGenericTitle = finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mTvDate = null;
        target.mRlGenericBack = null;
        target.mTvGenericTitle = null;
    }
}
