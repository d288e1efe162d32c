/*
 * Wires MyDiscountActivity's views for ButterKnife: bind finds the empty-state layout, the coupon
 * list and the title by id and stores them in their fields, then gives the back area a debounced
 * listener that calls onViewClicked. The back area has no field, so unbind clears only the three
 * stored views.
 */
package com.jalrelor.shuidi.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class MyDiscountActivity$$ViewBinder<T extends MyDiscountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mLlDiscountNull = finder.castView(finder.findRequiredView(source, R.id.ll_discount_null, "field 'mLlDiscountNull'"), R.id.ll_discount_null, "field 'mLlDiscountNull'");
    target.mRvDiscountList = finder.castView(finder.findRequiredView(source, R.id.rv_discount_list, "field 'mRvDiscountList'"), R.id.rv_discount_list, "field 'mRvDiscountList'");
    target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
    // The label names only the method, because this view is looked up solely to attach the
    // listener.
    view = finder.findRequiredView(source, R.id.rl_generic_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLlDiscountNull = null;
    target.mRvDiscountList = null;
    target.mTvGenericTitle = null;
  }
}
