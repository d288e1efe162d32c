/*
 * Attaches an EmailActivity to its layout. bind looks up each required view by id into the
 * activity's fields, among them the two text inputs and the countdown button. Clicks on back,
 * send-code and submit all go to onClick(View), which tells them apart by id. unbind nulls all six
 * fields again.
 */
package com.jalrelor.shuidi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.widgets.ButtonTimer;

public class EmailActivity$$ViewBinder<T extends EmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with this description, so the layout and the
    // activity fields must stay in step.
    view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
    target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    target.mTvGenericTitle = finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    view = finder.findRequiredView(source, R.id.et_bind_email, "field 'mEtBindEmail'");
    target.mEtBindEmail = finder.castView(view, R.id.et_bind_email, "field 'mEtBindEmail'");
    view = finder.findRequiredView(source, R.id.bt_send_code, "field 'mBtSendCode' and method 'onClick'");
    // castView casts to the field's type, here ButtonTimer, so the layout element with this id
    // must be that widget or a subclass of it.
    target.mBtSendCode = finder.castView(view, R.id.bt_send_code, "field 'mBtSendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The code input gets no listener; its text is read only when submit is tapped.
    view = finder.findRequiredView(source, R.id.et_email_code, "field 'mEtEmailCode'");
    target.mEtEmailCode = finder.castView(view, R.id.et_email_code, "field 'mEtEmailCode'");
    view = finder.findRequiredView(source, R.id.tv_email_submit, "field 'mTvEmailSubmit' and method 'onClick'");
    target.mTvEmailSubmit = finder.castView(view, R.id.tv_email_submit, "field 'mTvEmailSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRlGenericBack = null;
    target.mTvGenericTitle = null;
    target.mEtBindEmail = null;
    target.mBtSendCode = null;
    target.mEtEmailCode = null;
    target.mTvEmailSubmit = null;
  }
}
