/*
 * Shows the confirmation reached after a successful password reset, reusing the reset screen's
 * title; both of its buttons simply leave it.
 */
package com.jalrelor.shuidi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrelor.shuidi.R;

public class ForGetSuccessActivity extends BaseActivity {

    @BindView(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @BindView(R.id.tv_forget_submit)
    TextView mTvForgetSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_success);
        ButterKnife.bind(this);
        initTitle();
    }

    public void initTitle() {
        mTvGenericTitle.setText("忘记密码");
    }

    /**
     * Back goes through onBackPressed while submit finishes directly. ForGetActivity finished
     * itself before opening this screen, so both return past the reset form.
     */
    @OnClick({R.id.rl_generic_back, R.id.tv_forget_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_generic_back:
                onBackPressed();
                break;
            case R.id.tv_forget_submit:
                finish();
                break;
        }
    }
}
