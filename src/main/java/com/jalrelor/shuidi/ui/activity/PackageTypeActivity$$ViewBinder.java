/*
 * Connects PackageTypeActivity's view fields and click handling to its inflated layout. bind looks
 * up each id in source, casts the view to the field's type and stores it on target. Each of the
 * seven clickable ids gets a listener that forwards the clicked view to target.onViewClicked,
 * which then switches on the view id. unbind sets the fifteen view fields back to null and leaves
 * the listeners on the views, so it assumes bind has already run.
 */
package com.jalrelor.shuidi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class PackageTypeActivity$$ViewBinder<T extends PackageTypeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is required. If an id is missing from source, or the view found is not of
     * the field's type, the Finder throws and names the field or method from the quoted
     * description. Every id listed must therefore exist in the layout the activity inflates.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each id that needs both a field and a listener, so the view found by the
        // lookup is still at hand for setOnClickListener after the cast.
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onViewClicked'");
        target.mRlGenericBack = (RelativeLayout) finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap reaches onViewClicked only once. All seven listeners in
        // bind route to that same method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Ids that only need a field are looked up and cast in one expression, because no listener
        // is attached to them.
        target.mTvGenericTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
        target.mTvTypeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type_name, "field 'mTvTypeName'"), R.id.tv_type_name, "field 'mTvTypeName'");
        view = (View) finder.findRequiredView(source, R.id.tv_type_back, "field 'mTvTypeBack' and method 'onViewClicked'");
        target.mTvTypeBack = (TextView) finder.castView(view, R.id.tv_type_back, "field 'mTvTypeBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTypeAccount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type_account, "field 'mTvTypeAccount'"), R.id.tv_type_account, "field 'mTvTypeAccount'");
        target.mTvTypeNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type_num, "field 'mTvTypeNum'"), R.id.tv_type_num, "field 'mTvTypeNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_type_coupon, "field 'mTvTypeCoupon' and method 'onViewClicked'");
        target.mTvTypeCoupon = (TextView) finder.castView(view, R.id.tv_type_coupon, "field 'mTvTypeCoupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_pay_save, "field 'mTvPaySave' and method 'onViewClicked'");
        target.mTvPaySave = (TextView) finder.castView(view, R.id.tv_pay_save, "field 'mTvPaySave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtPayCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_pay_code, "field 'mEtPayCode'"), R.id.et_pay_code, "field 'mEtPayCode'");
        target.mTvTypeMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type_money, "field 'mTvTypeMoney'"), R.id.tv_type_money, "field 'mTvTypeMoney'");
        target.mTvTypeAlipayMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type_alipay_money, "field 'mTvTypeAlipayMoney'"), R.id.tv_type_alipay_money, "field 'mTvTypeAlipayMoney'");
        target.mTvTypeAlipayCoupon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type_alipay_coupon, "field 'mTvTypeAlipayCoupon'"), R.id.tv_type_alipay_coupon, "field 'mTvTypeAlipayCoupon'");
        target.mIvTypeAlipay = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_type_alipay, "field 'mIvTypeAlipay'"), R.id.iv_type_alipay, "field 'mIvTypeAlipay'");
        target.mIvTypeWx = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_type_wx, "field 'mIvTypeWx'"), R.id.iv_type_wx, "field 'mIvTypeWx'");
        target.mRlTypeCoupon = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_type_coupon, "field 'mRlTypeCoupon'"), R.id.rl_type_coupon, "field 'mRlTypeCoupon'");
        // rl_type_alipay, rl_type_wx and tv_pay_submit are looked up only to attach the click
        // listener; the activity keeps no field for them.
        view = (View) finder.findRequiredView(source, R.id.rl_type_alipay, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_type_wx, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_pay_submit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are cleared. Code in target that reads these views after this call gets
     * null.
     */
    @Override
    public void unbind(T target) {
        target.mRlGenericBack = null;
        target.mTvGenericTitle = null;
        target.mTvTypeName = null;
        target.mTvTypeBack = null;
        target.mTvTypeAccount = null;
        target.mTvTypeNum = null;
        target.mTvTypeCoupon = null;
        target.mTvPaySave = null;
        target.mEtPayCode = null;
        target.mTvTypeMoney = null;
        target.mTvTypeAlipayMoney = null;
        target.mTvTypeAlipayCoupon = null;
        target.mIvTypeAlipay = null;
        target.mIvTypeWx = null;
        target.mRlTypeCoupon = null;
    }
}
