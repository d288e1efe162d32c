/*
 * Shows a two-page swipeable guide and fades in an enter button as the user swipes onto the last
 * page. Tapping the button records that the guide is finished and opens the login screen. onCreate
 * binds the views first, then wires the listeners and fills the banner. The guide-shown flag is
 * set as soon as the screen is created, separately from the finished flag that is saved on exit.
 */
package com.jalrelor.shuidi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrelor.shuidi.AppSettings;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.manager.SessionManager;
import com.jalrelor.shuidi.ui.account.activity.LoginActivity;
import com.jalrelor.shuidi.utils.bga.BGABanner;

import java.util.Arrays;

/**
 * 类名：LeadActivity
 * 类描述：引导页面
 */
public class LeadActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.banner_guide_background)
    BGABanner mBannerGuideBackground;
    @BindView(R.id.btn_guide_enter)
    Button mBtnGuideEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead);
        // Must run before initPageListeners and initBanner, because both use the bound fields.
        ButterKnife.bind(this);

        initPageListeners();
        initBanner();

        AppSettings.getInstance().setGuideShown(true);

    }

    private void initPageListeners() {
        mBtnGuideEnter.setOnClickListener(this);
        //滑向最后一页时逐渐显示进入按钮，其余页面隐藏
        mBannerGuideBackground.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // With a count of 2, position 0 is the second-to-last page, and positionOffset
                // goes from 0 to 1 while dragging toward page 1. The button's alpha follows the
                // drag, and the button is only made visible past the halfway point (offset above
                // 0.5).
                if (position == mBannerGuideBackground.getItemCount() - 2) {
                    ViewCompat.setAlpha(mBtnGuideEnter, positionOffset);
                    if (positionOffset > 0.5f) {
                        mBtnGuideEnter.setVisibility(View.VISIBLE);
                    } else {
                        mBtnGuideEnter.setVisibility(View.GONE);
                    }
                } else if (position == mBannerGuideBackground.getItemCount() - 1) {
                    // On the final page the button is always fully opaque and visible.
                    mBtnGuideEnter.setVisibility(View.VISIBLE);
                    ViewCompat.setAlpha(mBtnGuideEnter, 1.0f);
                } else {
                    mBtnGuideEnter.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initBanner() {
        //这一行代码控制轮播图滑动到边界时禁用出现阴影效果
        mBannerGuideBackground.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mBannerGuideBackground.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                ((ImageView) itemView).setImageResource((int) model);
            }
        });

        // The list holds drawable ids as boxed Integers, which matches the (int) cast in
        // fillBannerItem.
        mBannerGuideBackground.setData(Arrays.asList(R.drawable.lead_start1, R.drawable.lead_start2), null);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_guide_enter:
                // The finished flag is saved before leaving, and finish() removes the guide from
                // the back stack so Back from login does not return here.
                SessionManager.getInstance().setGuideFinished(true);
                SessionManager.getInstance().save(this);
                startActivity(new Intent(LeadActivity.this, LoginActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 设置banner背景为白色
     */
    @Override
    protected void onResume() {
        super.onResume();
        mBannerGuideBackground.setBackgroundResource(android.R.color.white);
    }

}
