/*
 * Connects a SwitchFragment's views to its fields and routes clicks on three of its views to its
 * onViewClicked, and unbind undoes all of it. The constructor looks up seven views and stores them
 * straight into the target's fields. It keeps the three clickable views in its own fields so
 * unbind can detach their listeners later. Calls must go constructor first, then unbind once; a
 * second unbind throws because target has already been cleared.
 */
package com.jalrelor.shuidi.ui.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;

public class SwitchFragment_ViewBinding<T extends SwitchFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear this view's click listener, as are the two view fields below.
   */
  private View llSwitchView;

  private View llErrorSwitchView;

  private View tvSetSwitchView;

  @UiThread
  public SwitchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at construction if the id is missing from the layout or the view
    // is not of the given class; the quoted text names the field or method in that failure.
    target.mIvSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
    target.mTvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'mTvSwitch'", TextView.class);
    target.mIvSwitchSelect = Utils.findRequiredViewAsType(source, R.id.iv_switch_select, "field 'mIvSwitchSelect'", ImageView.class);
    target.mIvErrorSwitch = Utils.findRequiredViewAsType(source, R.id.iv_error_switch, "field 'mIvErrorSwitch'", ImageView.class);
    target.mTvErrorSwitch = Utils.findRequiredViewAsType(source, R.id.tv_error_switch, "field 'mTvErrorSwitch'", TextView.class);
    target.mIvErrorSwitchSelect = Utils.findRequiredViewAsType(source, R.id.iv_error_switch_select, "field 'mIvErrorSwitchSelect'", ImageView.class);
    target.mEtSwitchTimes = Utils.findRequiredViewAsType(source, R.id.et_switch_times, "field 'mEtSwitchTimes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_switch, "method 'onViewClicked'");
    llSwitchView = view;
    // The listener passes the clicked view through, so the single onViewClicked can tell the three
    // views apart by id; the debouncing base filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error_switch, "method 'onViewClicked'");
    llErrorSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_switch, "method 'onViewClicked'");
    tvSetSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvSwitch = null;
    target.mTvSwitch = null;
    target.mIvSwitchSelect = null;
    target.mIvErrorSwitch = null;
    target.mTvErrorSwitch = null;
    target.mIvErrorSwitchSelect = null;
    target.mEtSwitchTimes = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the fragment.
    llSwitchView.setOnClickListener(null);
    llSwitchView = null;
    llErrorSwitchView.setOnClickListener(null);
    llErrorSwitchView = null;
    tvSetSwitchView.setOnClickListener(null);
    tvSetSwitchView = null;

    this.target = null;
  }
}
