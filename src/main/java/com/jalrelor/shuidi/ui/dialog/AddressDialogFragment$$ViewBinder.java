/*
 * Connects AddressDialogFragment's two list fields and its cancel and submit views. Both views
 * call the same onViewClicked, which tells them apart by view id.
 */
package com.jalrelor.shuidi.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class AddressDialogFragment$$ViewBinder<T extends com.jalrelor.shuidi.ui.dialog.AddressDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_province_list, "field 'mRvProvinceList'");
    target.mRvProvinceList = finder.castView(view, R.id.rv_province_list, "field 'mRvProvinceList'");
    view = finder.findRequiredView(source, R.id.rv_city_list, "field 'mRvCityList'");
    target.mRvCityList = finder.castView(view, R.id.rv_city_list, "field 'mRvCityList'");
    // The cancel and submit views get only click listeners, not fields, so unbind has nothing of
    // theirs to null.
    view = finder.findRequiredView(source, R.id.tv_address_cacnel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two list fields are cleared; the click listeners stay attached to their views.
    target.mRvProvinceList = null;
    target.mRvCityList = null;
  }
}
