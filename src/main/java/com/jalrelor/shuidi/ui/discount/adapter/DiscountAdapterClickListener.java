/*
 * Click listener for a row's use button that forwards every click, whichever view was tapped, to
 * the adapter's dismissWithEvent.
 */
package com.jalrelor.shuidi.ui.discount.adapter;

import android.view.View;

final class DiscountAdapterClickListener implements View.OnClickListener {

	private final DiscountAdapter adapter;

	DiscountAdapterClickListener(DiscountAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		adapter.dismissWithEvent();
	}
}
