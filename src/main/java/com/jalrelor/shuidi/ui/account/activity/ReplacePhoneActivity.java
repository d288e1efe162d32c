/*
 * Screen that binds a phone number to an account, or replaces the bound number when the launching
 * intent carries a "phone" extra. To request an SMS code, the user types a number and the text
 * from a captcha image, and VerifyCodeSender sends the request. The user then types that code and
 * submits. Both actions check their input in order (empty, then format, then the second field) and
 * report the first failure through showError. A successful submit posts a TokenEvent with the new
 * number and closes the screen, while a failed one loads a fresh captcha image.
 */
package com.jalrelor.shuidi.ui.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.lzy.okgo.OkGo;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.exception.ApiException;
import com.jalrelor.shuidi.api.remote.UserApi;
import com.jalrelor.shuidi.base.BaseAppActivity;
import com.jalrelor.shuidi.event.TokenEvent;
import com.jalrelor.shuidi.presenters.VerifyCodeSender;
import com.jalrelor.shuidi.util.CipherUtils;
import com.jalrelor.shuidi.util.DeviceId;
import com.jalrelor.shuidi.util.Md5Utils;
import com.jalrelor.shuidi.widgets.ButtonTimer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplacePhoneActivity extends BaseAppActivity {

	@BindView(R.id.rl_generic_back)
	RelativeLayout            mRlGenericBack;
	@BindView(R.id.tv_generic_title)
	TextView                  mTvGenericTitle;
	@BindView(R.id.et_replace_phone)
	EditText                  mEtReplacePhone;
	@BindView(R.id.bt_send_code)
	ButtonTimer               mBtSendCode;
	@BindView(R.id.et_replace_code)
	EditText                  mEtReplaceCode;
	@BindView(R.id.tv_replace_submit)
	TextView                  mTvReplaceSubmit;
	@BindView(R.id.iv_replace_verfiy)
	ImageView                 mIvReplaceVerfiy;
	@BindView(R.id.et_replace_verfiy)
	EditText                  mEtReplaceVerfiy;
	@BindView(R.id.tv_error_toast)
	TextView                  mTvErrorToast;
	@BindView(R.id.tv_back_login)
	TextView                  mTvBackLogin;
	@BindView(R.id.v_regist_phone)
	View                      mRegistPhone;
	@BindView(R.id.v_redist_verfiy)
	View                      mRedistVerfiy;
	@BindView(R.id.v_regist_phone_code)
	View                      mRegistPhoneCode;
	/**
	 * Underline views indexed by showError's type: 0 is the phone field, 1 the captcha and 2 the
	 * SMS code. The order of the adds in initViews must stay in step with those indexes.
	 */
	private List<View> highlightViews = new ArrayList<>();
	/**
	 * Empty means bind mode and non-empty means replace mode. It becomes null if the bundle lacks
	 * "phone", and both ObjectUtils.isNotEmpty and TextUtils.isEmpty treat that as empty.
	 */
	String boundPhone = "";
	private String userName;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_replace_phone;
	}

	@Override
	protected final void initViews() {
		super.initViews();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			boundPhone = bundle.getString("phone");
			userName = bundle.getString("name");
		}
		// Replace mode hides the back-to-login link, while bind mode keeps it visible.
		if (ObjectUtils.isNotEmpty(boundPhone)) {
			mTvGenericTitle.setText("更换手机号");
			mTvBackLogin.setVisibility(View.GONE);
		} else {
			mTvGenericTitle.setText("绑定手机号");
		}
		highlightViews.add(mRegistPhone);
		highlightViews.add(mRedistVerfiy);
		highlightViews.add(mRegistPhoneCode);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Loading the captcha in onStart gives a fresh image each time the screen comes back into
		// view, not just on creation.
		VerifyCodeSender.refreshVerifyImage(mIvReplaceVerfiy, this);
	}

	@OnClick({
			R.id.bt_send_code,
			R.id.iv_replace_verfiy,
			R.id.tv_replace_submit,
			R.id.rl_generic_back
	})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_generic_back:
				onBackPressed();
				break;
			case R.id.iv_replace_verfiy:
				VerifyCodeSender.refreshVerifyImage(mIvReplaceVerfiy, this);
				break;
			case R.id.bt_send_code:
				// Type 999 clears any earlier highlight and message before the checks below run.
				showError(999, "");
				String phone = mEtReplacePhone.getText().toString();
				String verify = mEtReplaceVerfiy.getText().toString();
				if (!TextUtils.isEmpty(phone)) {
					if (RegexUtils.isMobileExact(phone)) {
						if (ObjectUtils.isNotEmpty(verify)) {
							Map<String, String> param = new HashMap<>();
							param.put("num", phone);
							param.put("code", "rst_pass");
							param.put("verify", verify);
							// The sign is built from the same number and code values sent in num
							// and code, so changing either means changing this string too.
							param.put("sign", CipherUtils.encrypt("{num:" + phone + ",code:rst_pass}"));
							VerifyCodeSender.sendVerifyCode(param, mBtSendCode, mIvReplaceVerfiy);
						} else {
							showError(1, getString(R.string.et_is_verify_empty));
						}
					} else {
						showError(0, "手机号格式不正确!");
					}
				} else {
					showError(0, "手机号不能为空!");
				}
				break;
			case R.id.tv_replace_submit:
				showError(999, "");
				String p = mEtReplacePhone.getText().toString();
				String vcode = mEtReplaceCode.getText().toString();
				if (!TextUtils.isEmpty(p)) {
					if (RegexUtils.isMobileExact(p)) {
						if (!TextUtils.isEmpty(vcode)) {
							HashMap<String, String> params = new HashMap<>();
							params.put("version", AppContext.getInstance().getVersionName());
							params.put("username", userName);
							params.put("phone", p);
							params.put("phone_code", vcode);
							// client_id is the MD5 of the device UUID's string form.
							params.put("client_id", Md5Utils.md5(new DeviceId(AppContext.getInstance()).getDeviceUuid().toString()));
							UserApi.setBindPhone(params, new BaseCallback() {
								@Override
								public void onSucc(Object obj) {
									// Only bind mode opens the success screen; replace mode just
									// closes.
									if (TextUtils.isEmpty(boundPhone)) {
										Intent intent = new Intent(ReplacePhoneActivity.this,
												BindPhoneSuccessActivity.class);
										startActivity(intent);
									}
									// The event carries p, the number that was just submitted,
									// captured by this callback.
									EventBus.getDefault().post(new TokenEvent(p));
									finish();
								}

								@Override
								public void onFail(ApiException exception) {
									super.onFail(exception);
									// A failed bind fetches a new captcha, so the next send-code
									// attempt uses a fresh image.
									VerifyCodeSender.refreshVerifyImage(mIvReplaceVerfiy, ReplacePhoneActivity.this);
									// Type 998 shows the server's message without highlighting any
									// field.
									showError(998, exception.getErrMsg());
								}
							}, this);
						} else {
							showError(2, "验证码不能为空!");
						}
					} else {
						showError(0, "手机号格式不正确!");
					}
				} else {
					showError(0, "手机号不能为空!");
				}
				break;
			default:
				break;
		}
	}


	/**
	 * 显示错误信息
	 *
	 * @param type    错误类型
	 * @param message 错误信息
	 */
	final void showError(int type, String message) {
		// Every underline is first reset to color_dddddd, so at most one field stays highlighted
		// after any call. For example, showError(1, msg) resets all three, shows msg and gives
		// mRedistVerfiy color_f06666, while showError(999, "") only resets and hides the message.
		for (int i = 0; i < highlightViews.size(); i++) {
			View view = highlightViews.get(i);
			view.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
		}
		if (type == 999) {
			mTvErrorToast.setVisibility(View.INVISIBLE);
		} else if (type == 998) {
			mTvErrorToast.setVisibility(View.VISIBLE);
			mTvErrorToast.setText(message);
		} else {
			mTvErrorToast.setVisibility(View.VISIBLE);
			mTvErrorToast.setText(message);
			// Any other type is used as a list index, so only 0 to 2 are valid here; a larger
			// value throws IndexOutOfBoundsException.
			highlightViews.get(type).setBackgroundColor(getResources().getColor(R.color.color_f06666));
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any OkGo requests still pending under this activity's tag once the screen is
		// gone.
		OkGo.getInstance().cancelTag(this);
	}
}
