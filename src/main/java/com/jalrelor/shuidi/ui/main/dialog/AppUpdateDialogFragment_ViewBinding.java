/*
 * Looks up the eight views AppUpdateDialogFragment declares, assigns them to its fields, and
 * routes clicks on the submit text and the close layout to onViewClicked. unbind nulls all eight
 * fields, detaches both listeners and clears target, so a second unbind throws. Both steps run on
 * the UI thread against the fragment's inflated layout.
 */
package com.jalrelor.shuidi.ui.main.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.widgets.UpdataAPPProgressBar;

public class AppUpdateDialogFragment_ViewBinding<T extends AppUpdateDialogFragment> implements Unbinder {
  protected T target;

  private View tvUpdateSubmitView;

  private View rlUpdateCloseView;

  @UiThread
  public AppUpdateDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing, and the AsType form also fails
    // if the view is not of the given class.
    target.mTvUpdateVersion = Utils.findRequiredViewAsType(source, R.id.tv_update_version, "field 'mTvUpdateVersion'", TextView.class);
    target.mTvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'mTvUpdateContent'", TextView.class);
    target.mUapbUpdateProgress = Utils.findRequiredViewAsType(source, R.id.uapb_update_progress, "field 'mUapbUpdateProgress'", UpdataAPPProgressBar.class);
    target.mLlUpdateProgress = Utils.findRequiredViewAsType(source, R.id.ll_update_progress, "field 'mLlUpdateProgress'", LinearLayout.class);
    // The submit view is both a field and a click target, so it is found once, cast for the field,
    // and kept in tvUpdateSubmitView so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_update_submit, "field 'mTvUpdateSubmit' and method 'onViewClicked'");
    target.mTvUpdateSubmit = Utils.castView(view, R.id.tv_update_submit, "field 'mTvUpdateSubmit'", TextView.class);
    tvUpdateSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_close, "field 'mRlUpdateClose' and method 'onViewClicked'");
    target.mRlUpdateClose = Utils.castView(view, R.id.rl_update_close, "field 'mRlUpdateClose'", RelativeLayout.class);
    rlUpdateCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mViewBottom is a plain View, so no cast is needed.
    target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
    target.mRlUpdata = Utils.findRequiredViewAsType(source, R.id.rl_updata, "field 'mRlUpdata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to views of a layout that is going away.
    target.mTvUpdateVersion = null;
    target.mTvUpdateContent = null;
    target.mUapbUpdateProgress = null;
    target.mLlUpdateProgress = null;
    target.mTvUpdateSubmit = null;
    target.mRlUpdateClose = null;
    target.mViewBottom = null;
    target.mRlUpdata = null;

    // Detaching the listeners stops these views from holding the fragment through the anonymous
    // listeners that capture target.
    tvUpdateSubmitView.setOnClickListener(null);
    tvUpdateSubmitView = null;
    rlUpdateCloseView.setOnClickListener(null);
    rlUpdateCloseView = null;

    this.target = null;
  }
}
