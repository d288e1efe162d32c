/*
 * Binds RegistSuccessActivity's four views by id into the target's fields. The back row and the
 * login text also get debounced listeners that forward to the target's onClick. The title and the
 * tv_type_text view are only stored. unbind nulls the same four fields, so the two lists have to
 * stay in step.
 */
package com.jalrelor.shuidi.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class RegistSuccessActivity$$ViewBinder<T extends com.jalrelor.shuidi.ui.activity.RegistSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
    target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
          target.onClick(v);      }
    });
    view = finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    target.mTvGenericTitle = finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    view = finder.findRequiredView(source, R.id.tv_regist_login, "field 'mTvRegistLogin' and method 'onClick'");
    target.mTvRegistLogin = finder.castView(view, R.id.tv_regist_login, "field 'mTvRegistLogin'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
          target.onClick(v);      }
    });
    // tv_type_text is stored as mTypetv with no listener; initData changes its text.
    view = finder.findRequiredView(source, R.id.tv_type_text, "field 'mTypetv'");
    target.mTypetv = finder.castView(view, R.id.tv_type_text, "field 'mTypetv'");
  }
  @Override
  public void unbind(T target) {
    target.mRlGenericBack = null;
    target.mTvGenericTitle = null;
    target.mTvRegistLogin = null;
    target.mTypetv = null;
  }
}
