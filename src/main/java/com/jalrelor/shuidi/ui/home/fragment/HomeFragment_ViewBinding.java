/*
 * Binds HomeFragment's fields to views in the given layout and sends clicks on twelve views to
 * onClick, which must tell them apart by the view passed in. The constructor runs on the UI thread
 * before any bound field is used, and it fails at once on a missing id or a wrong view type. Each
 * clickable view is also kept in a private field so unbind can remove its listener. After unbind
 * the fragment's fields are null, and a second call throws.
 */
package com.jalrelor.shuidi.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.widget.BoLangView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
	protected T target;

	/**
	 * Each of these holds a view whose listener must be cleared in unbind; six of them have no
	 * matching fragment field.
	 */
	private View homeAdView;
	private View closeWeixinView;
	private View ipChangeView;
	private View ipBreakView;
	private View ipReconnectView;
	private View goBindPhoneView;
	private View lineChangeView;
	private View customerView;
	private View feedbackView;
	private View delView;
	private View helpView;
	private View toTcView;

	@UiThread
	public HomeFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Views that need only a field are found and cast in one step.
		target.mIvIpLogo = Utils.findRequiredViewAsType(source, R.id.iv_ip_logo, "field 'mIvIpLogo'", ImageView.class);
		// Views that need both a field and a click handler are found once with findRequiredView
		// and then cast, so the field and the listener share the same instance.
		view = Utils.findRequiredView(source, R.id.rl_home_ad, "field 'mRlHomeAd' and method 'onClick'");
		target.mRlHomeAd = Utils.castView(view, R.id.rl_home_ad, "field 'mRlHomeAd'", RelativeLayout.class);
		homeAdView = view;
		// Every listener forwards the clicked view to the same target.onClick, so that method
		// alone decides what each view does.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_close_weixin, "field 'mIVClose' and method 'onClick'");
		target.mIVClose = Utils.castView(view, R.id.iv_close_weixin, "field 'mIVClose'", ImageView.class);
		closeWeixinView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mRlIpTop = Utils.findRequiredViewAsType(source, R.id.rl_ip_top, "field 'mRlIpTop'", RelativeLayout.class);
		target.mTvValidityTime = Utils.findRequiredViewAsType(source, R.id.tv_validity_time, "field 'mTvValidityTime'", TextView.class);
		// The field name mTvLine differs from the id tv_line_select; the description string uses
		// the field name, so an error points at the fragment code.
		target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_line_select, "field 'mTvLine'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_ip_change, "field 'mLlIpChange' and method 'onClick'");
		target.mLlIpChange = Utils.castView(view, R.id.ll_ip_change, "field 'mLlIpChange'", LinearLayout.class);
		ipChangeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mTvReplaceIp = Utils.findRequiredViewAsType(source, R.id.tv_replace_ip, "field 'mTvReplaceIp'", TextView.class);
		target.mTvReplaceAddress = Utils.findRequiredViewAsType(source, R.id.tv_replace_address, "field 'mTvReplaceAddress'", TextView.class);
		target.mRlIpStart = Utils.findRequiredViewAsType(source, R.id.rl_ip_start, "field 'mRlIpStart'", RelativeLayout.class);
		target.mIvIpStart = Utils.findRequiredViewAsType(source, R.id.iv_ip_start, "field 'mIvIpStart'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.ll_ip_break, "field 'mLlIpBreak' and method 'onClick'");
		target.mLlIpBreak = Utils.castView(view, R.id.ll_ip_break, "field 'mLlIpBreak'", LinearLayout.class);
		ipBreakView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_ip_reconnect, "field 'mLlIpReconnect' and method 'onClick'");
		target.mLlIpReconnect = Utils.castView(view, R.id.ll_ip_reconnect, "field 'mLlIpReconnect'", LinearLayout.class);
		ipReconnectView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mLlIpSuccess = Utils.findRequiredViewAsType(source, R.id.ll_ip_success, "field 'mLlIpSuccess'", LinearLayout.class);
		target.mIvWeixinIcon = Utils.findRequiredViewAsType(source, R.id.iv_weixin_icon, "field 'mIvWeixinIcon'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.rl_go_bind_phone, "field 'mRlGoBindPhone' and method 'onClick'");
		target.mRlGoBindPhone = Utils.castView(view, R.id.rl_go_bind_phone, "field 'mRlGoBindPhone'", RelativeLayout.class);
		goBindPhoneView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mIvChangeLog = Utils.findRequiredViewAsType(source, R.id.iv_change_log, "field 'mIvChangeLog'", ImageView.class);
		// BoLangView is the app's own widget type; the cast fails if the layout declares another
		// class for this id.
		target.mBolangView = Utils.findRequiredViewAsType(source, R.id.bolangview, "field 'mBolangView'", BoLangView.class);
		target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountdown'", TextView.class);
		// From here on the clickable views have no fragment field, so only the private field keeps
		// them for unbind.
		view = Utils.findRequiredView(source, R.id.ll_line_change, "method 'onClick'");
		lineChangeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_customer, "method 'onClick'");
		customerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
		feedbackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_del, "method 'onClick'");
		delView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClick'");
		helpView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_to_tc, "method 'onClick'");
		toTcView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clearing these fields drops the fragment's references to the view hierarchy, since a
		// fragment can outlive its views.
		target.mIvIpLogo = null;
		target.mRlHomeAd = null;
		target.mIVClose = null;
		target.mRlIpTop = null;
		target.mTvValidityTime = null;
		target.mTvLine = null;
		target.mLlIpChange = null;
		target.mTvReplaceIp = null;
		target.mTvReplaceAddress = null;
		target.mRlIpStart = null;
		target.mIvIpStart = null;
		target.mLlIpBreak = null;
		target.mLlIpReconnect = null;
		target.mLlIpSuccess = null;
		target.mIvWeixinIcon = null;
		target.mRlGoBindPhone = null;
		target.mIvChangeLog = null;
		target.mBolangView = null;
		target.mTvCountdown = null;

		// Listeners are removed before the references are dropped because each anonymous listener
		// captures target and would otherwise keep the fragment reachable from its views.
		homeAdView.setOnClickListener(null);
		homeAdView = null;
		closeWeixinView.setOnClickListener(null);
		closeWeixinView = null;
		ipChangeView.setOnClickListener(null);
		ipChangeView = null;
		ipBreakView.setOnClickListener(null);
		ipBreakView = null;
		ipReconnectView.setOnClickListener(null);
		ipReconnectView = null;
		goBindPhoneView.setOnClickListener(null);
		goBindPhoneView = null;
		lineChangeView.setOnClickListener(null);
		lineChangeView = null;
		customerView.setOnClickListener(null);
		customerView = null;
		feedbackView.setOnClickListener(null);
		feedbackView = null;
		delView.setOnClickListener(null);
		delView = null;
		helpView.setOnClickListener(null);
		helpView = null;
		toTcView.setOnClickListener(null);
		toTcView = null;

		// Setting target to null last is what makes the guard at the top reject any later call.
		this.target = null;
	}
}
