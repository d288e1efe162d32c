/*
 * Connects ProvinceActivity's back row, title, tab strip and pager fields to the inflated layout.
 * Each view is looked up as required and cast to its field's type, and unbind clears the fields
 * again. No click listener is attached here; the activity sets its own listener on the back row.
 */
package com.jalrelor.shuidi.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalrelor.shuidi.R;

public class ProvinceActivity$$ViewBinder<T extends ProvinceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing id, or a view of another type, makes the Finder throw and name the field from
        // the quoted text.
        target.mRlGenericBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack'"), R.id.rl_generic_back, "field 'mRlGenericBack'");
        target.mTvGenericTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
        target.mTlFqaTop = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tl_fqa_top, "field 'mTlFqaTop'"), R.id.tl_fqa_top, "field 'mTlFqaTop'");
        target.mVpFqaBottom = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_fqa_bottom, "field 'mVpFqaBottom'"), R.id.vp_fqa_bottom, "field 'mVpFqaBottom'");
    }

    @Override
    public void unbind(T target) {
        target.mRlGenericBack = null;
        target.mTvGenericTitle = null;
        target.mTlFqaTop = null;
        target.mVpFqaBottom = null;
    }
}
