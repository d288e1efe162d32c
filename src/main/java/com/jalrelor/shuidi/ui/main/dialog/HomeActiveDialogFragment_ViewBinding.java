/*
 * Wires the click handlers of a HomeActiveDialogFragment. tv_active and rl_active_close each get a
 * debounced listener that forwards to target.onViewClicked. No fields of the fragment are filled,
 * so unbind only removes the two listeners and drops the references. It throws if called again.
 */
package com.jalrelor.shuidi.ui.main.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;

public class HomeActiveDialogFragment_ViewBinding<T extends HomeActiveDialogFragment> implements Unbinder {
    protected T target;

    /**
     * Both views are retained solely so unbind can remove their listeners.
     */
    private View viewActive;

    private View viewActiveClose;

    @UiThread
    public HomeActiveDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from source, and the failure message names
        // the bound method.
        view = Utils.findRequiredView(source, R.id.tv_active, "method 'onViewClicked'");
        viewActive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_active_close, "method 'onViewClicked'");
        viewActiveClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        viewActive.setOnClickListener(null);
        viewActive = null;
        viewActiveClose.setOnClickListener(null);
        viewActiveClose = null;

        this.target = null;
    }
}
