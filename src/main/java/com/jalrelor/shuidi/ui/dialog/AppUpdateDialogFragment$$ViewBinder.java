/*
 * Connects the update dialog's views to its fields and to its click handling. bind looks up each
 * view by id under the source, casts it to the field's type and stores it on the target. The
 * submit and close views also forward their clicks to onViewClicked. unbind clears the same six
 * fields, so it belongs after bind, once the views are being released.
 */
package com.jalrelor.shuidi.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class AppUpdateDialogFragment$$ViewBinder<T extends AppUpdateDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every id bound here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.tv_update_version, "field 'mTvUpdateVersion'");
    target.mTvUpdateVersion = finder.castView(view, R.id.tv_update_version, "field 'mTvUpdateVersion'");
    view = finder.findRequiredView(source, R.id.tv_update_content, "field 'mTvUpdateContent'");
    target.mTvUpdateContent = finder.castView(view, R.id.tv_update_content, "field 'mTvUpdateContent'");
    view = finder.findRequiredView(source, R.id.uapb_update_progress, "field 'mUapbUpdateProgress'");
    target.mUapbUpdateProgress = finder.castView(view, R.id.uapb_update_progress, "field 'mUapbUpdateProgress'");
    view = finder.findRequiredView(source, R.id.ll_update_progress, "field 'mLlUpdateProgress'");
    target.mLlUpdateProgress = finder.castView(view, R.id.ll_update_progress, "field 'mLlUpdateProgress'");
    view = finder.findRequiredView(source, R.id.tv_update_submit, "field 'mTvUpdateSubmit' and method 'onViewClicked'");
    target.mTvUpdateSubmit = finder.castView(view, R.id.tv_update_submit, "field 'mTvUpdateSubmit'");
    // Each accepted click goes to the target's onViewClicked, which picks the action by view id;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_update_close, "field 'mRlUpdateClose' and method 'onViewClicked'");
    target.mRlUpdateClose = finder.castView(view, R.id.rl_update_close, "field 'mRlUpdateClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay attached to the views.
    target.mTvUpdateVersion = null;
    target.mTvUpdateContent = null;
    target.mUapbUpdateProgress = null;
    target.mLlUpdateProgress = null;
    target.mTvUpdateSubmit = null;
    target.mRlUpdateClose = null;
  }
}
