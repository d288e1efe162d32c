/*
 * Connects a GeneralDiscountDialogFragment to its inflated view. The constructor looks up four
 * required TextViews from source and stores them in the target's fields. It then gives the close
 * area and the pay text debounced click listeners, and both forward to target.onViewClicked.
 * unbind reverses each step and may run only once per instance.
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

public class GeneralDiscountDialogFragment_ViewBinding<T extends GeneralDiscountDialogFragment> implements Unbinder {
  /**
   * Held until unbind runs; a null value afterwards is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener attached to rl_dialog_close.
   */
  private View viewDialogClose;

  private View viewDialogPay;

  @UiThread
  public GeneralDiscountDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from source or is not a TextView; the
    // quoted string names the field in that failure.
    target.mTvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'", TextView.class);
    target.mTvDialogMoney = Utils.findRequiredViewAsType(source, R.id.tv_dialog_money, "field 'mTvDialogMoney'", TextView.class);
    target.mTvDialogDesc = Utils.findRequiredViewAsType(source, R.id.tv_dialog_desc, "field 'mTvDialogDesc'", TextView.class);
    target.mTvDialogTime = Utils.findRequiredViewAsType(source, R.id.tv_dialog_time, "field 'mTvDialogTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dialog_close, "method 'onViewClicked'");
    viewDialogClose = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_pay, "method 'onViewClicked'");
    viewDialogPay = view;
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
    // target is nulled at the end of the first call, so a second call stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDialogTitle = null;
    target.mTvDialogMoney = null;
    target.mTvDialogDesc = null;
    target.mTvDialogTime = null;

    viewDialogClose.setOnClickListener(null);
    viewDialogClose = null;
    viewDialogPay.setOnClickListener(null);
    viewDialogPay = null;

    this.target = null;
  }
}
