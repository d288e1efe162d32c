/*
 * Shows selectable lines grouped by province, with a national group of nine mixed lines first, an
 * index bar and accordion-style expansion. initView reads the saved line and the cached province
 * JSON, then builds the national group. It then starts LoadProvincesTask, which posts
 * ApplyProvincesTask to the UI thread to fill groups and attach the adapter. Scrolling to the
 * saved line is shared between ScrollToPositionTask and the scroll listener below, through
 * scrollPosition and pendingScroll.
 */
package com.jalrelor.shuidi.ui.line.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.base.LoadingFragment;
import com.jalrelor.shuidi.model.UserModel;
import com.jalrelor.shuidi.model.entity.LineEntity;
import com.jalrelor.shuidi.model.entity.ProvinceEnetity;
import com.jalrelor.shuidi.ui.line.adapter.ProvinceAdapter;
import com.jalrelor.shuidi.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class LineHunFragment extends LoadingFragment {
    @BindView(R.id.tv_random_line)
    TextView mTvRandomLine;
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;//HintTextView
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;//indexBar
    /**
     * Raw list parsed from the cache file; stays empty when the file is missing or blank.
     */
    List<ProvinceEnetity> provinces = new ArrayList<>();
    /**
     * Rows actually shown: the national group at index 0, then each province kept by
     * ApplyProvincesTask.
     */
    List<ProvinceEnetity> groups = new ArrayList<>();
    private String filePath;
    LineEntity selectedLine;
    ProvinceAdapter adapter;
    /**
     * Adapter index of the saved province to scroll to; 0 means no scroll is scheduled.
     */
    int scrollPosition = 0;
    /**
     * Set when the target had to be brought up from below the view, so the scroll listener aligns
     * it once scrolling stops.
     */
    boolean pendingScroll;


    public static LineHunFragment newInstance() {
        LineHunFragment fragment = new LineHunFragment();

        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_line2;
    }

    @Override
    protected final void initView(View view) {
        super.initView(view);

        selectedLine = UserModel.getInstance().getmLine();

        mTvRandomLine.setOnClickListener(new ClearLineClickListener(this));

        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                super.onItemClick(baseQuickAdapter, view, i);

                List<ProvinceEnetity> data = baseQuickAdapter.getData();

                // Accordion toggle: the tapped row flips its expanded state and every other row
                // collapses, so at most one group is open.
                for (int j = 0; j < data.size(); j++) {
                    if (j == i) {
                        data.get(j).setShow(!data.get(j).isShow());
                    } else {
                        data.get(j).setShow(false);
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The flag is cleared before acting, so each request runs once; only the
                // below-the-view branch sets it again.
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;
                    int n = scrollPosition;
                    RecyclerView mRecyclerView = LineHunFragment.this.mRecyclerView;

                    if (mRecyclerView != null) {
                        // 第一个可见位置
                        int firstItemPosition = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
                        //  最后一个可见位置
                        int lastItemPosition = mRecyclerView.getChildLayoutPosition(
                                mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
                        // Same three cases as ScrollToPositionTask: above the view, visible, or
                        // below it.
                        if (n < firstItemPosition) {
                            mRecyclerView.smoothScrollToPosition(n);
                            return;
                        }

                        if (n <= lastItemPosition) {
                            int top = n - firstItemPosition;
                            if (top >= 0 && top < mRecyclerView.getChildCount()) {
                                mRecyclerView.smoothScrollBy(0, mRecyclerView.getChildAt(top).getTop());
                            }
                            return;
                        }

                        mRecyclerView.smoothScrollToPosition(n);
                        scrollPosition = n;
                        pendingScroll = true;
                    }
                }
            }
        });

        // The cache is read and parsed with Gson on the UI thread, before the loader thread
        // starts.
        filePath = CommonUtils.getStoragePath(getActivity()) + "/2_false.txt";

        if (FileUtils.isFile(filePath)) {
            String cache = FileIOUtils.readFile2String(filePath);

            if (ObjectUtils.isNotEmpty(cache)) {
                provinces = new Gson().fromJson(cache, new TypeToken<List<ProvinceEnetity>>() {
                }.getType());
            }
        }

        List<LineEntity> lineEntityList = new ArrayList<>();

        // Example: i = 0 gives IP "qghb1" and a name ending in 1; the last pass gives "qghb9".
        for (int i = 0; i < 9; i++) {
            LineEntity lineEntity = new LineEntity();
            lineEntity.setIp("qghb" + (i + 1));
            lineEntity.setName("全国混拨" + (i + 1));
            lineEntity.setProvince("全国");
            lineEntityList.add(lineEntity);
        }

        ProvinceEnetity qunNationLine = new ProvinceEnetity();
        qunNationLine.setProvince(true);
        qunNationLine.setProvince("全国");
        qunNationLine.setServList(lineEntityList);
        // Added before the loader starts, so the national group always comes first in groups.
        groups.add(qunNationLine);
        // The thread only posts ApplyProvincesTask to the UI thread, and posts nothing once the
        // fragment has no activity.
        new Thread(new LoadProvincesTask(this)).start();
    }
}
