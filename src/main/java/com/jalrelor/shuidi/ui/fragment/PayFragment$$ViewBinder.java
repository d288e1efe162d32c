/*
 * Wires PayFragment's views. bind looks up each required view in the source, casts it into the
 * fragment's field, and sends clicks on the bind-phone row and the delete icon to the fragment's
 * single click handler. unbind clears those fields again. bind must run before the fragment
 * touches any of these fields.
 */
package com.jalrelor.shuidi.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class PayFragment$$ViewBinder<T extends PayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing from the
    // inflated layout, so every id used here must exist in that layout.
    view = finder.findRequiredView(source, R.id.rl_title_all, "field 'mRlTitleAll'");
    target.mRlTitleAll = finder.castView(view, R.id.rl_title_all, "field 'mRlTitleAll'");
    view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack'");
    target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
    view = finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    target.mTvGenericTitle = finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    view = finder.findRequiredView(source, R.id.rv_pay_list, "field 'mRvPayList'");
    target.mRvPayList = finder.castView(view, R.id.rv_pay_list, "field 'mRvPayList'");
    view = finder.findRequiredView(source, R.id.rl_go_bind_phone, "field 'mRlGoBindPhone' and method 'onViewClicked'");
    target.mRlGoBindPhone = finder.castView(view, R.id.rl_go_bind_phone, "field 'mRlGoBindPhone'");
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap opens the bind-phone screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete icon gets only a click handler and no field; the fragment tells it apart from the
    // bind-phone row by view id.
    view = finder.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners attached in bind stay on their views.
    target.mRlTitleAll = null;
    target.mRlGenericBack = null;
    target.mTvGenericTitle = null;
    target.mRvPayList = null;
    target.mRlGoBindPhone = null;
  }
}
