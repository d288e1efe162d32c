/*
 * Connects the password-reset screen's layout to its activity. bind looks up each view by resource
 * id in the source and casts it into the matching field of the target. For the six clickable views
 * it also attaches a listener that forwards to the target's single onClick. unbind clears the same
 * twelve fields, so bind must run before any field is used.
 */
package com.jalrelor.shuidi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class ForGetActivity$$ViewBinder<T extends ForGetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one view variable is reused for every lookup. Each lookup is required, so if the layout
   * lacks an id, bind throws with the quoted description naming the field. Fields assigned before
   * that failure stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    // castView converts the found view to the field's declared type, so a view of the wrong kind
    // in the layout fails here rather than later when it is used.
    target.mTvGenericTitle = finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    view = finder.findRequiredView(source, R.id.et_forget_phone, "field 'mEtForgetPhone'");
    target.mEtForgetPhone = finder.castView(view, R.id.et_forget_phone, "field 'mEtForgetPhone'");
    view = finder.findRequiredView(source, R.id.et_forget_code, "field 'mEtForgetCode'");
    target.mEtForgetCode = finder.castView(view, R.id.et_forget_code, "field 'mEtForgetCode'");
    view = finder.findRequiredView(source, R.id.bt_send_code, "field 'mBtSendCode' and method 'onClick'");
    target.mBtSendCode = finder.castView(view, R.id.bt_send_code, "field 'mBtSendCode'");
    // The listener is debounced, so a tap that follows too closely after one already handled is
    // dropped. A quick double tap on the send-code button therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_forget_password, "field 'mEtForgetPassword'");
    target.mEtForgetPassword = finder.castView(view, R.id.et_forget_password, "field 'mEtForgetPassword'");
    view = finder.findRequiredView(source, R.id.et_forget_pass_aign, "field 'mEtForgetPassAign'");
    target.mEtForgetPassAign = finder.castView(view, R.id.et_forget_pass_aign, "field 'mEtForgetPassAign'");
    view = finder.findRequiredView(source, R.id.tv_forget_submit, "field 'mTvForgetSubmit' and method 'onClick'");
    target.mTvForgetSubmit = finder.castView(view, R.id.tv_forget_submit, "field 'mTvForgetSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_login, "field 'mTvForgetLogin' and method 'onClick'");
    target.mTvForgetLogin = finder.castView(view, R.id.tv_forget_login, "field 'mTvForgetLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_regist, "field 'mTvForgetRegist' and method 'onClick'");
    target.mTvForgetRegist = finder.castView(view, R.id.tv_forget_regist, "field 'mTvForgetRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
    target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Tapping the captcha image also routes to onClick, where the activity reloads the image.
    view = finder.findRequiredView(source, R.id.iv_forget_verfiy, "field 'mIvForgetVerfiy' and method 'onClick'");
    target.mIvForgetVerfiy = finder.castView(view, R.id.iv_forget_verfiy, "field 'mIvForgetVerfiy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The captcha text field gets no listener; it is only read when the send-code button is
    // pressed.
    view = finder.findRequiredView(source, R.id.et_forget_verfiy, "field 'mEtForgetVerfiy'");
    target.mEtForgetVerfiy = finder.castView(view, R.id.et_forget_verfiy, "field 'mEtForgetVerfiy'");
  }

  /**
   * Nulls every bound field so the activity stops referencing its views after unbinding. The click
   * listeners remain on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvGenericTitle = null;
    target.mEtForgetPhone = null;
    target.mEtForgetCode = null;
    target.mBtSendCode = null;
    target.mEtForgetPassword = null;
    target.mEtForgetPassAign = null;
    target.mTvForgetSubmit = null;
    target.mTvForgetLogin = null;
    target.mTvForgetRegist = null;
    target.mRlGenericBack = null;
    target.mIvForgetVerfiy = null;
    target.mEtForgetVerfiy = null;
  }
}
