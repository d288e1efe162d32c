/*
 * Connects ReplacePhoneActivity's annotated fields and its onClick handler to the views of an
 * inflated layout. The constructor looks up each required view by id, casts it to the field's type
 * and assigns it to the target. The four clickable views also get a debounced listener that
 * forwards to target.onClick, and they are kept in private fields. unbind reverses all of this and
 * can succeed only once. The descriptive strings passed to the lookup helpers name the field and
 * method for the error raised when a view is missing or of the wrong type.
 */
package com.jalrelor.shuidi.ui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.widgets.ButtonTimer;

public class ReplacePhoneActivity_ViewBinding<T extends ReplacePhoneActivity> implements Unbinder {
	/**
	 * Set to null at the end of unbind, which is how a second unbind call is detected.
	 */
	protected T target;

	/**
	 * The clickable views are kept here so unbind can still remove their listeners after the
	 * target's fields are nulled.
	 */
	private View viewRlGenericBack;

	private View viewBtSendCode;

	private View viewTvReplaceSubmit;

	private View viewIvReplaceVerfiy;

	@UiThread
	public ReplacePhoneActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
		target.mRlGenericBack = Utils.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'", RelativeLayout.class);
		viewRlGenericBack = view;
		// DebouncingOnClickListener drops clicks that follow one another too quickly, so a rapid
		// double tap on send or submit reaches onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mTvGenericTitle = Utils.findRequiredViewAsType(source, R.id.tv_generic_title, "field 'mTvGenericTitle'",
				TextView.class);
		target.mEtReplacePhone = Utils.findRequiredViewAsType(source, R.id.et_replace_phone, "field 'mEtReplacePhone'",
				EditText.class);
		view = Utils.findRequiredView(source, R.id.bt_send_code, "field 'mBtSendCode' and method 'onClick'");
		target.mBtSendCode = Utils.castView(view, R.id.bt_send_code, "field 'mBtSendCode'", ButtonTimer.class);
		viewBtSendCode = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mEtReplaceCode = Utils.findRequiredViewAsType(source, R.id.et_replace_code, "field 'mEtReplaceCode'",
				EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_replace_submit, "field 'mTvReplaceSubmit' and method 'onClick'");
		target.mTvReplaceSubmit = Utils.castView(view, R.id.tv_replace_submit, "field 'mTvReplaceSubmit'",
				TextView.class);
		viewTvReplaceSubmit = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_replace_verfiy, "field 'mIvReplaceVerfiy' and method 'onClick'");
		target.mIvReplaceVerfiy = Utils.castView(view, R.id.iv_replace_verfiy, "field 'mIvReplaceVerfiy'",
				ImageView.class);
		viewIvReplaceVerfiy = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mEtReplaceVerfiy = Utils.findRequiredViewAsType(source, R.id.et_replace_verfiy, "field 'mEtReplaceVerfiy'",
				EditText.class);
		target.mTvErrorToast = Utils.findRequiredViewAsType(source, R.id.tv_error_toast, "field 'mTvErrorToast'",
				TextView.class);
		target.mTvBackLogin = Utils.findRequiredViewAsType(source, R.id.tv_back_login, "field 'mTvBackLogin'",
				TextView.class);
		// The three underline views are plain View fields, so they need no typed cast.
		target.mRegistPhone = Utils.findRequiredView(source, R.id.v_regist_phone, "field 'mRegistPhone'");
		target.mRedistVerfiy = Utils.findRequiredView(source, R.id.v_redist_verfiy, "field 'mRedistVerfiy'");
		target.mRegistPhoneCode = Utils.findRequiredView(source, R.id.v_regist_phone_code, "field 'mRegistPhoneCode'");
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind fails here, because the first one set target to null at its end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRlGenericBack = null;
		target.mTvGenericTitle = null;
		target.mEtReplacePhone = null;
		target.mBtSendCode = null;
		target.mEtReplaceCode = null;
		target.mTvReplaceSubmit = null;
		target.mIvReplaceVerfiy = null;
		target.mEtReplaceVerfiy = null;
		target.mTvErrorToast = null;
		target.mTvBackLogin = null;
		target.mRegistPhone = null;
		target.mRedistVerfiy = null;
		target.mRegistPhoneCode = null;

		// Detaching the listeners stops these views from keeping the activity reachable through
		// the anonymous listener classes.
		viewRlGenericBack.setOnClickListener(null);
		viewRlGenericBack = null;
		viewBtSendCode.setOnClickListener(null);
		viewBtSendCode = null;
		viewTvReplaceSubmit.setOnClickListener(null);
		viewTvReplaceSubmit = null;
		viewIvReplaceVerfiy.setOnClickListener(null);
		viewIvReplaceVerfiy = null;

		this.target = null;
	}
}
