/*
 * Connects DiscountActivity's annotated fields to views in the source layout and routes clicks on
 * the confirm text and the back area to onViewClicked. The constructor looks up each required view
 * by id and casts it. unbind later clears those fields and listeners, and it may run only once.
 */
package com.jalrelor.shuidi.ui.discount.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;

public class DiscountActivity_ViewBinding<T extends DiscountActivity> implements Unbinder {
	protected T target;

	/**
	 * Kept so that unbind can detach the confirm listener without going through the activity field
	 * it clears.
	 */
	private View confirmView;

	/**
	 * The activity has no field for the back view, so this reference is the only way unbind can
	 * remove its listener.
	 */
	private View backView;

	@UiThread
	public DiscountActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType fails if the id is missing or the view has another type; the
		// description string names the field in that error.
		target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
		target.mEtDiscountContent = Utils.findRequiredViewAsType(source, R.id.et_discount_content, "field 'mEtDiscountContent'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_discount_confirm, "field 'mTvDiscountConfirm' and method 'onViewClicked'");
		target.mTvDiscountConfirm = Utils.castView(view, R.id.tv_discount_confirm, "field 'mTvDiscountConfirm'", TextView.class);
		confirmView = view;
		// DebouncingOnClickListener filters out rapid repeat taps, so a double tap does not post
		// the typed code twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mRvDiscountList = Utils.findRequiredViewAsType(source, R.id.rv_discount_list, "field 'mRvDiscountList'", RecyclerView.class);
		target.mTvGenericTitle = Utils.findRequiredViewAsType(source, R.id.tv_generic_title, "field 'mTvGenericTitle'", TextView.class);
		target.mLlMessageNull = Utils.findRequiredViewAsType(source, R.id.ll_message_null, "field 'mLlMessageNull'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.rl_generic_back, "method 'onViewClicked'");
		backView = view;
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
		T target = this.target;
		// target is set to null at the end of the first call, so a second unbind throws here
		// instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mLlContent = null;
		target.mEtDiscountContent = null;
		target.mTvDiscountConfirm = null;
		target.mRvDiscountList = null;
		target.mTvGenericTitle = null;
		target.mLlMessageNull = null;

		confirmView.setOnClickListener(null);
		confirmView = null;
		backView.setOnClickListener(null);
		backView = null;

		this.target = null;
	}
}
