/*
 * Binds the fragment's view fields to the views with matching ids under a root view and sends
 * clicks on eleven of those views to the fragment's single onViewClicked method. bind must run
 * once the layout has been inflated. unbind clears the same fields afterwards. Three text views
 * get both a field and a click listener. Twenty views are bound only as fields, and eight are only
 * clickable.
 */
package com.jalrelor.shuidi.ui.fragment.model;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

/**
 * The fields are assigned directly through target, so the fragment cannot declare them private.
 * Being generic over T lets the binder also accept subclasses of the fragment.
 */
public class CollectModelFragment$$ViewBinder<T extends com.jalrelor.shuidi.ui.fragment.model.CollectModelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from source. Binding
    // stops at that point, and any fields later in the sequence stay unset.
    view = finder.findRequiredView(source, R.id.tv_model_use, "field 'mTvModelUse' and method 'onViewClicked'");
    // castView converts the found view to the field's declared type, and its description is used
    // in the error if the view has a different type.
    target.mTvModelUse = finder.castView(view, R.id.tv_model_use, "field 'mTvModelUse'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once. onViewClicked then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_model_time, "field 'mTvModelTime' and method 'onViewClicked'");
    target.mTvModelTime = finder.castView(view, R.id.tv_model_time, "field 'mTvModelTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_model_address, "field 'mTvModelAddress' and method 'onViewClicked'");
    target.mTvModelAddress = finder.castView(view, R.id.tv_model_address, "field 'mTvModelAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here to mSvIpList each view is stored only as a field and gets no listener. Any of
    // these ids missing from the layout stops binding.
    target.mRvIpList = finder.castView(finder.findRequiredView(source, R.id.rv_ip_list, "field 'mRvIpList'"), R.id.rv_ip_list, "field 'mRvIpList'");
    target.mRvIpuseList = finder.castView(finder.findRequiredView(source, R.id.rv_ipuse_list, "field 'mRvIpuseList'"), R.id.rv_ipuse_list, "field 'mRvIpuseList'");
    target.mRlIpUse = finder.castView(finder.findRequiredView(source, R.id.rl_ip_use, "field 'mRlIpUse'"), R.id.rl_ip_use, "field 'mRlIpUse'");
    target.mLlIpTop = finder.castView(finder.findRequiredView(source, R.id.ll_ip_top, "field 'mLlIpTop'"), R.id.ll_ip_top, "field 'mLlIpTop'");
    target.mRvTimeList = finder.castView(finder.findRequiredView(source, R.id.rv_time_list, "field 'mRvTimeList'"), R.id.rv_time_list, "field 'mRvTimeList'");
    target.mRlIpTime = finder.castView(finder.findRequiredView(source, R.id.rl_ip_time, "field 'mRlIpTime'"), R.id.rl_ip_time, "field 'mRlIpTime'");
    target.mLlIpAddress = finder.castView(finder.findRequiredView(source, R.id.ll_ip_address, "field 'mLlIpAddress'"), R.id.ll_ip_address, "field 'mLlIpAddress'");
    target.mTvAddressUnspecified = finder.castView(finder.findRequiredView(source, R.id.tv_address_unspecified, "field 'mTvAddressUnspecified'"), R.id.tv_address_unspecified, "field 'mTvAddressUnspecified'");
    target.mIvAddressUnspecified = finder.castView(finder.findRequiredView(source, R.id.iv_address_unspecified, "field 'mIvAddressUnspecified'"), R.id.iv_address_unspecified, "field 'mIvAddressUnspecified'");
    target.mTvAddressSpecify = finder.castView(finder.findRequiredView(source, R.id.tv_address_specify, "field 'mTvAddressSpecify'"), R.id.tv_address_specify, "field 'mTvAddressSpecify'");
    target.mRvAddressList = finder.castView(finder.findRequiredView(source, R.id.rv_address_list, "field 'mRvAddressList'"), R.id.rv_address_list, "field 'mRvAddressList'");
    target.mIvAddressAdd = finder.castView(finder.findRequiredView(source, R.id.iv_address_add, "field 'mIvAddressAdd'"), R.id.iv_address_add, "field 'mIvAddressAdd'");
    target.mLlAddressCity = finder.castView(finder.findRequiredView(source, R.id.ll_address_city, "field 'mLlAddressCity'"), R.id.ll_address_city, "field 'mLlAddressCity'");
    target.mRvShieldList = finder.castView(finder.findRequiredView(source, R.id.rv_shield_list, "field 'mRvShieldList'"), R.id.rv_shield_list, "field 'mRvShieldList'");
    target.mIvShieldAdd = finder.castView(finder.findRequiredView(source, R.id.iv_shield_add, "field 'mIvShieldAdd'"), R.id.iv_shield_add, "field 'mIvShieldAdd'");
    target.mLlShieldCity = finder.castView(finder.findRequiredView(source, R.id.ll_shield_city, "field 'mLlShieldCity'"), R.id.ll_shield_city, "field 'mLlShieldCity'");
    target.mIvAddressSpecify = finder.castView(finder.findRequiredView(source, R.id.iv_address_specify, "field 'mIvAddressSpecify'"), R.id.iv_address_specify, "field 'mIvAddressSpecify'");
    target.mTvAddressScreen = finder.castView(finder.findRequiredView(source, R.id.tv_address_screen, "field 'mTvAddressScreen'"), R.id.tv_address_screen, "field 'mTvAddressScreen'");
    target.mIvAddressScreen = finder.castView(finder.findRequiredView(source, R.id.iv_address_screen, "field 'mIvAddressScreen'"), R.id.iv_address_screen, "field 'mIvAddressScreen'");
    target.mSvIpList = finder.castView(finder.findRequiredView(source, R.id.sv_ip_list, "field 'mSvIpList'"), R.id.sv_ip_list, "field 'mSvIpList'");
    // These eight ids get a click listener but no field. The fragment reaches them only through
    // the clicked view passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_use_bottom, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_time_bottom, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_address_bottom, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shield_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address_unspecified, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address_specify, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address_screen, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvModelUse = null;
    target.mTvModelTime = null;
    target.mTvModelAddress = null;
    target.mRvIpList = null;
    target.mRvIpuseList = null;
    target.mRlIpUse = null;
    target.mLlIpTop = null;
    target.mRvTimeList = null;
    target.mRlIpTime = null;
    target.mLlIpAddress = null;
    target.mTvAddressUnspecified = null;
    target.mIvAddressUnspecified = null;
    target.mTvAddressSpecify = null;
    target.mRvAddressList = null;
    target.mIvAddressAdd = null;
    target.mLlAddressCity = null;
    target.mRvShieldList = null;
    target.mIvShieldAdd = null;
    target.mLlShieldCity = null;
    target.mIvAddressSpecify = null;
    target.mTvAddressScreen = null;
    target.mIvAddressScreen = null;
    target.mSvIpList = null;
  }
}
