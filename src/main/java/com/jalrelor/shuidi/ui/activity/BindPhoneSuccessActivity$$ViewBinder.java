/*
 * ButterKnife binder for BindPhoneSuccessActivity. bind finds the back area, title and submit
 * views by id inside source, stores them on target and routes back and submit clicks to
 * target.onClick through debounced listeners. unbind clears those three fields.
 */
package com.jalrelor.shuidi.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class BindPhoneSuccessActivity$$ViewBinder<T extends BindPhoneSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails at bind time with the quoted description rather than leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
    target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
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
  }

  /**
   * Listeners set in bind stay on the views; only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.mRlGenericBack = null;
    target.mTvGenericTitle = null;
    target.mTvBindSubmit = null;
  }
}
