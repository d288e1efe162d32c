/*
 * Wires BindPhoneActivity's layout to its fields for ButterKnife. bind looks up each view by id
 * inside source, casts it into the matching field on target, and attaches click listeners that
 * forward to target.onClick, where the activity switches on the view id. unbind clears the same
 * ten fields. bind has to run after the layout is set, because every lookup is required.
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
 * T is bounded by BindPhoneActivity so the binder can write the activity's non-private fields
 * directly.
 */
public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description text when the id is missing, so a layout
    // without any of these views breaks binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
    target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one expression, so the local view variable
    // is not reused for them.
    target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
    target.mEtBindPhone = finder.castView(finder.findRequiredView(source, R.id.et_bind_phone, "field 'mEtBindPhone'"), R.id.et_bind_phone, "field 'mEtBindPhone'");
    target.mEtBindCode = finder.castView(finder.findRequiredView(source, R.id.et_bind_code, "field 'mEtBindCode'"), R.id.et_bind_code, "field 'mEtBindCode'");
    // The code button is cast to ButtonTimer, the widget type the activity field declares, so the
    // activity can start its countdown.
    view = finder.findRequiredView(source, R.id.bt_bind_code, "field 'mBtBindCode' and method 'onClick'");
    target.mBtBindCode = finder.castView(view, R.id.bt_bind_code, "field 'mBtBindCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    target.mEtBindLocalCode = finder.castView(finder.findRequiredView(source, R.id.et_bind_local_code, "field 'mEtBindLocalCode'"), R.id.et_bind_local_code, "field 'mEtBindLocalCode'");
    view = finder.findRequiredView(source, R.id.iv_bind_local_code, "field 'mIvBindLocalCode' and method 'onClick'");
    target.mIvBindLocalCode = finder.castView(view, R.id.iv_bind_local_code, "field 'mIvBindLocalCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind_submit, "field 'mTvBindSubmit' and method 'onClick'");
    target.mTvBindSubmit = finder.castView(view, R.id.tv_bind_submit, "field 'mTvBindSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bind_verfiy, "field 'mIvBindVerfiy' and method 'onClick'");
    target.mIvBindVerfiy = finder.castView(view, R.id.iv_bind_verfiy, "field 'mIvBindVerfiy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    target.mEtBindVerfiy = finder.castView(finder.findRequiredView(source, R.id.et_bind_verfiy, "field 'mEtBindVerfiy'"), R.id.et_bind_verfiy, "field 'mEtBindVerfiy'");
  }

  /**
   * Only the fields are cleared; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mRlGenericBack = null;
    target.mTvGenericTitle = null;
    target.mEtBindPhone = null;
    target.mEtBindCode = null;
    target.mBtBindCode = null;
    target.mEtBindLocalCode = null;
    target.mIvBindLocalCode = null;
    target.mTvBindSubmit = null;
    target.mIvBindVerfiy = null;
    target.mEtBindVerfiy = null;
  }
}
