/*
 * Binds ModifyPasswordActivity's header and form views into its fields and routes clicks on the
 * back area, the captcha image and the submit text to its onClick method. Each clickable view is
 * looked up once, cast for its field, given a debouncing listener and remembered here. unbind
 * clears every bound field, detaches the three listeners and drops the target, so it can run only
 * once.
 */
package com.jalrelor.shuidi.ui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;

public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> implements Unbinder {
  /**
   * Null after unbind; that null is what rejects a second call.
   */
  protected T target;

  private View viewGenericBack;

  private View viewModifyCode;

  private View viewModifySubmit;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view fails at bind time with an IllegalStateException naming the
    // quoted field and method.
    view = Utils.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
    target.mRlGenericBack = Utils.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'", RelativeLayout.class);
    viewGenericBack = view;
    // The listener captures the target, keeping the activity reachable until unbind removes it;
    // debouncing drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The title and the four text inputs are fields only and get no listener.
    target.mTvGenericTitle = Utils.findRequiredViewAsType(source, R.id.tv_generic_title, "field 'mTvGenericTitle'", TextView.class);
    target.mEtModifyOld = Utils.findRequiredViewAsType(source, R.id.et_modify_old, "field 'mEtModifyOld'", EditText.class);
    target.mEtModifyNew = Utils.findRequiredViewAsType(source, R.id.et_modify_new, "field 'mEtModifyNew'", EditText.class);
    target.mEtModifyAgin = Utils.findRequiredViewAsType(source, R.id.et_modify_agin, "field 'mEtModifyAgin'", EditText.class);
    target.mEtModifyCode = Utils.findRequiredViewAsType(source, R.id.et_modify_code, "field 'mEtModifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_modify_code, "field 'mIvModifyCode' and method 'onClick'");
    target.mIvModifyCode = Utils.castView(view, R.id.iv_modify_code, "field 'mIvModifyCode'", ImageView.class);
    viewModifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_submit, "field 'mTvModifySubmit' and method 'onClick'");
    target.mTvModifySubmit = Utils.castView(view, R.id.tv_modify_submit, "field 'mTvModifySubmit'", TextView.class);
    viewModifySubmit = view;
    // Clicks on submit reach onClick, which runs the local checks before any request is sent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlGenericBack = null;
    target.mTvGenericTitle = null;
    target.mEtModifyOld = null;
    target.mEtModifyNew = null;
    target.mEtModifyAgin = null;
    target.mEtModifyCode = null;
    target.mIvModifyCode = null;
    target.mTvModifySubmit = null;

    // Listeners are removed before the references are dropped, since these fields are this class's
    // only handles on the clickable views.
    viewGenericBack.setOnClickListener(null);
    viewGenericBack = null;
    viewModifyCode.setOnClickListener(null);
    viewModifyCode = null;
    viewModifySubmit.setOnClickListener(null);
    viewModifySubmit = null;

    this.target = null;
  }
}
