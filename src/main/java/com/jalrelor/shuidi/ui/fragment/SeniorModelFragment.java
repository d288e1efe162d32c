/*
 * Shows a titled screen with three pages (ip, collection, record) in a ViewPager linked to a
 * SlidingTabLayout. It also reuses the header's right-hand button for a different action on each
 * page. onCreateView inflates and binds the layout once and returns that same root view on later
 * calls. setupViews fills the fragment list and tab titles, which the inner adapter reads by page
 * index. A scroll listener swaps the right button's icons and click action, and the back area
 * finishes the host activity.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.event.ModelRefreshEvent;
import com.jalrelor.shuidi.helper.UIHelper;
import com.jalrelor.shuidi.ui.fragment.model.CollectModelFragment;
import com.jalrelor.shuidi.ui.fragment.model.IPModelFragment;
import com.jalrelor.shuidi.ui.fragment.model.UseModelFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：高级模式
 */
public class SeniorModelFragment extends Fragment {
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @BindView(R.id.tl_model_top)
    SlidingTabLayout mTlModelTop;
    @BindView(R.id.vp_model_bottom)
    ViewPager mVpModelBottom;
    @BindView(R.id.rl_generic_right)
    RelativeLayout mRlGenericRight;
    @BindView(R.id.iv_generic_right_one)
    ImageView mIvGenericRightOne;
    @BindView(R.id.iv_generic_right_two)
    ImageView mIvGenericRightTwo;

    /**
     * Kept across view recreation so that inflation, binding and page setup happen only once per
     * fragment instance.
     */
    private View rootView;
    private String[] tabTitles;
    private ModelPagerAdapter pagerAdapter;
    /**
     * List order is page order: index 0 ip, 1 collection, 2 record, which the scroll listener's
     * position checks rely on.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private int selectedPage = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_model, container, false);
            ButterKnife.bind(this, rootView);
            setupViews();
        }
        // A reused root view may still be attached to the container it was first given, and adding
        // a view that already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void setupViews() {
        mTvGenericTitle.setText("高级模式");
        // This initial state matches what the scroll listener sets for page 0, with only the first
        // icon visible.
        mRlGenericRight.setVisibility(View.VISIBLE);
        mIvGenericRightOne.setVisibility(View.VISIBLE);
        fragments.add(IPModelFragment.newInstance("ip"));
        fragments.add(CollectModelFragment.newInstance("collection"));
        fragments.add(UseModelFragment.newInstance("record"));
        // getPageTitle indexes this array by page position, so it needs at least as many entries
        // as the fragment list, three here.
        tabTitles = getActivity().getResources().getStringArray(R.array.line_select_two);
        pagerAdapter = new ModelPagerAdapter(getActivity().getSupportFragmentManager());
        mVpModelBottom.setAdapter(pagerAdapter);
        // The tab strip reads its count and titles from the pager's adapter, so the adapter is set
        // before linking.
        mTlModelTop.setViewPager(mVpModelBottom);
        mVpModelBottom.setCurrentItem(0);
        mVpModelBottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the index of the leftmost visible page. For example, while dragging
                // from page 1 toward page 2 it stays 1, and it becomes 2 once page 2 fills the
                // screen. The button state can therefore lag a swipe until it settles.
                if (position == 1) {
                    mIvGenericRightTwo.setVisibility(View.GONE);
                    mIvGenericRightOne.setVisibility(View.GONE);
                    mRlGenericRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIHelper.showCollectDialog(getActivity(),"2");
                        }
                    });
                } else if (position == 0) {
                    mIvGenericRightTwo.setVisibility(View.GONE);
                    mIvGenericRightOne.setVisibility(View.VISIBLE);
                    mRlGenericRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new ModelRefreshEvent("1"));
                        }
                    });
                } else {
                    mIvGenericRightTwo.setVisibility(View.GONE);
                    mIvGenericRightOne.setVisibility(View.GONE);
                    // On the record page (index 2) the right button has no action.
                    mRlGenericRight.setOnClickListener(null);
                }
            }

            // The listener interface requires these callbacks; page changes are handled entirely
            // in onPageScrolled.
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Hands out the pre-built instances from the fragment list rather than creating new ones. The
     * page count comes from that list and the titles from tabTitles.
     */
    private class ModelPagerAdapter extends FragmentPagerAdapter {
        public ModelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @OnClick(R.id.rl_generic_back)
    public void onViewClicked() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }


    @Override
    public void onDestroyView() {
        // Nothing is released here, so rootView and the bound fields survive, and the next
        // onCreateView returns the same view.
        super.onDestroyView();
    }
}
