/*
 * Binds LineActivity's back button, title text and line list. Back-button clicks are routed to the
 * activity's onClick through a debouncing listener. unbind nulls the three fields but leaves the
 * click listener on the view.
 */
package com.jalrelor.shuidi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class LineActivity$$ViewBinder<T extends LineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
    target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // target is declared final so the anonymous listener can capture it.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    target.mTvGenericTitle = finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    view = finder.findRequiredView(source, R.id.rv_line, "field 'mRvLine'");
    target.mRvLine = finder.castView(view, R.id.rv_line, "field 'mRvLine'");
  }

  @Override
  public void unbind(T target) {
    target.mRlGenericBack = null;
    target.mTvGenericTitle = null;
    target.mRvLine = null;
  }
}
