/*
 * Binds SeniorModelFragment's header, tab strip and pager views from a layout source by id, and
 * wires the back area to the fragment's click handler. bind looks up each view through the Finder,
 * casts it to the type of the matching target field and stores it there. unbind drops those six
 * field references again. bind has to run before the fragment reads any of the fields.
 */
package com.jalrelor.shuidi.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalrelor.shuidi.R;

public class SeniorModelFragment$$ViewBinder<T extends com.jalrelor.shuidi.ui.fragment.SeniorModelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails rather than returning null when the id is absent, and the quoted
    // description names the field or method in that failure.
    view = finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    target.mTvGenericTitle = finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    view = finder.findRequiredView(source, R.id.tl_model_top, "field 'mTlModelTop'");
    target.mTlModelTop = finder.castView(view, R.id.tl_model_top, "field 'mTlModelTop'");
    view = finder.findRequiredView(source, R.id.vp_model_bottom, "field 'mVpModelBottom'");
    target.mVpModelBottom = finder.castView(view, R.id.vp_model_bottom, "field 'mVpModelBottom'");
    view = finder.findRequiredView(source, R.id.rl_generic_right, "field 'mRlGenericRight'");
    target.mRlGenericRight = finder.castView(view, R.id.rl_generic_right, "field 'mRlGenericRight'");
    view = finder.findRequiredView(source, R.id.iv_generic_right_one, "field 'mIvGenericRightOne'");
    target.mIvGenericRightOne = finder.castView(view, R.id.iv_generic_right_one, "field 'mIvGenericRightOne'");
    view = finder.findRequiredView(source, R.id.iv_generic_right_two, "field 'mIvGenericRightTwo'");
    target.mIvGenericRightTwo = finder.castView(view, R.id.iv_generic_right_two, "field 'mIvGenericRightTwo'");
    view = finder.findRequiredView(source, R.id.rl_generic_back, "method 'onViewClicked'");
    // The debouncing listener ignores a repeat tap that arrives before the previous click has been
    // handled, so one fast double tap finishes the activity only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener set on the back view stays
    // attached to that view.
    target.mTvGenericTitle = null;
    target.mTlModelTop = null;
    target.mVpModelBottom = null;
    target.mRlGenericRight = null;
    target.mIvGenericRightOne = null;
    target.mIvGenericRightTwo = null;
  }
}
