/*
 * Wires the registration screen's views into the fields of a RegistActivity and routes taps on six
 * of those views to its single onClick method. bind looks up each view by resource id, casts it to
 * the field's declared type and, for the clickable ones, attaches a listener that forwards to
 * onClick. unbind clears all fifteen field references it set, so the activity no longer holds on
 * to views.
 */
package com.jalrelor.shuidi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description strings only label error messages: findRequiredView throws if the id is
   * absent from the layout, and castView throws if the view is not the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for each view that needs both a field and a click listener, so the
    // listener goes on the same instance that was just stored in the field.
    view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
    target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
    // DebouncingOnClickListener ignores a second click delivered before the first has finished
    // being handled, so a fast double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
    target.mEtRegistName = finder.castView(finder.findRequiredView(source, R.id.et_regist_name, "field 'mEtRegistName'"), R.id.et_regist_name, "field 'mEtRegistName'");
    target.mRlRegistName = finder.castView(finder.findRequiredView(source, R.id.rl_regist_name, "field 'mRlRegistName'"), R.id.rl_regist_name, "field 'mRlRegistName'");
    target.mEtRegistPass = finder.castView(finder.findRequiredView(source, R.id.et_regist_pass, "field 'mEtRegistPass'"), R.id.et_regist_pass, "field 'mEtRegistPass'");
    target.mIvRegistCheck = finder.castView(finder.findRequiredView(source, R.id.iv_regist_check, "field 'mIvRegistCheck'"), R.id.iv_regist_check, "field 'mIvRegistCheck'");
    view = finder.findRequiredView(source, R.id.rl_regist_password, "field 'mRlRegistPassword' and method 'onClick'");
    target.mRlRegistPassword = finder.castView(view, R.id.rl_regist_password, "field 'mRlRegistPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_submit, "field 'mBtnLoginSubmit' and method 'onClick'");
    target.mBtnLoginSubmit = finder.castView(view, R.id.btn_login_submit, "field 'mBtnLoginSubmit'");
    // Taps on submit arrive at the same onClick as the other five clickable views; the activity
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCheckBox = finder.castView(finder.findRequiredView(source, R.id.checkbox, "field 'mCheckBox'"), R.id.checkbox, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onClick'");
    target.mTvAgreement = finder.castView(view, R.id.tv_agreement, "field 'mTvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtRegistVerfiy = finder.castView(finder.findRequiredView(source, R.id.et_regist_verfiy, "field 'mEtRegistVerfiy'"), R.id.et_regist_verfiy, "field 'mEtRegistVerfiy'");
    view = finder.findRequiredView(source, R.id.iv_regist_verfiy, "field 'mIvRegistVerfiy' and method 'onClick'");
    target.mIvRegistVerfiy = finder.castView(view, R.id.iv_regist_verfiy, "field 'mIvRegistVerfiy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field names need not match ids: mRgPhone is filled from et_regist_phone, and the id alone
    // decides which view is bound.
    target.mRgPhone = finder.castView(finder.findRequiredView(source, R.id.et_regist_phone, "field 'mRgPhone'"), R.id.et_regist_phone, "field 'mRgPhone'");
    target.mRgPhoneCode = finder.castView(finder.findRequiredView(source, R.id.et_regist_phone_code, "field 'mRgPhoneCode'"), R.id.et_regist_phone_code, "field 'mRgPhoneCode'");
    // The cast succeeds only if the view inflated for bt_bind_phone_code is a ButtonTimer; any
    // other class makes castView throw during bind.
    view = finder.findRequiredView(source, R.id.bt_bind_phone_code, "field 'mButtonTimer' and method 'onClick'");
    target.mButtonTimer = finder.castView(view, R.id.bt_bind_phone_code, "field 'mButtonTimer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared; listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mRlGenericBack = null;
    target.mTvGenericTitle = null;
    target.mEtRegistName = null;
    target.mRlRegistName = null;
    target.mEtRegistPass = null;
    target.mIvRegistCheck = null;
    target.mRlRegistPassword = null;
    target.mBtnLoginSubmit = null;
    target.mCheckBox = null;
    target.mTvAgreement = null;
    target.mEtRegistVerfiy = null;
    target.mIvRegistVerfiy = null;
    target.mRgPhone = null;
    target.mRgPhoneCode = null;
    target.mButtonTimer = null;
  }
}
