/*
 * Connects AgreementFragment's click handler to the two agreement rows in the inflated layout. The
 * constructor looks up each row, keeps a reference to it, and installs a listener that forwards
 * the clicked view to target.onViewClicked. unbind removes both listeners and drops every
 * reference, and it may be called only once.
 */
package com.jalrelor.shuidi.ui.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;

public class AgreementFragment_ViewBinding<T extends AgreementFragment> implements Unbinder {
    protected T target;

    /**
     * Both row views are kept only so that unbind can detach their listeners later.
     */
    private View userAgreementView;

    private View privacyAgreementView;

    @UiThread
    public AgreementFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and the string names the bound
        // method in that error.
        view = Utils.findRequiredView(source, R.id.rl_user_agreement, "method 'onViewClicked'");
        userAgreementView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
        // a double tap opens at most one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_privacy_agreement, "method 'onViewClicked'");
        privacyAgreementView = view;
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
        // A second unbind call throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        userAgreementView.setOnClickListener(null);
        userAgreementView = null;
        privacyAgreementView.setOnClickListener(null);
        privacyAgreementView = null;
        this.target = null;
    }


}
