/*
 * Binds RegistActivity's fields to views looked up by ID in the given source view, and routes
 * clicks on five views to the activity's onClick. The constructor fills the fields and keeps each
 * clickable view in its own field. unbind later nulls the activity's fields and removes those
 * listeners, and it can run only once per binding.
 */
package com.jalrelor.shuidi.ui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.widgets.ButtonTimer;

public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Clickable views kept here only so unbind can remove their listeners.
   */
  private View viewRegistPassword;

  private View viewLoginSubmit;

  private View viewAgreement;

  private View viewPhoneCode;

  private View viewBackLogin;

  /**
   * findRequiredView throws if an ID is absent from source, and the AsType and castView forms also
   * check the view's class. The layout must therefore contain every bound ID with a matching type.
   */
  @UiThread
  public RegistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtRegistName = Utils.findRequiredViewAsType(source, R.id.et_regist_name, "field 'mEtRegistName'", EditText.class);
    target.mRlRegistName = Utils.findRequiredViewAsType(source, R.id.rl_regist_name, "field 'mRlRegistName'", RelativeLayout.class);
    target.mEtRegistPass = Utils.findRequiredViewAsType(source, R.id.et_regist_pass, "field 'mEtRegistPass'", EditText.class);
    // The description names both the field and the onClick method, so a missing-view error says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.rl_regist_password, "field 'mRlRegistPassword' and method 'onClick'");
    target.mRlRegistPassword = Utils.castView(view, R.id.rl_regist_password, "field 'mRlRegistPassword'", RelativeLayout.class);
    viewRegistPassword = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to target.onClick,
    // which dispatches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_submit, "field 'mBtnLoginSubmit' and method 'onClick'");
    target.mBtnLoginSubmit = Utils.castView(view, R.id.btn_login_submit, "field 'mBtnLoginSubmit'", Button.class);
    viewLoginSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onClick'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRgPhone = Utils.findRequiredViewAsType(source, R.id.et_regist_phone, "field 'mRgPhone'", EditText.class);
    target.mRgPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_regist_phone_code, "field 'mRgPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_bind_phone_code, "field 'mButtonTimer' and method 'onClick'");
    target.mButtonTimer = Utils.castView(view, R.id.bt_bind_phone_code, "field 'mButtonTimer'", ButtonTimer.class);
    viewPhoneCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvErrorToast = Utils.findRequiredViewAsType(source, R.id.tv_error_toast, "field 'mTvErrorToast'", TextView.class);
    // These underline views are bound as plain View. RegistActivity collects four of them into
    // highlightViews.
    target.mLoginName = Utils.findRequiredView(source, R.id.v_login_name, "field 'mLoginName'");
    target.mLoginPw = Utils.findRequiredView(source, R.id.v_login_pw, "field 'mLoginPw'");
    target.mRedistVerfiy = Utils.findRequiredView(source, R.id.v_redist_verfiy, "field 'mRedistVerfiy'");
    target.mRegistPhone = Utils.findRequiredView(source, R.id.v_regist_phone, "field 'mRegistPhone'");
    target.mRegistPhoneCode = Utils.findRequiredView(source, R.id.v_regist_phone_code, "field 'mRegistPhoneCode'");
    target.mWvYzm = Utils.findRequiredViewAsType(source, R.id.wv_yzm, "field 'mWvYzm'", WebView.class);
    // The back link has no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.tv_back_login, "method 'onClick'");
    viewBackLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtRegistName = null;
    target.mRlRegistName = null;
    target.mEtRegistPass = null;
    target.mRlRegistPassword = null;
    target.mBtnLoginSubmit = null;
    target.mCheckBox = null;
    target.mTvAgreement = null;
    target.mRgPhone = null;
    target.mRgPhoneCode = null;
    target.mButtonTimer = null;
    target.mTvErrorToast = null;
    target.mLoginName = null;
    target.mLoginPw = null;
    target.mRedistVerfiy = null;
    target.mRegistPhone = null;
    target.mRegistPhoneCode = null;
    target.mWvYzm = null;

    // Listeners are detached through the view references held here, because the activity's fields
    // are already null at this point.
    viewRegistPassword.setOnClickListener(null);
    viewRegistPassword = null;
    viewLoginSubmit.setOnClickListener(null);
    viewLoginSubmit = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewPhoneCode.setOnClickListener(null);
    viewPhoneCode = null;
    viewBackLogin.setOnClickListener(null);
    viewBackLogin = null;

    this.target = null;
  }
}
