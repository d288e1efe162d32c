/*
 * Sends clicks on PaySuccessDialogFragment's active and close views to its onViewClicked, which
 * tells them apart by id. Neither view is kept as a fragment field. unbind therefore only removes
 * both listeners, drops the view references and clears target.
 */
package com.jalrelor.shuidi.ui.main.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;

public class PaySuccessDialogFragment_ViewBinding<T extends PaySuccessDialogFragment> implements Unbinder {
    protected T target;

    private View activeView;
    private View closeView;

    @UiThread
    public PaySuccessDialogFragment_ViewBinding(final T target, View source) {

        this.target = target;

        // Required lookup: a layout without tv_active makes the constructor throw.
        activeView = Utils.findRequiredView(source, R.id.tv_active, "method 'onViewClicked'");
        activeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        closeView = Utils.findRequiredView(source, R.id.rl_active_close, "method 'onViewClicked'");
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
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        activeView.setOnClickListener(null);
        activeView = null;

        closeView.setOnClickListener(null);
        closeView = null;


        this.target = null;
    }
}
