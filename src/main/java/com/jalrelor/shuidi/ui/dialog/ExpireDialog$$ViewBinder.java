/*
 * Wires the expiry dialog's continue-buy image and close text to their fields and routes clicks on
 * both to onClick, which tells them apart by view id. The coupon text view is bound as a field
 * only. Any id missing from the layout makes findRequiredView fail with the quoted field name.
 */
package com.jalrelor.shuidi.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class ExpireDialog$$ViewBinder<T extends ExpireDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_continue_buy, "field 'mIvContinueBuy' and method 'onClick'");
    target.mIvContinueBuy = finder.castView(view, R.id.iv_continue_buy, "field 'mIvContinueBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onClick'");
    target.mTvClose = finder.castView(view, R.id.tv_close, "field 'mTvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_favorable_num, "field 'mTvFavorableNum'");
    target.mTvFavorableNum = finder.castView(view, R.id.tv_favorable_num, "field 'mTvFavorableNum'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls the three fields but leaves the click listeners on the views.
    target.mIvContinueBuy = null;
    target.mTvClose = null;
    target.mTvFavorableNum = null;
  }
}
