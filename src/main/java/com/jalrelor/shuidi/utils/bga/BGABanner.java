/*
 * Hosts a full-size ViewPager with one centre-cropped ImageView per model given to setData, and
 * the Adapter fills each page as the pager creates it. The pager builds pages lazily and removes
 * them when it drops them, so fillBannerItem can run more than once for the same position.
 */
package com.jalrelor.shuidi.utils.bga;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 轮播页，每个数据一页 ImageView，由 Adapter 填充
 */
public class BGABanner extends RelativeLayout {

    private final ViewPager mViewPager;
    private Adapter mAdapter;
    /**
     * Starts empty so getItemCount is 0 before setData. setData stores the caller's list itself,
     * not a copy.
     */
    private List<?> mModels = new ArrayList<>();

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter adapter) {
        // The adapter is read each time a page is made, so one set after setData still applies to
        // pages created later. With none set, pages stay blank.
        mAdapter = adapter;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public int getItemCount() {
        return mModels.size();
    }

    /** Shows one page per model; page tips are not drawn (the one caller passes none). */
    public void setData(List<?> models, List<String> tips) {
        mModels = models;
        // Each call installs a fresh PagerAdapter, so the pager discards the old pages and builds
        // new ones from the new list.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mModels.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, so an identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView itemView = new ImageView(getContext());
                itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (mAdapter != null) {
                    mAdapter.fillBannerItem(BGABanner.this, itemView, mModels.get(position), position);
                }
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public interface Adapter {
        void fillBannerItem(BGABanner banner, View itemView, Object model, int position);
    }
}
