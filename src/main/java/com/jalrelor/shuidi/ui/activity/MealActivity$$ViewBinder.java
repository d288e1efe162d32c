/*
 * Wires MealActivity's views for ButterKnife: bind looks up each required view by id in source,
 * casts it into the matching field of target and gives the back area a debounced click handler,
 * while unbind clears the same six fields. bind must run after the layout is set, because
 * findRequiredView fails on any id the view hierarchy lacks; the quoted labels name the field or
 * method in that failure message.
 */
package com.jalrelor.shuidi.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class MealActivity$$ViewBinder<T extends MealActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
    target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
    // The debouncing listener drops taps that arrive in quick succession, so a burst of taps on
    // the back area calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
    target.mTvMealTime = finder.castView(finder.findRequiredView(source, R.id.tv_meal_time, "field 'mTvMealTime'"), R.id.tv_meal_time, "field 'mTvMealTime'");
    target.mTvMealStart = finder.castView(finder.findRequiredView(source, R.id.tv_meal_start, "field 'mTvMealStart'"), R.id.tv_meal_start, "field 'mTvMealStart'");
    target.mTvMealEnd = finder.castView(finder.findRequiredView(source, R.id.tv_meal_end, "field 'mTvMealEnd'"), R.id.tv_meal_end, "field 'mTvMealEnd'");
    target.mTvMealResidue = finder.castView(finder.findRequiredView(source, R.id.tv_meal_residue, "field 'mTvMealResidue'"), R.id.tv_meal_residue, "field 'mTvMealResidue'");
  }

  @Override
  public void unbind(T target) {
    target.mRlGenericBack = null;
    target.mTvGenericTitle = null;
    target.mTvMealTime = null;
    target.mTvMealStart = null;
    target.mTvMealEnd = null;
    target.mTvMealResidue = null;
  }
}
