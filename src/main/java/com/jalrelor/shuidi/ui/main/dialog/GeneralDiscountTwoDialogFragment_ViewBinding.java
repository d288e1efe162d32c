/*
 * Binds a GeneralDiscountTwoDialogFragment to its view. The constructor stores the required
 * iv_content ImageView in mIvContent and gives iv_close and iv_click debounced listeners. Both
 * listeners call target.onViewClicked, which tells the two views apart by id. unbind undoes each
 * step and throws if run twice.
 */
package com.jalrelor.shuidi.ui.main.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;

public class GeneralDiscountTwoDialogFragment_ViewBinding<T extends GeneralDiscountTwoDialogFragment> implements Unbinder {
  protected T target;

  /**
   * viewClose and viewClick are retained only so unbind can detach their listeners.
   */
  private View viewClose;

  private View viewClick;

  @UiThread
  public GeneralDiscountTwoDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails when iv_content is missing or is not an ImageView, and the failure names
    // mIvContent.
    target.mIvContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvContent'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click, "method 'onViewClicked'");
    viewClick = view;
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
    // target is cleared at the end of unbind, so a repeated call fails here rather than on a null
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvContent = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewClick.setOnClickListener(null);
    viewClick = null;

    this.target = null;
  }
}
