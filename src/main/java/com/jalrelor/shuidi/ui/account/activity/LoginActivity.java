/*
 * Runs the login screen: it fills in saved credentials, checks that a name and password were
 * entered, and passes them to a LoginPresenter created with this activity as its ResultListener.
 * onResult shows a server message and, for some codes, marks the name or password underline red;
 * onDismiss opens the main screen. A PairEvent refills both fields, and the agreement line has
 * tappable spans that open the user agreement and privacy agreement pages. OkGo requests tagged
 * with this activity are cancelled on destroy.
 */
package com.jalrelor.shuidi.ui.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.base.BaseAppActivity;
import com.jalrelor.shuidi.event.PairEvent;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.model.entity.WebEntity;
import com.jalrelor.shuidi.presenters.LoginPresenter;
import com.jalrelor.shuidi.presenters.view.ResultListener;
import com.jalrelor.shuidi.ui.ActivityNavigator;
import com.jalrelor.shuidi.util.AppInitializer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseAppActivity implements ResultListener {
    @BindView(R.id.et_login_name)
    EditText mEtLoginName;
    @BindView(R.id.et_login_password)
    EditText mEtLoginPassword;
    @BindView(R.id.btn_login_submit)
    Button mBtnLoginSubmit;
    @BindView(R.id.tv_error_toast)
    TextView mTvErrorToast;
    @BindView(R.id.rl_login_name)
    RelativeLayout mRlLoginName;
    @BindView(R.id.rl_login_password)
    RelativeLayout mRlLoginPassword;
    @BindView(R.id.iv_login_name)
    ImageView mIvLoginName;
    @BindView(R.id.iv_login_pass)
    ImageView mIvLoginPass;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.v_login_name)
    View mLoginName;
    @BindView(R.id.v_login_pw)
    View mLoginPw;
    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // Binding happens before the saved credentials are written below, because those writes
        // need the fields.
        ButterKnife.bind(this);
        AppInitializer.log("分辨率：" + ScreenUtils.getScreenHeight() + "   " + ScreenUtils.getScreenWidth());
        presenter = new LoginPresenter(this);
        // 填充用户名
        final String name = AccountModel.getInstance().getName();
        final String password = AccountModel.getInstance().getPassword();
        // The watcher is added after these setText calls, so the initial fill does not trigger it.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {//已保存手机号和密码
            mEtLoginName.setText(name);
            mEtLoginPassword.setText(password);
        }
        //手机号变化时重置密码
        mEtLoginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Restores the saved password only when the whole name matches the saved one. For
                // example, with saved name 13800000000, deleting the last digit clears the
                // password and typing it back restores it.
                if (TextUtils.equals(name, s.toString())) {//输入的手机号和之前的相同
                    mEtLoginPassword.setText(password);
                } else {//输入的手机号不同
                    mEtLoginPassword.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 协议点击
        String s1 = "登录即代表同意⟪用户协议⟫和《隐私协议》 ";
        SpannableString spannableString = new SpannableString(s1);
        // Offsets count chars: 登录即代表同意 is 7, so 7..13 covers ⟪用户协议⟫, 13 is 和, and 14 to length-1
        // (20 of 21) covers 《隐私协议》, leaving out the trailing space. Any edit to s1 means
        // recounting these.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ip_text_color)), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ip_text_color)), 14, s1.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityNavigator.openWeb(LoginActivity.this, new WebEntity("", AccountModel.getInstance().getAgreement()));
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityNavigator.openWeb(LoginActivity.this, new WebEntity("", AccountModel.getInstance().getPrivacyAgreement()));
            }
        }, 14, s1.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This ClickableSpan covers only the trailing space, and tapping it does nothing.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        }, s1.length() - 1, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAgreement.setText(spannableString);
        // Without a LinkMovementMethod the ClickableSpans would get no taps.
        mTvAgreement.setMovementMethod(new LinkMovementMethod());
    }

    //点击响应
    @OnClick({R.id.btn_login_submit, R.id.tv_register, R.id.tv_login_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_submit:
                //是否输入全
                mTvErrorToast.setVisibility(View.INVISIBLE);
                String loginName = mEtLoginName.getText().toString();
                String loginPass = mEtLoginPassword.getText().toString();
                // The name is checked before the password, so with both empty only the name
                // message shows.
                if (ObjectUtils.isNotEmpty(loginName)) {
                    if (ObjectUtils.isNotEmpty(loginPass)) {
                        mTvErrorToast.setVisibility(View.INVISIBLE);
                        presenter.login(this, loginName, loginPass);
                    } else {
                        mTvErrorToast.setVisibility(View.VISIBLE);
                        mTvErrorToast.setText(getResources().getString(R.string.et_is_password_empty));
                    }
                } else {  //用户名为空
                    mTvErrorToast.setVisibility(View.VISIBLE);
                    mTvErrorToast.setText(getResources().getString(R.string.et_is_name_empty));
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.tv_login_forget:
                startActivity(new Intent(this, ForGetActivity.class));
                break;
        }
    }

    /**
     * 收到事件时填充手机号和密码
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PairEvent event) {
        mEtLoginName.setText(event.getKey());
        mEtLoginPassword.setText(event.getValue());
    }

    @Override
    public final void onResult(int code, String message) {
        // Codes 10001, 10003, 10013 and 10005 mark the name underline, and 10002, 10014 and 10015
        // mark the password underline; any other code only shows the message. For example, 10002
        // turns mLoginPw red and shows its text.
        switch (code) {
            case 10001:
            case 10003:
            case 10013:
                mLoginName.setBackgroundColor(getResources().getColor(R.color.color_f06666));
                mTvErrorToast.setVisibility(View.VISIBLE);
                mTvErrorToast.setText(message);
                break;
            case 10014:
            case 10002:
            case 10015:
                mLoginPw.setBackgroundColor(getResources().getColor(R.color.color_f06666));
                mTvErrorToast.setVisibility(View.VISIBLE);
                mTvErrorToast.setText(message);
                break;
            case 10005:
                mLoginName.setBackgroundColor(getResources().getColor(R.color.color_f06666));
                mTvErrorToast.setVisibility(View.VISIBLE);
                mTvErrorToast.setText(message);
                break;
            default:
                mTvErrorToast.setVisibility(View.VISIBLE);
                mTvErrorToast.setText(message);
                break;
        }
    }

    //跳转到首页
    @Override
    public final void onDismiss() {
        // Opens the main screen; this activity is not finished here.
        ActivityNavigator.startMain(this);
    }
}
