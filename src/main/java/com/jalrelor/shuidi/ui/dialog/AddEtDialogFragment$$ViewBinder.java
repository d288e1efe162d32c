/*
 * Wires AddEtDialogFragment's three annotated fields to views in the inflated dialog layout and
 * routes clicks on the submit view to onViewClicked. bind runs through ButterKnife.bind in
 * onCreateDialog, and unbind runs through ButterKnife.unbind in onDestroyView.
 */
package com.jalrelor.shuidi.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class AddEtDialogFragment$$ViewBinder<T extends com.jalrelor.shuidi.ui.dialog.AddEtDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so a
    // renamed id shows up at bind time.
    view = finder.findRequiredView(source, R.id.tv_title_add, "field 'mTvTitleAdd'");
    target.mTvTitleAdd = finder.castView(view, R.id.tv_title_add, "field 'mTvTitleAdd'");
    view = finder.findRequiredView(source, R.id.tv_title_submit, "field 'mTvTitleSubmit' and method 'onViewClicked'");
    target.mTvTitleSubmit = finder.castView(view, R.id.tv_title_submit, "field 'mTvTitleSubmit'");
    // The debouncing listener drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.et_title_name, "field 'mEtTitleName'");
    target.mEtTitleName = finder.castView(view, R.id.et_title_name, "field 'mEtTitleName'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitleAdd = null;
    target.mTvTitleSubmit = null;
    target.mEtTitleName = null;
  }
}
