/*
 * Binds the login screen's ten views to LoginActivity's fields and sends clicks from the submit
 * button, the register button and the forget-password text to the activity's single onClick
 * handler; unbind clears the same ten fields. bind must run before the activity touches any of
 * these fields. Each lookup is required, so a layout that lacks one of the IDs fails at bind time
 * rather than leaving a null field behind.
 */
package com.jalrelor.shuidi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, and each listener is attached to whichever view was just
    // found, so every setOnClickListener must stay directly after its own findRequiredView.
    View view;
    // The string argument names the field (and method) for the error that findRequiredView raises
    // when the ID is not in the source hierarchy.
    view = finder.findRequiredView(source, R.id.iv_login_name, "field 'mIvLoginName'");
    target.mIvLoginName = finder.castView(view, R.id.iv_login_name, "field 'mIvLoginName'");
    view = finder.findRequiredView(source, R.id.iv_login_pass, "field 'mIvLoginPass'");
    target.mIvLoginPass = finder.castView(view, R.id.iv_login_pass, "field 'mIvLoginPass'");
    view = finder.findRequiredView(source, R.id.btn_login_submit, "field 'mBtnLoginSubmit' and method 'onClick'");
    target.mBtnLoginSubmit = finder.castView(view, R.id.btn_login_submit, "field 'mBtnLoginSubmit'");
    // The debouncing listener ignores a second click that follows too closely, so a fast double
    // tap on submit does not dispatch onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_name, "field 'mEtLoginName'");
    target.mEtLoginName = finder.castView(view, R.id.et_login_name, "field 'mEtLoginName'");
    view = finder.findRequiredView(source, R.id.rl_login_name, "field 'mRlLoginName'");
    target.mRlLoginName = finder.castView(view, R.id.rl_login_name, "field 'mRlLoginName'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'mEtLoginPassword'");
    target.mEtLoginPassword = finder.castView(view, R.id.et_login_password, "field 'mEtLoginPassword'");
    view = finder.findRequiredView(source, R.id.rl_login_password, "field 'mRlLoginPassword'");
    target.mRlLoginPassword = finder.castView(view, R.id.rl_login_password, "field 'mRlLoginPassword'");
    view = finder.findRequiredView(source, R.id.tv_login_forget, "field 'mTvLoginForget' and method 'onClick'");
    target.mTvLoginForget = finder.castView(view, R.id.tv_login_forget, "field 'mTvLoginForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_login_pass, "field 'mCbLoginPass'");
    target.mCbLoginPass = finder.castView(view, R.id.cb_login_pass, "field 'mCbLoginPass'");
    view = finder.findRequiredView(source, R.id.btn_login_regist, "field 'mBtnLoginRegist' and method 'onClick'");
    target.mBtnLoginRegist = finder.castView(view, R.id.btn_login_regist, "field 'mBtnLoginRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity stops holding these views; the click
   * listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mIvLoginName = null;
    target.mIvLoginPass = null;
    target.mBtnLoginSubmit = null;
    target.mEtLoginName = null;
    target.mRlLoginName = null;
    target.mEtLoginPassword = null;
    target.mRlLoginPassword = null;
    target.mTvLoginForget = null;
    target.mCbLoginPass = null;
    target.mBtnLoginRegist = null;
  }
}
