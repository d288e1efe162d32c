/*
 * Wires PayFragmentV2's layout into the fragment. bind looks up each required view in the inflated
 * source and casts it into the matching field on the target. It also routes clicks on six views to
 * the single onViewClicked handler, and unbind clears the twelve view fields again. Each lookup
 * fails at once if the id is absent from the layout or the view has the wrong type, so layout and
 * field types must change together. bind must run after inflation and before the fragment touches
 * any field.
 */
package com.jalrelor.shuidi.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class PayFragmentV2$$ViewBinder<T extends PayFragmentV2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One reused local holds each found view while it is cast into a field and, for clickable
        // views, given a listener.
        View view;
        // The description string only appears in the error raised when the view is missing or
        // mistyped, naming what the binding was for.
        view = finder.findRequiredView(source, R.id.rl_title_all, "field 'mRlTitleAll'");
        target.mRlTitleAll = (RelativeLayout) finder.castView(view, R.id.rl_title_all, "field 'mRlTitleAll'");
        view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack'");
        target.mRlGenericBack = (RelativeLayout) finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
        view = finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'");
        target.mTvGenericTitle = (TextView) finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
        view = finder.findRequiredView(source, R.id.rv_pay_list, "field 'mRvPayList'");
        target.mRvPayList = (RecyclerView) finder.castView(view, R.id.rv_pay_list, "field 'mRvPayList'");
        // This view is both stored in a field and made clickable, so its description lists both
        // uses.
        view = finder.findRequiredView(source, R.id.rl_go_bind_phone, "field 'mRlGoBindPhone' and method 'onViewClicked'");
        target.mRlGoBindPhone = (RelativeLayout) finder.castView(view, R.id.rl_go_bind_phone, "field 'mRlGoBindPhone'");
        // The debouncing listener drops a second tap that arrives before it re-enables itself, so
        // a quick double tap does not fire onViewClicked twice. Every handler passes the tapped
        // view so the target can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_package_wechat, "field 'mRlPackageWechat' and method 'onViewClicked'");
        target.mRlPackageWechat = (RelativeLayout) finder.castView(view, R.id.rl_package_wechat, "field 'mRlPackageWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_package_alipay, "field 'mRlPackageAlipay' and method 'onViewClicked'");
        target.mRlPackageAlipay = (RelativeLayout) finder.castView(view, R.id.rl_package_alipay, "field 'mRlPackageAlipay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_package_wechat, "field 'mIvPackageWechat'");
        target.mIvPackageWechat = (ImageView) finder.castView(view, R.id.iv_package_wechat, "field 'mIvPackageWechat'");
        view = finder.findRequiredView(source, R.id.iv_package_alipay, "field 'mIvPackageAlipay'");
        target.mIvPackageAlipay = (ImageView) finder.castView(view, R.id.iv_package_alipay, "field 'mIvPackageAlipay'");
        view = finder.findRequiredView(source, R.id.tv_package_discount, "field 'mTvPackageDiscount'");
        target.mTvPackageDiscount = (TextView) finder.castView(view, R.id.tv_package_discount, "field 'mTvPackageDiscount'");
        view = finder.findRequiredView(source, R.id.tv_package_online, "field 'mTvPackageOnline'");
        target.mTvPackageOnline = (TextView) finder.castView(view, R.id.tv_package_online, "field 'mTvPackageOnline'");
        view = finder.findRequiredView(source, R.id.tv_package_money, "field 'mTvPackageMoney'");
        target.mTvPackageMoney = (TextView) finder.castView(view, R.id.tv_package_money, "field 'mTvPackageMoney'");
        // The discount row, submit button and close icon have no fields. They are looked up only
        // to attach the click listener, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.rl_package_discount, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_package_submit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the views be released with the layout. It does not remove the
        // click listeners attached in bind.
        target.mRlTitleAll = null;
        target.mRlGenericBack = null;
        target.mTvGenericTitle = null;
        target.mRvPayList = null;
        target.mRlGoBindPhone = null;
        target.mRlPackageWechat = null;
        target.mRlPackageAlipay = null;
        target.mIvPackageWechat = null;
        target.mIvPackageAlipay = null;
        target.mTvPackageDiscount = null;
        target.mTvPackageOnline = null;
        target.mTvPackageMoney = null;
    }
}
