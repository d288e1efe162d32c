/*
 * Shows the result of a registration and hands the new credentials to LoginEvent subscribers.
 * initData reads two string extras and a type from the intent, and a type of "1" changes the
 * message text. The back row and the login text both post the same LoginEvent, carrying the two
 * extras and true, and then finish.
 */
package com.jalrelor.shuidi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册成功界面
 *
 */

public class RegistSuccessActivity extends BaseActivity  {

    @BindView(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @BindView(R.id.tv_regist_login)
    TextView mTvRegistLogin;
    @BindView(R.id.tv_type_text)
    TextView mTypetv;

    /**
     * Read from the "RegistSuccessActivity" extra; it becomes the first value of the LoginEvent.
     */
    private String registFirstExtra;
    /**
     * Read from the "RegistSuccessActivity1" extra; it becomes the second value of the LoginEvent.
     */
    private String registSecondExtra;
    private String registType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_success);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        mTvGenericTitle.setText("注册成功");
        Intent intent=getIntent();
        registFirstExtra=intent.getStringExtra("RegistSuccessActivity");
        registSecondExtra=intent.getStringExtra("RegistSuccessActivity1");
        registType=intent.getStringExtra("RegistsType");
        // The "RegistsType" extra must be present, because equals is called on it. Any value other
        // than "1" keeps the layout's own text.
        if (registType.equals("1")){
            mTypetv.setText("恭喜您获得免费时长");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.rl_generic_back, R.id.tv_regist_login})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_generic_back:
                // The event goes only to subscribers registered when it is posted. It is posted
                // before finish, so a listening screen receives the values as this one closes.
                EventBus.getDefault().post(new LoginEvent(registFirstExtra,registSecondExtra, true));
                finish();
                break;
            case R.id.tv_regist_login:
                EventBus.getDefault().post(new LoginEvent(registFirstExtra,registSecondExtra, true));
                finish();
                break;
        }
    }
}
