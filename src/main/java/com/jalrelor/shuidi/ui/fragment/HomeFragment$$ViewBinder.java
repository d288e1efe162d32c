/*
 * Connects HomeFragment's view fields and clicks to an inflated layout. bind looks up each
 * required view by resource id in source through the Finder, casts it into the matching target
 * field, and attaches a DebouncingOnClickListener to clickable views that forwards to
 * target.onClick. unbind sets the same fields back to null so the fragment stops holding view
 * references. bind must run before the fragment reads any of these fields, and every listener
 * leads to the one onClick switch.
 */
package com.jalrelor.shuidi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

/**
 * T is bounded by HomeFragment so the binder can write the fragment's package-private fields
 * directly. The binder keeps no state of its own, so one instance can serve repeated bind and
 * unbind cycles.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails when an id is missing from source, and the description string (field
   * and/or method name) is the text that appears in that failure. Keep it matched to the field
   * being assigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIvIpLogo = finder.castView((View)finder.findRequiredView(source, R.id.iv_ip_logo, "field 'mIvIpLogo'"), R.id.iv_ip_logo, "field 'mIvIpLogo'");
    // One lookup serves both the field and the click listener, so the view is fetched once and
    // reused through the shared view variable.
    View view = (View)finder.findRequiredView(source, R.id.rl_weixin, "field 'mRlWeiXin' and method 'onClick'");
    target.mRlWeiXin = finder.castView(view, R.id.rl_weixin, "field 'mRlWeiXin'");
    // DebouncingOnClickListener suppresses clicks that arrive before it re-enables itself, so a
    // double tap reaches onClick once instead of sending repeated requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.iv_close_weixin, "field 'mIVClose' and method 'onClick'");
    target.mIVClose = finder.castView(view, R.id.iv_close_weixin, "field 'mIVClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRlIpTop = finder.castView((View)finder.findRequiredView(source, R.id.rl_ip_top, "field 'mRlIpTop'"), R.id.rl_ip_top, "field 'mRlIpTop'");
    target.mTvValidityTime = finder.castView((View)finder.findRequiredView(source, R.id.tv_validity_time, "field 'mTvValidityTime'"), R.id.tv_validity_time, "field 'mTvValidityTime'");
    view = (View)finder.findRequiredView(source, R.id.tv_line_select, "field 'mTvLine' and method 'onClick'");
    target.mTvLine = finder.castView(view, R.id.tv_line_select, "field 'mTvLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.ll_ip_change, "field 'mLlIpChange' and method 'onClick'");
    target.mLlIpChange = finder.castView(view, R.id.ll_ip_change, "field 'mLlIpChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvReplaceIp = finder.castView((View)finder.findRequiredView(source, R.id.tv_replace_ip, "field 'mTvReplaceIp'"), R.id.tv_replace_ip, "field 'mTvReplaceIp'");
    target.mLlValidityTime = finder.castView((View)finder.findRequiredView(source, R.id.ll_validity_time, "field 'mLlValidityTime'"), R.id.ll_validity_time, "field 'mLlValidityTime'");
    target.mRlIpStart = finder.castView((View)finder.findRequiredView(source, R.id.rl_ip_start, "field 'mRlIpStart'"), R.id.rl_ip_start, "field 'mRlIpStart'");
    target.mIvIpStart = finder.castView((View)finder.findRequiredView(source, R.id.iv_ip_start, "field 'mIvIpStart'"), R.id.iv_ip_start, "field 'mIvIpStart'");
    view = (View)finder.findRequiredView(source, R.id.ll_ip_break, "field 'mLlIpBreak' and method 'onClick'");
    target.mLlIpBreak = finder.castView(view, R.id.ll_ip_break, "field 'mLlIpBreak'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.ll_ip_reconnect, "field 'mLlIpReconnect' and method 'onClick'");
    target.mLlIpReconnect = finder.castView(view, R.id.ll_ip_reconnect, "field 'mLlIpReconnect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLlIpSuccess = finder.castView((View)finder.findRequiredView(source, R.id.ll_ip_success, "field 'mLlIpSuccess'"), R.id.ll_ip_success, "field 'mLlIpSuccess'");
    target.mIvWeixinIcon = finder.castView((View)finder.findRequiredView(source, R.id.iv_weixin_icon, "field 'mIvWeixinIcon'"), R.id.iv_weixin_icon, "field 'mIvWeixinIcon'");
    view = (View)finder.findRequiredView(source, R.id.iv_home_kefu, "field 'mIvHomeKefu' and method 'onClick'");
    target.mIvHomeKefu = finder.castView(view, R.id.iv_home_kefu, "field 'mIvHomeKefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvReplaceAddress = finder.castView((View)finder.findRequiredView(source, R.id.tv_replace_address, "field 'mTvReplaceAddress'"), R.id.tv_replace_address, "field 'mTvReplaceAddress'");
    view = (View)finder.findRequiredView(source, R.id.rl_go_bind_phone, "field 'mRlGoBindPhone' and method 'onClick'");
    target.mRlGoBindPhone = finder.castView(view, R.id.rl_go_bind_phone, "field 'mRlGoBindPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // iv_del is bound only for its click and no field holds it, so unbind has nothing to clear for
    // it.
    view = (View)finder.findRequiredView(source, R.id.iv_del, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls every field that bind assigned. The click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mIvIpLogo = null;
    target.mRlWeiXin = null;
    target.mIVClose = null;
    target.mRlIpTop = null;
    target.mTvValidityTime = null;
    target.mTvLine = null;
    target.mLlIpChange = null;
    target.mTvReplaceIp = null;
    target.mLlValidityTime = null;
    target.mRlIpStart = null;
    target.mIvIpStart = null;
    target.mLlIpBreak = null;
    target.mLlIpReconnect = null;
    target.mLlIpSuccess = null;
    target.mIvWeixinIcon = null;
    target.mIvHomeKefu = null;
    target.mTvReplaceAddress = null;
    target.mRlGoBindPhone = null;
  }
}
