/*
 * Binds the upgrade dialog's go button so that a click calls
 * PackageUpgradeDialogFragment.onViewClicked, and removes that listener again in unbind.
 */
package com.jalrelor.shuidi.ui.main.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;

public class PackageUpgradeDialogFragment_ViewBinding<T extends PackageUpgradeDialogFragment> implements Unbinder {
    protected T target;

    private View goView;

    @UiThread
    public PackageUpgradeDialogFragment_ViewBinding(final T target, View source) {

        this.target = target;

        // The listener drops the clicked view, because the target method takes no argument.
        goView = Utils.findRequiredView(source, R.id.tv_dialog_go, "method 'onViewClicked'");
        goView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A repeated unbind throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        goView.setOnClickListener(null);
        goView = null;

        target = null;
    }
}
