/*
 * Binds the views of LoginActivity's layout into the activity's fields and wires three clickable
 * views to its onViewClicked method, then undoes both on unbind. The constructor looks each view
 * up by id in the given source view and casts it where the field has a specific widget type. On
 * each clickable view it attaches a debouncing listener that forwards the clicked view to the
 * target. Those three views are kept in private fields so unbind can detach their listeners. After
 * unbind the target reference is null, and a second call throws.
 */
package com.jalrelor.shuidi.ui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  private View viewLoginSubmit;

  private View viewLoginForget;

  private View viewRegister;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from the source view or the view has another type, so layout ids and field types must
    // stay in step.
    target.mIvLoginName = Utils.findRequiredViewAsType(source, R.id.iv_login_name, "field 'mIvLoginName'", ImageView.class);
    target.mIvLoginPass = Utils.findRequiredViewAsType(source, R.id.iv_login_pass, "field 'mIvLoginPass'", ImageView.class);
    // The submit button is both a field and a click source, so it is found once as a plain View,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_login_submit, "field 'mBtnLoginSubmit' and method 'onViewClicked'");
    target.mBtnLoginSubmit = Utils.castView(view, R.id.btn_login_submit, "field 'mBtnLoginSubmit'", Button.class);
    viewLoginSubmit = view;
    // Debouncing drops clicks that arrive in quick succession; all three listeners call the same
    // onViewClicked, which has to tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'mEtLoginName'", EditText.class);
    target.mRlLoginName = Utils.findRequiredViewAsType(source, R.id.rl_login_name, "field 'mRlLoginName'", RelativeLayout.class);
    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", EditText.class);
    target.mRlLoginPassword = Utils.findRequiredViewAsType(source, R.id.rl_login_password, "field 'mRlLoginPassword'", RelativeLayout.class);
    target.mTvErrorToast = Utils.findRequiredViewAsType(source, R.id.tv_error_toast, "field 'mTvErrorToast'", TextView.class);
    target.mLoginName = Utils.findRequiredView(source, R.id.v_login_name, "field 'mLoginName'");
    target.mLoginPw = Utils.findRequiredView(source, R.id.v_login_pw, "field 'mLoginPw'");
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    // The forget and register views have no field in the activity; they are bound only for clicks,
    // and their references are held here just so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "method 'onViewClicked'");
    viewLoginForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind sees the null target left by the first and fails fast instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLoginName = null;
    target.mIvLoginPass = null;
    target.mBtnLoginSubmit = null;
    target.mEtLoginName = null;
    target.mRlLoginName = null;
    target.mEtLoginPassword = null;
    target.mRlLoginPassword = null;
    target.mTvErrorToast = null;
    target.mLoginName = null;
    target.mLoginPw = null;
    target.mTvAgreement = null;

    // Removing the listeners drops the anonymous classes, which capture the activity, so they no
    // longer keep it reachable.
    viewLoginSubmit.setOnClickListener(null);
    viewLoginSubmit = null;
    viewLoginForget.setOnClickListener(null);
    viewLoginForget = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;

    this.target = null;
  }
}
