/*
 * Binds RegistBindPhoneActivity to its layout. bind looks up nine views by id in the source, casts
 * each into the matching field of the target, and gives five of them (the back row, the code
 * button, the submit text, the captcha image and the next header) debounced click listeners. Every
 * one of those listeners forwards to the target's single onClick. unbind clears the same nine
 * fields. bind has to run after the layout is set, because findRequiredView throws when an id is
 * not in the view tree.
 */
package com.jalrelor.shuidi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.widgets.ButtonTimer;

/**
 * The type parameter lets the same binder serve RegistBindPhoneActivity or any subclass of it,
 * since only the fields and onClick declared there are touched.
 */
public class RegistBindPhoneActivity$$ViewBinder<T extends com.jalrelor.shuidi.ui.activity.RegistBindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error that findRequiredView throws when the id is
    // missing, so it names both the field and the click method that depend on the view.
    view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
    target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
          // The tapped view is passed through unchanged so that onClick can switch on its id.
          target.onClick(v);      }
    });
    view = finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    target.mTvGenericTitle = finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    view = finder.findRequiredView(source, R.id.et_bind_phone, "field 'mEtBindPhone'");
    target.mEtBindPhone = finder.castView(view, R.id.et_bind_phone, "field 'mEtBindPhone'");
    view = finder.findRequiredView(source, R.id.et_bind_code, "field 'mEtBindCode'");
    target.mEtBindCode = finder.castView(view, R.id.et_bind_code, "field 'mEtBindCode'");
    // castView infers the field's type, so this view must really be a ButtonTimer in the layout or
    // the cast fails here at bind time.
    view = finder.findRequiredView(source, R.id.bt_bind_code, "field 'mBtBindCode' and method 'onClick'");
    target.mBtBindCode = finder.castView(view, R.id.bt_bind_code, "field 'mBtBindCode'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
          target.onClick(v);      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind_submit, "field 'mTvBindSubmit' and method 'onClick'");
    target.mTvBindSubmit = finder.castView(view, R.id.tv_bind_submit, "field 'mTvBindSubmit'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
          target.onClick(v);      }
    });
    view = finder.findRequiredView(source, R.id.et_bind_verfiy, "field 'mEtBindVerfiy'");
    target.mEtBindVerfiy = finder.castView(view, R.id.et_bind_verfiy, "field 'mEtBindVerfiy'");
    view = finder.findRequiredView(source, R.id.iv_bind_verfiy, "field 'mIvBindVerfiy' and method 'onClick'");
    target.mIvBindVerfiy = finder.castView(view, R.id.iv_bind_verfiy, "field 'mIvBindVerfiy'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
          target.onClick(v);      }
    });
    // next_head is stored as mNextView and also routed to onClick, where it starts a login.
    view = finder.findRequiredView(source, R.id.next_head, "field 'mNextView' and method 'onClick'");
    target.mNextView = finder.castView(view, R.id.next_head, "field 'mNextView'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
          target.onClick(v);      }
    });
  }
  @Override
  public void unbind(T target) {
    target.mRlGenericBack = null;
    target.mTvGenericTitle = null;
    target.mEtBindPhone = null;
    target.mEtBindCode = null;
    target.mBtBindCode = null;
    target.mTvBindSubmit = null;
    target.mEtBindVerfiy = null;
    target.mIvBindVerfiy = null;
    target.mNextView = null;
  }
}
