/*
 * Binds MainActivity's views in the ButterKnife pattern: the constructor finds the tab bar and
 * pager by id in source, checking their types, and loads the tab-title array. unbind clears the
 * two view fields and the target, and a second call throws IllegalStateException.
 */
package com.jalrelor.shuidi.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.widget.CustomViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
	protected T target;

	@UiThread
	public MainActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mCtlMainBottom = Utils.findRequiredViewAsType(source, R.id.ctl_main_bottom, "field 'mCtlMainBottom'", CommonTabLayout.class);
		target.mCvpMainTop = Utils.findRequiredViewAsType(source, R.id.cvp_main_top, "field 'mCvpMainTop'", CustomViewPager.class);
		target.mMainTxts = source.getResources().getStringArray(R.array.main_txt);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");


		// Only the view fields are cleared; mMainTxts keeps its array.
		target.mCtlMainBottom = null;
		target.mCvpMainTop = null;

		this.target = null;
	}
}
