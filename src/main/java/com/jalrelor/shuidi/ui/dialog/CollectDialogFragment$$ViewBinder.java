/*
 * Binds the collect dialog's add row, list and edit label to the target's fields by id, failing
 * with the quoted field name if an id is missing from the layout; unbind sets the same three
 * fields back to null.
 */
package com.jalrelor.shuidi.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.jalrelor.shuidi.R;

public class CollectDialogFragment$$ViewBinder<T extends CollectDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_model_collect_add, "field 'mRlModelCollectAdd'");
    target.mRlModelCollectAdd = finder.castView(view, R.id.rl_model_collect_add, "field 'mRlModelCollectAdd'");
    view = finder.findRequiredView(source, R.id.rv_model_collect, "field 'mRvModelCollect'");
    target.mRvModelCollect = finder.castView(view, R.id.rv_model_collect, "field 'mRvModelCollect'");
    view = finder.findRequiredView(source, R.id.tv_dialog_edit, "field 'mTvEdit'");
    target.mTvEdit = finder.castView(view, R.id.tv_dialog_edit, "field 'mTvEdit'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the views themselves are left untouched.
    target.mRlModelCollectAdd = null;
    target.mRvModelCollect = null;
    target.mTvEdit = null;
  }
}
