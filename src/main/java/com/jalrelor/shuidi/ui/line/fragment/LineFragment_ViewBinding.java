/*
 * Fills LineFragment's four bound view fields by id from the given root view, and nulls them again
 * on unbind. After one unbind the target is gone, so a second unbind throws IllegalStateException.
 */
package com.jalrelor.shuidi.ui.line.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.jalrelor.shuidi.R;

public class LineFragment_ViewBinding<T extends LineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent or the view has another
    // type, so fragment_line2 must hold all four ids.
    target.mTvRandomLine = Utils.findRequiredViewAsType(source, R.id.tv_random_line, "field 'mTvRandomLine'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRandomLine = null;
    target.mRecyclerView = null;
    target.mTvSideBarHint = null;
    target.mIndexBar = null;

    // Dropping the target releases the fragment and marks the binding as cleared for the check at
    // the top of unbind.
    this.target = null;
  }
}
