/*
 * Connects the IP list screen's layout to its fragment by storing twenty-three views in the
 * fragment's fields and sending eleven clickable views to one click handler. bind looks up each id
 * in source through the finder, casts it to the field's type and stores it on target. Eleven ids
 * also get a debouncing listener that passes the tapped view to target.onViewClicked, which tells
 * them apart by id. unbind later sets the same twenty-three fields back to null.
 */
package com.jalrelor.shuidi.ui.fragment.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.jalrelor.shuidi.R;

/**
 * Works for IPModelFragment or any subclass through T, since it only touches the fields and the
 * onViewClicked method declared there.
 */
public class IPModelFragment$$ViewBinder<T extends IPModelFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding runs top to bottom in a fixed order. The quoted description in each lookup is used
   * only in ButterKnife's error message when an id is missing from source or has the wrong type,
   * and such a failure stops every later binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so a layout without tv_model_use stops
    // binding here; castView then narrows the view to the TextView the field expects.
    view = finder.findRequiredView(source, R.id.tv_model_use, "field 'mTvModelUse' and method 'onViewClicked'");
    target.mTvModelUse = finder.castView(view, R.id.tv_model_use, "field 'mTvModelUse'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap on a header does not toggle its panel twice. Every listener in this method
    // forwards to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the use header: the time header is both a stored field and a click source.
    view = finder.findRequiredView(source, R.id.tv_model_time, "field 'mTvModelTime' and method 'onViewClicked'");
    target.mTvModelTime = finder.castView(view, R.id.tv_model_time, "field 'mTvModelTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address header likewise serves as a field and a click source.
    view = finder.findRequiredView(source, R.id.tv_model_address, "field 'mTvModelAddress' and method 'onViewClicked'");
    target.mTvModelAddress = finder.castView(view, R.id.tv_model_address, "field 'mTvModelAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the SpringView, views are bound as fields only; the fragment sets their text,
    // visibility and adapters itself and attaches its own touch listeners to the lists.
    view = finder.findRequiredView(source, R.id.rv_ip_list, "field 'mRvIpList'");
    target.mRvIpList = finder.castView(view, R.id.rv_ip_list, "field 'mRvIpList'");
    view = finder.findRequiredView(source, R.id.rv_ipuse_list, "field 'mRvIpuseList'");
    target.mRvIpuseList = finder.castView(view, R.id.rv_ipuse_list, "field 'mRvIpuseList'");
    view = finder.findRequiredView(source, R.id.rl_ip_use, "field 'mRlIpUse'");
    target.mRlIpUse = finder.castView(view, R.id.rl_ip_use, "field 'mRlIpUse'");
    view = finder.findRequiredView(source, R.id.ll_ip_top, "field 'mLlIpTop'");
    target.mLlIpTop = finder.castView(view, R.id.ll_ip_top, "field 'mLlIpTop'");
    view = finder.findRequiredView(source, R.id.rv_time_list, "field 'mRvTimeList'");
    target.mRvTimeList = finder.castView(view, R.id.rv_time_list, "field 'mRvTimeList'");
    view = finder.findRequiredView(source, R.id.rl_ip_time, "field 'mRlIpTime'");
    target.mRlIpTime = finder.castView(view, R.id.rl_ip_time, "field 'mRlIpTime'");
    view = finder.findRequiredView(source, R.id.ll_ip_address, "field 'mLlIpAddress'");
    target.mLlIpAddress = finder.castView(view, R.id.ll_ip_address, "field 'mLlIpAddress'");
    view = finder.findRequiredView(source, R.id.tv_address_unspecified, "field 'mTvAddressUnspecified'");
    target.mTvAddressUnspecified = finder.castView(view, R.id.tv_address_unspecified, "field 'mTvAddressUnspecified'");
    view = finder.findRequiredView(source, R.id.iv_address_unspecified, "field 'mIvAddressUnspecified'");
    target.mIvAddressUnspecified = finder.castView(view, R.id.iv_address_unspecified, "field 'mIvAddressUnspecified'");
    view = finder.findRequiredView(source, R.id.tv_address_specify, "field 'mTvAddressSpecify'");
    target.mTvAddressSpecify = finder.castView(view, R.id.tv_address_specify, "field 'mTvAddressSpecify'");
    view = finder.findRequiredView(source, R.id.rv_address_list, "field 'mRvAddressList'");
    target.mRvAddressList = finder.castView(view, R.id.rv_address_list, "field 'mRvAddressList'");
    view = finder.findRequiredView(source, R.id.iv_address_add, "field 'mIvAddressAdd'");
    target.mIvAddressAdd = finder.castView(view, R.id.iv_address_add, "field 'mIvAddressAdd'");
    view = finder.findRequiredView(source, R.id.ll_address_city, "field 'mLlAddressCity'");
    target.mLlAddressCity = finder.castView(view, R.id.ll_address_city, "field 'mLlAddressCity'");
    view = finder.findRequiredView(source, R.id.rv_shield_list, "field 'mRvShieldList'");
    target.mRvShieldList = finder.castView(view, R.id.rv_shield_list, "field 'mRvShieldList'");
    view = finder.findRequiredView(source, R.id.iv_shield_add, "field 'mIvShieldAdd'");
    target.mIvShieldAdd = finder.castView(view, R.id.iv_shield_add, "field 'mIvShieldAdd'");
    view = finder.findRequiredView(source, R.id.ll_shield_city, "field 'mLlShieldCity'");
    target.mLlShieldCity = finder.castView(view, R.id.ll_shield_city, "field 'mLlShieldCity'");
    view = finder.findRequiredView(source, R.id.iv_address_specify, "field 'mIvAddressSpecify'");
    target.mIvAddressSpecify = finder.castView(view, R.id.iv_address_specify, "field 'mIvAddressSpecify'");
    view = finder.findRequiredView(source, R.id.tv_address_screen, "field 'mTvAddressScreen'");
    target.mTvAddressScreen = finder.castView(view, R.id.tv_address_screen, "field 'mTvAddressScreen'");
    view = finder.findRequiredView(source, R.id.iv_address_screen, "field 'mIvAddressScreen'");
    target.mIvAddressScreen = finder.castView(view, R.id.iv_address_screen, "field 'mIvAddressScreen'");
    // The SpringView wrapping the IP list is bound like the other views; the fragment gives it a
    // header, footer and refresh listener later, and only when it is not in "ip" mode.
    view = finder.findRequiredView(source, R.id.sv_ip_list, "field 'mSvIpList'");
    target.mSvIpList = finder.castView(view, R.id.sv_ip_list, "field 'mSvIpList'");
    // The eight views from here on are click sources only: each is looked up and given a listener
    // but stored in no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_use_bottom, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_time_bottom, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_address_bottom, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shield_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address_unspecified, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address_specify, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address_screen, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the twenty-three fields set in bind, so the fragment holds no view references
   * afterwards; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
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
