/*
 * Shows the coupon list and hands the user's choice back to the previous screen through EventBus.
 * initData reads the type extra, builds the adapter over the entities list and requests the
 * coupons. Tapping a usable coupon or confirming a typed code posts a TitleEvent and then
 * finishes. With type "1" the code entry area is hidden and row taps are ignored, which leaves the
 * adapter's use button as the way out.
 */
package com.jalrelor.shuidi.ui.discount.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.exception.ApiException;
import com.jalrelor.shuidi.api.remote.PayApi;
import com.jalrelor.shuidi.base.BaseAppActivity;
import com.jalrelor.shuidi.event.TitleEvent;
import com.jalrelor.shuidi.model.entity.DiscountEntity;
import com.jalrelor.shuidi.ui.discount.adapter.DiscountAdapter;
import com.jalrelor.shuidi.util.core.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券
 */

public class DiscountActivity extends BaseAppActivity {
	@BindView(R.id.ll_content)
	LinearLayout mLlContent;
	@BindView(R.id.et_discount_content)
	EditText mEtDiscountContent;
	@BindView(R.id.tv_discount_confirm)
	TextView mTvDiscountConfirm;
	@BindView(R.id.rv_discount_list)
	RecyclerView mRvDiscountList;
	@BindView(R.id.tv_generic_title)
	TextView mTvGenericTitle;
	@BindView(R.id.ll_message_null)
	LinearLayout mLlMessageNull;

	/**
	 * Starts empty so the adapter has a list before the request returns; onSucc reassigns this
	 * field, so the tap handler reads whichever list was stored last.
	 */
	List<DiscountEntity> entities = new ArrayList<>();

	DiscountAdapter adapter;
	private String type;
	private DiscountEntity selectedEntity;

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_discount;
	}

	@Override
	protected final void initData() {
		super.initData();
		// The extra may be absent and so null; TextUtils.equals then returns false and the screen
		// behaves as selectable.
		type = getIntent().getStringExtra("type");
		if (TextUtils.equals(type, "1")) {
			mLlContent.setVisibility(View.GONE);
		}
		mTvGenericTitle.setText("优惠券");
		adapter = new DiscountAdapter(this, entities, type);
		mRvDiscountList.setLayoutManager(new LinearLayoutManager(this));
		mRvDiscountList.setAdapter(adapter);
		mRvDiscountList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
			@Override
			public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View view, int i) {
				super.onItemClick(baseAdapter, view, i);
				if (!TextUtils.equals(type, "1")) {
					// Index i is the tapped position and is looked up in entities, which after
					// onSucc is the list from the response.
					selectedEntity = entities.get(i);
					if (selectedEntity.getStatus() != -2) {
						// Example: with three coupons and a tap on index 1, entries 0 and 2 get
						// false and entry 1 gets true, so exactly one coupon is marked.
						for (int j = 0; j < entities.size(); j++) {
							if (j == i) {
								entities.get(i).setSelect(true);
							} else {
								entities.get(j).setSelect(false);
							}
						}
						adapter.notifyDataSetChanged();
						// The coupon number is posted before finish, so a subscriber on the
						// previous screen gets it as this one closes.
						EventBus.getDefault().post(new TitleEvent(selectedEntity.getCouponNum()));
						finish();
					} else {
						ToastUtil.showToasts("该优惠券已失效");
					}
				}
			}
		});
		PayApi.getCouponList(new BaseCallback<BaseResponse<List<DiscountEntity>>>() {
			@Override
			public void onSucc(BaseResponse<List<DiscountEntity>> data) {
				entities = data.data;
				adapter.setNewData(entities);
				// An empty result swaps the list for the empty-message layout; a non-empty one
				// keeps the list visible.
				if (entities.size() == 0) {
					 mRvDiscountList.setVisibility(View.GONE);
					 mLlMessageNull.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFail(ApiException e) {
				 // Any request failure shows the same empty-message layout as an empty result.
				 mRvDiscountList.setVisibility(View.GONE);
				 mLlMessageNull.setVisibility(View.VISIBLE);
			}
		}, DiscountActivity.this);
	}

	@OnClick({R.id.rl_generic_back, R.id.tv_discount_confirm})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rl_generic_back:
				// The keyboard is hidden before finishing because the code field may still hold
				// focus.
				KeyboardUtils.hideSoftInput(this);
				finish();
				break;
			case R.id.tv_discount_confirm:
				// The input is trimmed so that text made only of spaces counts as empty and shows
				// the prompt instead of posting.
				String code = mEtDiscountContent.getText().toString().trim();
				if (ObjectUtils.isNotEmpty(code)) {
					EventBus.getDefault().post(new TitleEvent(code));
					finish();
				} else {
					ToastUtil.showToasts("请输入优惠券");
				}
				break;
			default:
				break;
		}
	}
}
