/*
 * Binds a NotifacationDialogFragment to its view. tv_dialog_open serves twice: it becomes the
 * TextView field mTvDialogOpen and also gets a debounced listener. rl_dialog_close only gets a
 * listener, and both listeners call target.onViewClicked. unbind nulls the field, detaches both
 * listeners and throws on a repeat call.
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

public class NotifacationDialogFragment_ViewBinding<T extends NotifacationDialogFragment> implements Unbinder {
  protected T target;

  /**
   * viewDialogOpen and viewDialogClose are kept so unbind can detach their listeners.
   */
  private View viewDialogOpen;

  private View viewDialogClose;

  @UiThread
  public NotifacationDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the listener; castView then checks that the found view
    // is a TextView and fails with the quoted field name otherwise.
    view = Utils.findRequiredView(source, R.id.tv_dialog_open, "field 'mTvDialogOpen' and method 'onViewClicked'");
    target.mTvDialogOpen = Utils.castView(view, R.id.tv_dialog_open, "field 'mTvDialogOpen'", TextView.class);
    viewDialogOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dialog_close, "method 'onViewClicked'");
    viewDialogClose = view;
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
    // target doubles as the bound flag; null means unbind has already cleared everything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDialogOpen = null;

    viewDialogOpen.setOnClickListener(null);
    viewDialogOpen = null;
    viewDialogClose.setOnClickListener(null);
    viewDialogClose = null;

    this.target = null;
  }
}
