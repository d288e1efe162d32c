/*
 * Screen showing the signed-in account's phone and display name, with links to change the password
 * or the phone number. Each onStart refetches the full user record through UserApi.getUserAll, so
 * the fields refresh when the user returns from another screen. The response is kept in userInfo
 * for the phone-change click. It calls EventBus register in onCreate and unregister in onDestroy,
 * and onMessage, marked ThreadMode.MAIN, writes a TokenEvent's value into the phone field.
 */
package com.jalrelor.shuidi.ui.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.remote.UserApi;
import com.jalrelor.shuidi.base.BaseAppActivity;
import com.jalrelor.shuidi.event.TokenEvent;
import com.jalrelor.shuidi.model.entity.UserEnetity;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账户信息
 */

public class AccountInfoActivity extends BaseAppActivity {

    @BindView(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @BindView(R.id.tv_account_name)
    TextView mTvAccountName;
    @BindView(R.id.tv_account_nickname)
    TextView mTvAccountNickname;
    @BindView(R.id.tv_bind_phone)
    TextView mTvBindPhone;
    @BindView(R.id.tv_bind_email)
    TextView mTvBindEmail;
    @BindView(R.id.tv_account_password)
    TextView mTvAccountPassword;
    @BindView(R.id.tv_account_replace_phone)
    TextView mTvAccountReplacePhone;
    @BindView(R.id.tv_bind_replace_email)
    TextView mTvBindReplaceEmail;

    /**
     * Null until the first getUserAll response arrives; the replace-phone click is ignored while
     * it is null.
     */
    UserEnetity userInfo;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        UserApi.getUserAll(new BaseCallback<BaseResponse<UserEnetity>>() {
            @Override
            public void onSucc(BaseResponse<UserEnetity> o) {

                userInfo = o.data;
                // An empty or null phone labels the action "绑定" (bind); otherwise it reads "更换"
                // (replace).
                if (TextUtils.isEmpty(userInfo.getPhone())) {
                    mTvAccountReplacePhone.setText("绑定");
                } else {
                    mTvAccountReplacePhone.setText("更换");
                }
                mTvBindPhone.setText(userInfo.getPhone());
                mTvAccountNickname.setText(userInfo.getShowName());
            }
        }, this);

    }

    @Override
    protected final void initTitle() {
        super.initTitle();
        mTvGenericTitle.setText("账户信息");

    }

    @OnClick({
            R.id.rl_generic_back, R.id.tv_account_password, R.id.tv_account_replace_phone, R.id.tv_bind_replace_email
    })

    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_generic_back:
                onBackPressed();
                break;

            case R.id.tv_account_password:
                startActivity(new Intent(this, ModifyPasswordActivity.class));//修改密码
                break;

            case R.id.tv_account_replace_phone:

                if (userInfo == null) return;
                Intent intent = new Intent(AccountInfoActivity.this, ReplacePhoneActivity.class);
                Bundle b = new Bundle();
                // ReplacePhoneActivity receives the current phone under key "phone" and the
                // username under key "name".
                b.putString("phone", userInfo.getPhone());
                b.putString("name", userInfo.getUsername());
                intent.putExtras(b);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregister mirrors the register call in onCreate; OkGo then drops requests
        // carrying this activity as their tag.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(TokenEvent event) {

        mTvBindPhone.setText(event.getToken());


    }
}
