/*
 * Connects OutLineDialogFragment's title and close TextViews and sends clicks on the close and
 * know views to its onViewClicked. The constructor looks up each required view in the inflated
 * layout and attaches the listeners. unbind later clears the fragment's fields and both listeners,
 * so the binding holds no views afterwards.
 */
package com.jalrelor.shuidi.ui.main.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;

public class OutLineDialogFragment_ViewBinding<T extends OutLineDialogFragment> implements Unbinder {
    protected T target;

    private View closeView;
    private View knowView;

    @UiThread
    public OutLineDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Required lookups throw if the id is absent from the layout, naming the field in the
        // message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        closeView = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onViewClicked'");
        target.mTvClose = Utils.castView(closeView, R.id.tv_close, "field 'mTvClose'", TextView.class);
        // The debouncing listener passes the clicked view through so onViewClicked can switch on
        // its id.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        knowView = Utils.findRequiredView(source, R.id.tv_know, "method 'onViewClicked'");
        knowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mTvClose = null;

        closeView.setOnClickListener(null);
        closeView = null;

        knowView.setOnClickListener(null);
        knowView = null;

        this.target = null;
    }
}
