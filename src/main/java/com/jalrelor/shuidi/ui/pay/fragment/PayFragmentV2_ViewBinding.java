/*
 * Wires the views of a PayFragmentV2 layout into the fragment's fields and sends clicks from eight
 * views to the fragment's single onViewClicked handler. The constructor looks up each view under
 * the given source view and stores typed references on the target. For each clickable view it also
 * keeps its own reference, so unbind can detach the listener later. unbind is meant to run once:
 * it nulls the target's fields, clears every stored listener, then drops the target, so a second
 * call throws.
 */
package com.jalrelor.shuidi.ui.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;

public class PayFragmentV2_ViewBinding<T extends PayFragmentV2> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value doubles as the "already unbound"
   * marker.
   */
  protected T target;

  /**
   * Clickable views are held here, apart from the target fields, because four of them (discount,
   * submit, del, close ad) have no target field and unbind still needs them to remove listeners.
   */
  private View viewGoBindPhone;

  private View viewPackageWechat;

  private View viewPackageAlipay;

  private View viewPackageAd;

  private View viewPackageDiscount;

  private View viewPackageSubmit;

  private View viewDel;

  private View viewCloseAd;

  @UiThread
  public PayFragmentV2_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRvPayList = Utils.findRequiredViewAsType(source, R.id.rv_pay_list, "field 'mRvPayList'", RecyclerView.class);
    View view;
    // The view is found once, cast for the field, and reused for the listener, so the field and
    // the click source are the same object.
    view = Utils.findRequiredView(source, R.id.rl_go_bind_phone, "field 'mRlGoBindPhone' and method 'onViewClicked'");
    target.mRlGoBindPhone = Utils.castView(view, R.id.rl_go_bind_phone, "field 'mRlGoBindPhone'", RelativeLayout.class);
    viewGoBindPhone = view;
    // All clicks go to one onViewClicked, which has to tell them apart by the view passed in, for
    // example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
     });
    view = Utils.findRequiredView(source, R.id.rl_package_wechat, "field 'mRlPackageWechat' and method 'onViewClicked'");
    target.mRlPackageWechat = Utils.castView(view, R.id.rl_package_wechat, "field 'mRlPackageWechat'", RelativeLayout.class);
    viewPackageWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
     });
    view = Utils.findRequiredView(source, R.id.rl_package_alipay, "field 'mRlPackageAlipay' and method 'onViewClicked'");
    target.mRlPackageAlipay = Utils.castView(view, R.id.rl_package_alipay, "field 'mRlPackageAlipay'", RelativeLayout.class);
    viewPackageAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
     });
    // These four views get no listeners here; this class only assigns them to fields.
    target.mCbPayWechat = Utils.findRequiredViewAsType(source, R.id.cb_pay_wechat, "field 'mCbPayWechat'", CheckBox.class);
    target.mCbPayAli = Utils.findRequiredViewAsType(source, R.id.cb_pay_ali, "field 'mCbPayAli'", CheckBox.class);
    target.mTvPackageDiscount = Utils.findRequiredViewAsType(source, R.id.tv_package_discount, "field 'mTvPackageDiscount'", TextView.class);
    target.mTvPackageMoney = Utils.findRequiredViewAsType(source, R.id.tv_package_money, "field 'mTvPackageMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_package_ad, "field 'mRlPackageAd' and method 'onViewClicked'");
    target.mRlPackageAd = Utils.castView(view, R.id.rl_package_ad, "field 'mRlPackageAd'", RelativeLayout.class);
    viewPackageAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
     });
    target.mIvAdIcon = Utils.findRequiredViewAsType(source, R.id.iv_ad_icon, "field 'mIvAdIcon'", ImageView.class);
    // No field is assigned for this view; it is kept only in viewPackageDiscount so its listener
    // can be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.rl_package_discount, "method 'onViewClicked'");
    viewPackageDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_package_submit, "method 'onViewClicked'");
    viewPackageSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_ad, "method 'onViewClicked'");
    viewCloseAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clears act on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the fields set in the constructor are cleared here.
    target.mRvPayList = null;
    target.mRlGoBindPhone = null;
    target.mRlPackageWechat = null;
    target.mRlPackageAlipay = null;
    target.mCbPayWechat = null;
    target.mCbPayAli = null;
    target.mTvPackageDiscount = null;
    target.mTvPackageMoney = null;
    target.mRlPackageAd = null;
    target.mIvAdIcon = null;

    // Listeners are removed before the references are dropped, because each listener captures
    // target and would keep the fragment reachable from these views.
    viewGoBindPhone.setOnClickListener(null);
    viewGoBindPhone = null;
    viewPackageWechat.setOnClickListener(null);
    viewPackageWechat = null;
    viewPackageAlipay.setOnClickListener(null);
    viewPackageAlipay = null;
    viewPackageAd.setOnClickListener(null);
    viewPackageAd = null;
    viewPackageDiscount.setOnClickListener(null);
    viewPackageDiscount = null;
    viewPackageSubmit.setOnClickListener(null);
    viewPackageSubmit = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
    viewCloseAd.setOnClickListener(null);
    viewCloseAd = null;

    // Cleared last, so a repeated unbind hits the IllegalStateException above.
    this.target = null;
  }
}
