/*
 * Binds the online-terminal screen's back row, header title and list to the activity's fields by
 * id, and routes back-row taps through a debouncing listener to onClick. Every lookup is required,
 * so the layout must contain all three ids. unbind clears the same three fields.
 */
package com.jalrelor.shuidi.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class TerminalActivity$$ViewBinder<T extends TerminalActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        // The view must be a RecyclerView, since castView converts it to the field's type.
        view = finder.findRequiredView(source, R.id.rv_terminal, "field 'mRvTerminal'");
        target.mRvTerminal = finder.castView(view, R.id.rv_terminal, "field 'mRvTerminal'");
    }

    @Override
    public void unbind(T target) {
        target.mRlGenericBack = null;
        target.mTvGenericTitle = null;
        target.mRvTerminal = null;
    }
}
