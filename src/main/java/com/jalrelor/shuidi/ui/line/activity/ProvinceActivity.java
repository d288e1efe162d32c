/*
 * Hosts a three-page tab screen for choosing a line: two LineFragment pages built with different
 * arguments and one LineHunFragment page, titled from a string array and tied to a
 * SlidingTabLayout. On start it opens the page that matches the select type of the line saved in
 * UserModel, or the first page if none is saved. The order of the fragments list must match both
 * the order of the titles and the type-to-index mapping used when the page is restored.
 */
package com.jalrelor.shuidi.ui.line.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.base.BaseActivity;
import com.jalrelor.shuidi.model.UserModel;
import com.jalrelor.shuidi.model.entity.LineEntity;
import com.jalrelor.shuidi.ui.line.fragment.LineFragment;
import com.jalrelor.shuidi.ui.line.fragment.LineHunFragment;

import java.util.ArrayList;

/**
 * 省份选择
 */
public class ProvinceActivity extends BaseActivity {

    @BindView(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @BindView(R.id.tl_fqa_top)
    SlidingTabLayout mTlFqaTop;
    @BindView(R.id.vp_fqa_bottom)
    ViewPager mVpFqaBottom;
    /**
     * Shared with PageAdapter, which serves pages straight from this list, so its order is the tab
     * order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * PageAdapter indexes this by page position, so the array needs at least as many entries as
     * there are fragments.
     */
    private String[] lineSelectTitles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_line_province;
    }

    @Override
    protected void initData() {
        mRlGenericBack.setOnClickListener(view -> finish());
        mTvGenericTitle.setText("线路选择");
        // First page: isStatic "false", lineType "2"; lines picked here get select type "2", which
        // maps back to index 0.
        fragments.add(LineFragment.newInstance("false", "2"));
        // Second page: isStatic "true", lineType "1"; lines picked here get select type "1", which
        // maps back to index 1.
        fragments.add(LineFragment.newInstance("true", "1"));
        fragments.add(LineHunFragment.newInstance());
        lineSelectTitles = getResources().getStringArray(R.array.line_select_one);
        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager());
        mVpFqaBottom.setAdapter(pageAdapter);
        // The tab layout builds its tabs from the pager's adapter, so the adapter has to be set
        // before this call.
        mTlFqaTop.setViewPager(mVpFqaBottom);
        // Restores the tab that matches the saved line's select type; any other type ("3", set by
        // the LineHunFragment page) maps to index 2.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LineEntity mLine = UserModel.getInstance().getmLine();
                if (ObjectUtils.isNotEmpty(mLine)) {
                    mVpFqaBottom.setCurrentItem(TextUtils.equals(mLine.getSelectType(), "2") ? 0 : TextUtils.equals(mLine.getSelectType(), "1") ? 1 : 2);
                } else {
                    // With no saved line the first page is shown.
                    mVpFqaBottom.setCurrentItem(0);
                }
            }
        });
    }


    /**
     * Serves the activity's fragments and titles by position; FragmentPagerAdapter only calls
     * getItem when a page is first created.
     */
    private final class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return lineSelectTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
