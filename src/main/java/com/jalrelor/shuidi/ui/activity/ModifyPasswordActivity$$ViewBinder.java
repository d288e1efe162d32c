/*
 * Wires ModifyPasswordActivity's views for ButterKnife: bind finds eight required views by id,
 * casts each into its field on target, and routes clicks on the back area, the code image and the
 * submit button to the single onClick(View) method. unbind nulls all eight fields so the activity
 * no longer holds its views.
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

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup that also needs a listener, so each listener is attached to
    // the view just found before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
    target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler passes the clicked view, so onClick can tell the three sources apart by
        // id.
        target.onClick(v);
      }
    });
    target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
    target.mEtModifyOld = finder.castView(finder.findRequiredView(source, R.id.et_modify_old, "field 'mEtModifyOld'"), R.id.et_modify_old, "field 'mEtModifyOld'");
    target.mEtModifyNew = finder.castView(finder.findRequiredView(source, R.id.et_modify_new, "field 'mEtModifyNew'"), R.id.et_modify_new, "field 'mEtModifyNew'");
    target.mEtModifyAgin = finder.castView(finder.findRequiredView(source, R.id.et_modify_agin, "field 'mEtModifyAgin'"), R.id.et_modify_agin, "field 'mEtModifyAgin'");
    target.mEtModifyCode = finder.castView(finder.findRequiredView(source, R.id.et_modify_code, "field 'mEtModifyCode'"), R.id.et_modify_code, "field 'mEtModifyCode'");
    view = finder.findRequiredView(source, R.id.iv_modify_code, "field 'mIvModifyCode' and method 'onClick'");
    target.mIvModifyCode = finder.castView(view, R.id.iv_modify_code, "field 'mIvModifyCode'");
    // Debounced like the others, so a rapid series of taps on the code image triggers a single
    // reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_modify_submit, "field 'mTvModifySubmit' and method 'onClick'");
    target.mTvModifySubmit = finder.castView(view, R.id.tv_modify_submit, "field 'mTvModifySubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRlGenericBack = null;
    target.mTvGenericTitle = null;
    target.mEtModifyOld = null;
    target.mEtModifyNew = null;
    target.mEtModifyAgin = null;
    target.mEtModifyCode = null;
    target.mIvModifyCode = null;
    target.mTvModifySubmit = null;
  }
}
