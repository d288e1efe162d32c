/*
 * Binds the four views ProvinceLineFragment uses. bind finds each required id in the inflated
 * source and casts it into the target's field, failing at once if the view is missing or of
 * another type. unbind nulls the same four fields. No click listeners are attached here.
 */
package com.jalrelor.shuidi.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalrelor.shuidi.R;

public class ProvinceLineFragment$$ViewBinder<T extends ProvinceLineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack'");
        target.mRlGenericBack = (RelativeLayout) finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
        view = finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'");
        target.mTvGenericTitle = (TextView) finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
        view = finder.findRequiredView(source, R.id.tl_fqa_top, "field 'mTlFqaTop'");
        target.mTlFqaTop = (SlidingTabLayout) finder.castView(view, R.id.tl_fqa_top, "field 'mTlFqaTop'");
        view = finder.findRequiredView(source, R.id.vp_fqa_bottom, "field 'mVpFqaBottom'");
        // The pager is bound separately from the tab strip; the fragment links the two after
        // binding.
        target.mVpFqaBottom = (ViewPager) finder.castView(view, R.id.vp_fqa_bottom, "field 'mVpFqaBottom'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the views be released with the layout.
        target.mRlGenericBack = null;
        target.mTvGenericTitle = null;
        target.mTlFqaTop = null;
        target.mVpFqaBottom = null;
    }
}
