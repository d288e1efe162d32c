/*
 * Connects ForGetActivity's fields to views in its layout and sends clicks on the send-code
 * button, submit text, login text and image code to the activity's single onClick(View). The
 * constructor assigns every field by id, casting where a specific type is needed, and keeps the
 * four clickable views in its own fields. unbind() later nulls the activity's fields, detaches
 * those listeners and clears target, so a second call fails.
 */
package com.jalrelor.shuidi.ui.account.activity;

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
import com.jalrelor.shuidi.widgets.ButtonTimer;

public class ForGetActivity_ViewBinding<T extends ForGetActivity> implements Unbinder {
  protected T target;

  private View viewSendCode;

  private View viewSubmit;

  private View viewLogin;

  private View viewVerify;

  @UiThread
  public ForGetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception carrying the quoted description if the id is missing or
    // the view has another type, so the layout and field types must stay in step.
    target.mEtForgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'mEtForgetPhone'", EditText.class);
    target.mEtForgetCode = Utils.findRequiredViewAsType(source, R.id.et_forget_code, "field 'mEtForgetCode'", EditText.class);
    // Clickable views go through findRequiredView and then castView, so the same View both fills
    // the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.bt_send_code, "field 'mBtSendCode' and method 'onClick'");
    target.mBtSendCode = Utils.castView(view, R.id.bt_send_code, "field 'mBtSendCode'", ButtonTimer.class);
    // The view is kept here rather than read back from the activity, so unbind() can still reach
    // it after the activity's field is nulled.
    viewSendCode = view;
    // DebouncingOnClickListener drops a tap that closely follows another, so a quick double tap
    // does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtForgetPassword = Utils.findRequiredViewAsType(source, R.id.et_forget_password, "field 'mEtForgetPassword'", EditText.class);
    target.mEtForgetPassAign = Utils.findRequiredViewAsType(source, R.id.et_forget_pass_aign, "field 'mEtForgetPassAign'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_submit, "field 'mTvForgetSubmit' and method 'onClick'");
    target.mTvForgetSubmit = Utils.castView(view, R.id.tv_forget_submit, "field 'mTvForgetSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_login, "field 'mTvForgetLogin' and method 'onClick'");
    target.mTvForgetLogin = Utils.castView(view, R.id.tv_forget_login, "field 'mTvForgetLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forget_verfiy, "field 'mIvForgetVerfiy' and method 'onClick'");
    target.mIvForgetVerfiy = Utils.castView(view, R.id.iv_forget_verfiy, "field 'mIvForgetVerfiy'", ImageView.class);
    viewVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtForgetVerfiy = Utils.findRequiredViewAsType(source, R.id.et_forget_verfiy, "field 'mEtForgetVerfiy'", EditText.class);
    target.mTvErrorToast = Utils.findRequiredViewAsType(source, R.id.tv_error_toast, "field 'mTvErrorToast'", TextView.class);
    // The underline views stay plain View because the activity only changes their background
    // colour.
    target.mForgetName = Utils.findRequiredView(source, R.id.v_forget_name, "field 'mForgetName'");
    target.mForgetVerfiy = Utils.findRequiredView(source, R.id.v_forget_verfiy, "field 'mForgetVerfiy'");
    target.mForgetPhoneCode = Utils.findRequiredView(source, R.id.v_forget_phone_code, "field 'mForgetPhoneCode'");
    target.mForgetNewPw = Utils.findRequiredView(source, R.id.v_forget_new_pw, "field 'mForgetNewPw'");
    target.mForgetAgainPw = Utils.findRequiredView(source, R.id.v_forget_again_pw, "field 'mForgetAgainPw'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind(), so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtForgetPhone = null;
    target.mEtForgetCode = null;
    target.mBtSendCode = null;
    target.mEtForgetPassword = null;
    target.mEtForgetPassAign = null;
    target.mTvForgetSubmit = null;
    target.mTvForgetLogin = null;
    target.mIvForgetVerfiy = null;
    target.mEtForgetVerfiy = null;
    target.mTvErrorToast = null;
    target.mForgetName = null;
    target.mForgetVerfiy = null;
    target.mForgetPhoneCode = null;
    target.mForgetNewPw = null;
    target.mForgetAgainPw = null;

    // Detaching the listeners releases the anonymous listeners' reference to target along with the
    // views.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewVerify.setOnClickListener(null);
    viewVerify = null;

    this.target = null;
  }
}
