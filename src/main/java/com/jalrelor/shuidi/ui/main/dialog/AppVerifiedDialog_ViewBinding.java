/*
 * Binds AppVerifiedDialog's close image and verify text into its fields, and attaches debounced
 * click listeners to the close image and both route options, each calling onViewClicked. unbind
 * clears the two fields and the three listeners, then clears target so a second call throws.
 */
package com.jalrelor.shuidi.ui.main.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;

public class AppVerifiedDialog_ViewBinding<T extends AppVerifiedDialog> implements Unbinder {
  protected T target;

  private View ivUpdateCloseView;

  private View tvVerifiedPersonalView;

  private View tvVerifiedCompanyView;

  @UiThread
  public AppVerifiedDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The close image is both a field and a click target, so the same lookup feeds the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_update_close, "field 'mIvUpdateClose' and method 'onViewClicked'");
    target.mIvUpdateClose = Utils.castView(view, R.id.iv_update_close, "field 'mIvUpdateClose'", ImageView.class);
    ivUpdateCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The verify text is only a field and gets no listener.
    target.mTvVerified = Utils.findRequiredViewAsType(source, R.id.tv_verified, "field 'mTvVerified'", TextView.class);
    // The route options are click targets only and are not stored on the fragment; they are kept
    // here so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_verified_personal, "method 'onViewClicked'");
    tvVerifiedPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verified_company, "method 'onViewClicked'");
    tvVerifiedCompanyView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvUpdateClose = null;
    target.mTvVerified = null;

    ivUpdateCloseView.setOnClickListener(null);
    ivUpdateCloseView = null;
    tvVerifiedPersonalView.setOnClickListener(null);
    tvVerifiedPersonalView = null;
    tvVerifiedCompanyView.setOnClickListener(null);
    tvVerifiedCompanyView = null;

    this.target = null;
  }
}
