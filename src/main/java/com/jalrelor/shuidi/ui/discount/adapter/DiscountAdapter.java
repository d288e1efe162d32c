/*
 * Binds each coupon row and lets the use button close the screen. The coupon's status decides
 * whether the row background and amount are drawn as selected. The type given by the screen
 * decides whether the use button or the select icon shows. A click on the use button goes through
 * DiscountAdapterClickListener to dismissWithEvent, which posts a CountEvent of 1 on the default
 * EventBus and finishes the hosting activity.
 */
package com.jalrelor.shuidi.ui.discount.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.event.CountEvent;
import com.jalrelor.shuidi.model.entity.DiscountEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 优惠券适配器
 */

public final class DiscountAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

	private FragmentActivity activity;
	private String type;

	public DiscountAdapter(FragmentActivity activity, List<DiscountEntity> data, String type) {
		super(R.layout.item_discount, data);
		this.activity = activity;
		this.type = type;
	}

	@Override
	protected final void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object o) {
		DiscountEntity item = (DiscountEntity) o;
		helper.setText(R.id.tv_discount_money, item.getMoney()).setText(R.id.tv_discount_name, item.getName())
				.setText(R.id.tv_discount_desc, item.getDes());
		ImageView imageView = (ImageView) helper.getView(R.id.iv_discount_select);
		TextView tvMoney = (TextView) helper.getView(R.id.tv_discount_money);
		LinearLayout llBg = (LinearLayout) helper.getView(R.id.ll_discount_bg);
		RelativeLayout rlUse = (RelativeLayout) helper.getView(R.id.rl_use);
		// DiscountActivity treats status -2 as an expired coupon, so such rows lose the selected
		// look on both the background and the amount.
		if (item.getStatus() != -2) {
			imageView.setVisibility(View.VISIBLE);
			llBg.setSelected(true);
			tvMoney.setSelected(true);
		} else {
			imageView.setVisibility(View.GONE);
			llBg.setSelected(false);
			tvMoney.setSelected(false);
		}
		// Selection lives on the entity, and DiscountActivity's tap handler marks exactly one row,
		// so a rebind after notifyDataSetChanged shows the current choice.
		imageView.setSelected(item.isSelect());
		// This check runs after the status check, so the icon's visibility set above is always
		// overridden. For type "1" the icon is hidden, otherwise it is shown, and only the
		// selected states from the status remain.
		if (TextUtils.equals(type, "1")) {
			rlUse.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.GONE);
		} else {
			rlUse.setVisibility(View.GONE);
			imageView.setVisibility(View.VISIBLE);
		}
		// A new listener is attached on every bind; it holds only this adapter, so a recycled row
		// simply gets its listener replaced.
		rlUse.setOnClickListener(new DiscountAdapterClickListener(this));
	}

	final void dismissWithEvent() {
		//发送事件并关闭当前页面
		EventBus.getDefault().post(new CountEvent(1));
		activity.finish();
	}
}
