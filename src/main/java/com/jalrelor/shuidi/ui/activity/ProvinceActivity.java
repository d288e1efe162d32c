/*
 * Shows a two-page line selection screen: a tab strip over a ViewPager whose pages are
 * LineFragment instances built once in onCreate. Tab titles come from the line_select_one string
 * array by page position, and the back row closes the activity.
 */
package com.jalrelor.shuidi.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.ui.fragment.LineFragment;

import java.util.ArrayList;

public class ProvinceActivity extends BaseActivity {
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.tl_fqa_top)
    SlidingTabLayout mTlFqaTop;
    @Bind(R.id.vp_fqa_bottom)
    ViewPager mVpFqaBottom;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] lineNames;
    private ProvinceTabAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_province);
        ButterKnife.bind(this);
        initViewPager();
    }

    private void initViewPager() {
        mRlGenericBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvGenericTitle.setText("线路选择");
        // The order of these calls fixes the tab order: page 0 gets the arguments ("false", "2")
        // and page 1 gets ("true", "1").
        fragments.add(LineFragment.newInstance("false", "2"));
        fragments.add(LineFragment.newInstance("true", "1"));
        // The array needs at least as many entries as fragments, or getPageTitle throws for the
        // later positions.
        lineNames = getResources().getStringArray(R.array.line_select_one);
        pagerAdapter = new ProvinceTabAdapter(getSupportFragmentManager());
        mVpFqaBottom.setAdapter(pagerAdapter);
        // The adapter is set first because the tab layout builds its tabs from the pager's
        // adapter.
        mTlFqaTop.setViewPager(mVpFqaBottom);
        //设置初始显示页面
        mVpFqaBottom.setCurrentItem(0);
    }

    /**
     * ViewPager标题适配器
     */
    private class ProvinceTabAdapter extends FragmentPagerAdapter {

        public ProvinceTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return lineNames[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
