/*
 * Binds the views of the "me" screen to a MeFragment and routes every clickable view to that
 * fragment's single onViewClicked(View) handler. The constructor looks up each view by id in the
 * inflated layout. It stores some of them in the fragment's fields and attaches a debouncing click
 * listener to sixteen of them. Every listened view is also kept in a private field here so that
 * unbind() can later detach its listener. unbind() then nulls the fragment's fields and this
 * binding's fields, and it may run only once.
 */
package com.jalrelor.shuidi.ui.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;

/**
 * T is the concrete fragment type, so a subclass of MeFragment can reuse this binding; target is
 * non-null from construction until unbind() clears it.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these private view fields exists only so unbind() can remove the click listener that
   * the constructor attached to the same view.
   */
  private View bindPhoneView;

  private View adView;

  private View delView;

  private View pushMsgView;

  private View outLineView;

  private View goBuyView;

  private View couponView;

  private View verifiedView;

  private View accountInfoView;

  private View terminalOnlineView;

  private View buyRecordView;

  private View checkDataView;

  private View meOutView;

  private View closeAdView;

  private View switchView;

  private View agreementView;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each view that gets a listener, because the view is needed twice:
    // once for the cast into the target's field and once for setOnClickListener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_me_bind_phone, "field 'mTvMeBindPhone' and method 'onViewClicked'");
    target.mTvMeBindPhone = Utils.castView(view, R.id.tv_me_bind_phone, "field 'mTvMeBindPhone'", TextView.class);
    bindPhoneView = view;
    // All listeners forward to the same target.onViewClicked(v), so the fragment must tell the
    // clicked view apart by v.getId(); adding a new clickable id means handling it there too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_ad, "field 'mRlMeAd' and method 'onViewClicked'");
    target.mRlMeAd = Utils.castView(view, R.id.rl_me_ad, "field 'mRlMeAd'", RelativeLayout.class);
    adView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only read by the fragment and get no listener, so they are cast directly and
    // no private copy is kept for unbind().
    target.mIvAdIcon = Utils.findRequiredViewAsType(source, R.id.iv_ad_icon, "field 'mIvAdIcon'", ImageView.class);
    target.mTvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'mTvMeName'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mRlGoBindPhone = Utils.findRequiredViewAsType(source, R.id.rl_go_bind_phone, "field 'mRlGoBindPhone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'onViewClicked'");
    target.mIvDel = Utils.castView(view, R.id.iv_del, "field 'mIvDel'", ImageView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_push_msg, "field 'mRlPushMsg' and method 'onViewClicked'");
    target.mRlPushMsg = Utils.castView(view, R.id.rl_push_msg, "field 'mRlPushMsg'", RelativeLayout.class);
    pushMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field is named mIvBedge but is bound to R.id.iv_msg; the names differ, so search by the
    // id when changing the layout.
    target.mIvBedge = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mIvBedge'", ImageView.class);
    target.mTvMePhone = Utils.findRequiredViewAsType(source, R.id.tv_me_phone, "field 'mTvMePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_me_out_line, "field 'mRlMeOutLine' and method 'onViewClicked'");
    target.mRlMeOutLine = Utils.castView(view, R.id.rl_me_out_line, "field 'mRlMeOutLine'", RelativeLayout.class);
    outLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'mIvUpdate'", ImageView.class);
    // From here on, views have a click handler but no field on the fragment; only this binding
    // keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.ll_go_buy, "method 'onViewClicked'");
    goBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verified, "method 'onViewClicked'");
    verifiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_info, "method 'onViewClicked'");
    accountInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terminal_online, "method 'onViewClicked'");
    terminalOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_record, "method 'onViewClicked'");
    buyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_check_data, "method 'onViewClicked'");
    checkDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_out, "method 'onViewClicked'");
    meOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_ad, "method 'onViewClicked'");
    closeAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_switch, "method 'onViewClicked'");
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onViewClicked'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Order matters: the null check makes a second call fail, the fragment's view fields are cleared
   * before the listeners are detached, and target is cleared last.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvMeBindPhone = null;
    target.mRlMeAd = null;
    target.mIvAdIcon = null;
    target.mTvMeName = null;
    target.mTvDay = null;
    target.mRlGoBindPhone = null;
    target.mIvDel = null;
    target.mRlPushMsg = null;
    target.mIvBedge = null;
    target.mTvMePhone = null;
    target.mRlMeOutLine = null;
    target.mIvUpdate = null;

    // Setting the listener to null drops the anonymous listener, which holds a reference to the
    // fragment, so the view no longer points back to it.
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    adView.setOnClickListener(null);
    adView = null;
    delView.setOnClickListener(null);
    delView = null;
    pushMsgView.setOnClickListener(null);
    pushMsgView = null;
    outLineView.setOnClickListener(null);
    outLineView = null;
    goBuyView.setOnClickListener(null);
    goBuyView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    verifiedView.setOnClickListener(null);
    verifiedView = null;
    accountInfoView.setOnClickListener(null);
    accountInfoView = null;
    terminalOnlineView.setOnClickListener(null);
    terminalOnlineView = null;
    buyRecordView.setOnClickListener(null);
    buyRecordView = null;
    checkDataView.setOnClickListener(null);
    checkDataView = null;
    meOutView.setOnClickListener(null);
    meOutView = null;
    closeAdView.setOnClickListener(null);
    closeAdView = null;
    switchView.setOnClickListener(null);
    switchView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;

    // Clearing target last lets the earlier steps use the local copy, and it arms the check at the
    // top against repeat calls.
    this.target = null;
  }
}
