/*
 * Sends clicks on WXPayDialogFragment's success and close views to its onViewClicked(View),
 * passing the clicked view so the fragment can switch on its id. The constructor needs both ids in
 * the layout. unbind must be called only once; it removes both listeners, drops the views and
 * clears target.
 */
package com.jalrelor.shuidi.ui.main.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;

public class WXPayDialogFragment_ViewBinding<T extends WXPayDialogFragment> implements Unbinder {
    protected T target;

    private View successView;
    private View closeView;

    @UiThread
    public WXPayDialogFragment_ViewBinding(final T target, View source) {

        this.target = target;

        // Each required lookup throws if its id is missing from the layout.
        successView = Utils.findRequiredView(source, R.id.tv_success, "method 'onViewClicked'");
        successView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        closeView = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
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
        // target is null after a first unbind, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        successView.setOnClickListener(null);
        successView = null;

        closeView.setOnClickListener(null);
        closeView = null;


        this.target = null;
    }
}
