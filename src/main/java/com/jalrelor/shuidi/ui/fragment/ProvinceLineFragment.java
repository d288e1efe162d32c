/*
 * Shows a line-selection screen: a title bar and a sliding tab strip over a ViewPager holding two
 * LineFragment pages. The pages are created with "false" and "true" as their first argument and
 * titled from a string array resource. The view is inflated and the tabs built once per fragment
 * instance, then the cached view is reused on later onCreateView calls. The back button finishes
 * the host activity.
 */
package com.jalrelor.shuidi.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalrelor.shuidi.ui.line.fragment.LineFragment;
import com.jalrelor.shuidi.R;

import java.util.ArrayList;

public class ProvinceLineFragment extends Fragment {
    @BindView(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @BindView(R.id.tl_fqa_top)
    SlidingTabLayout mTlFqaTop;
    @BindView(R.id.vp_fqa_bottom)
    ViewPager mVpFqaBottom;

    private String[] titles;
    private View rootView;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private LinePagerAdapter pagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_line_province, container, false);
            ButterKnife.bind(this, rootView);
            setupTabs();
        }
        // The cached view is detached from any previous parent before being returned, since a view
        // can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Reassigned on every onCreateView, replacing the previous listener on the same view.
        mRlGenericBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void setupTabs() {
        mTvGenericTitle.setText("线路选择");
        fragments.add(LineFragment.newInstance("false", ""));
        fragments.add(LineFragment.newInstance("true", ""));
        titles = getActivity().getResources().getStringArray(R.array.line_select_one);
        // The pager gets its adapter from the activity's fragment manager before the tab strip is
        // linked to it, so the strip can read the page titles.
        pagerAdapter = new LinePagerAdapter(getActivity().getSupportFragmentManager());
        mVpFqaBottom.setAdapter(pagerAdapter);
        mTlFqaTop.setViewPager(mVpFqaBottom);
        mVpFqaBottom.setCurrentItem(0);
    }

    private class LinePagerAdapter extends FragmentPagerAdapter {

        public LinePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {

            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles array must have an entry for each page (two here), or this index goes out
            // of bounds.
            return titles[position];
        }

    }
}
