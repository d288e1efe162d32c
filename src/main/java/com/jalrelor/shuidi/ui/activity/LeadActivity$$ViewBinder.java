/*
 * Looks up the two guide-screen views in the given source, casts them into the activity's fields,
 * and nulls those fields again on unbind, so bind must run before the activity uses either field.
 */
package com.jalrelor.shuidi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalrelor.shuidi.R;

public class LeadActivity$$ViewBinder<T extends LeadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error ButterKnife raises when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.banner_guide_background, "field 'mBannerGuideBackground'");
    target.mBannerGuideBackground = finder.castView(view, R.id.banner_guide_background, "field 'mBannerGuideBackground'");
    view = finder.findRequiredView(source, R.id.btn_guide_enter, "field 'mBtnGuideEnter'");
    target.mBtnGuideEnter = finder.castView(view, R.id.btn_guide_enter, "field 'mBtnGuideEnter'");
  }

  @Override
  public void unbind(T target) {
    target.mBannerGuideBackground = null;
    target.mBtnGuideEnter = null;
  }
}
