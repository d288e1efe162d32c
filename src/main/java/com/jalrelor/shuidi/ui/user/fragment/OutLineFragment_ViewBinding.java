/*
 * Binds the two state icons of the disconnection settings screen to an OutLineFragment and routes
 * clicks on its three rows to that fragment's onViewClicked(View). The three clickable views are
 * kept here only so unbind() can detach their listeners. unbind() nulls the fragment's fields,
 * removes the listeners and clears target, and it may run only once.
 */
package com.jalrelor.shuidi.ui.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;

public class OutLineFragment_ViewBinding<T extends OutLineFragment> implements Unbinder {
  protected T target;

  private View outLineView;

  private View backLineView;

  private View meOutView;

  @UiThread
  public OutLineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The icons are only toggled and read by the fragment, so they are bound without listeners.
    target.mIvOutline = Utils.findRequiredViewAsType(source, R.id.iv_outline, "field 'mIvOutline'", ImageView.class);
    target.mIvBackLine = Utils.findRequiredViewAsType(source, R.id.iv_back_line, "field 'mIvBackLine'", ImageView.class);
    // The rows have no field on the fragment; this binding holds them only to support unbind().
    view = Utils.findRequiredView(source, R.id.ll_outline, "method 'onViewClicked'");
    outLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back_line, "method 'onViewClicked'");
    backLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_out, "method 'onViewClicked'");
    meOutView = view;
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
    // Throws on a second call, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvOutline = null;
    target.mIvBackLine = null;

    // Removing each listener drops the anonymous object that refers to the fragment.
    outLineView.setOnClickListener(null);
    outLineView = null;
    backLineView.setOnClickListener(null);
    backLineView = null;
    meOutView.setOnClickListener(null);
    meOutView = null;

    this.target = null;
  }
}
