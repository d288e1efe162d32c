/*
 * Wires a DisposeActivity to its layout. bind finds each required view by id and casts it into the
 * matching activity field. The back button, the two option rows and the save text each get a click
 * listener that forwards the clicked view to the activity's single onClick(View). Passing p0
 * through is what lets that one method serve all four clickable views, since it switches on the
 * view id. unbind sets every field back to null, so the activity holds no views after unbinding.
 */
package com.jalrelor.shuidi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class DisposeActivity$$ViewBinder<T extends DisposeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent and uses this description in the message, so a
    // layout missing any of these views fails at once in bind rather than later through a null
    // field.
    view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
    target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
    // The listener is attached to the view just found, before the next lookup reassigns view;
    // moving this call further down would attach it to the wrong view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener filters out repeated taps in quick succession before they
        // reach doClick, so onClick sees only the first of them.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    target.mTvGenericTitle = finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    view = finder.findRequiredView(source, R.id.rl_dispose_yes, "field 'mRlDisposeYes' and method 'onClick'");
    target.mRlDisposeYes = finder.castView(view, R.id.rl_dispose_yes, "field 'mRlDisposeYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check-mark images get no listener; only their rows respond to taps.
    view = finder.findRequiredView(source, R.id.iv_dispose_yes, "field 'mIvDisposeYes'");
    target.mIvDisposeYes = finder.castView(view, R.id.iv_dispose_yes, "field 'mIvDisposeYes'");
    view = finder.findRequiredView(source, R.id.rl_dispose_no, "field 'mRlDisposeNo' and method 'onClick'");
    target.mRlDisposeNo = finder.castView(view, R.id.rl_dispose_no, "field 'mRlDisposeNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_dispose_no, "field 'mIvDisposeNo'");
    target.mIvDisposeNo = finder.castView(view, R.id.iv_dispose_no, "field 'mIvDisposeNo'");
    view = finder.findRequiredView(source, R.id.tv_dispose_break, "field 'mTvDisposeBreak'");
    target.mTvDisposeBreak = finder.castView(view, R.id.tv_dispose_break, "field 'mTvDisposeBreak'");
    view = finder.findRequiredView(source, R.id.tv_dispose_break_second, "field 'mTvDisposeBreakSecond'");
    target.mTvDisposeBreakSecond = finder.castView(view, R.id.tv_dispose_break_second, "field 'mTvDisposeBreakSecond'");
    view = finder.findRequiredView(source, R.id.tv_dispose_reconnect, "field 'mTvDisposeReconnect'");
    target.mTvDisposeReconnect = finder.castView(view, R.id.tv_dispose_reconnect, "field 'mTvDisposeReconnect'");
    view = finder.findRequiredView(source, R.id.tv_dispose_reconnect_second, "field 'mTvDisposeReconnectSecond'");
    target.mTvDisposeReconnectSecond = finder.castView(view, R.id.tv_dispose_reconnect_second, "field 'mTvDisposeReconnectSecond'");
    view = finder.findRequiredView(source, R.id.tv_dispose_save, "field 'mTvDisposeSave' and method 'onClick'");
    target.mTvDisposeSave = finder.castView(view, R.id.tv_dispose_save, "field 'mTvDisposeSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRlGenericBack = null;
    target.mTvGenericTitle = null;
    target.mRlDisposeYes = null;
    target.mIvDisposeYes = null;
    target.mRlDisposeNo = null;
    target.mIvDisposeNo = null;
    target.mTvDisposeBreak = null;
    target.mTvDisposeBreakSecond = null;
    target.mTvDisposeReconnect = null;
    target.mTvDisposeReconnectSecond = null;
    target.mTvDisposeSave = null;
  }
}
