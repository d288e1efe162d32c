/*
 * Fills BuyRecordFragment's two view fields from the inflated layout and forwards taps on the
 * empty-state text to its onViewClicked method. The constructor runs on the UI thread and fails
 * fast if any required view is absent. unbind clears the fragment's fields and the click listener
 * so that the views can be released, and it throws if it is called twice.
 */
package com.jalrelor.shuidi.ui.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;

public class BuyRecordFragment_ViewBinding<T extends BuyRecordFragment> implements Unbinder {
    protected T target;

    private View buyNullView;

    @UiThread
    public BuyRecordFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not of the given
        // class. The quoted field name is used in that error.
        target.mLlBuyNull = Utils.findRequiredViewAsType(source, R.id.ll_buy_null, "field 'mLlBuyNull'", LinearLayout.class);
        target.mRvBuyList = Utils.findRequiredViewAsType(source, R.id.rv_buy_list, "field 'mRvBuyList'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_buy_null, "method 'onViewClicked'");
        buyNullView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is kept so the fragment's fields can still be nulled after the null check.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLlBuyNull = null;
        target.mRvBuyList = null;

        buyNullView.setOnClickListener(null);
        buyNullView = null;

        // Clearing target last makes any later unbind call fail at the check above.
        this.target = null;
    }


}
