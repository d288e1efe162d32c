/*
 * Shows the provinces and their lines for one pairing of isStatic and lineType taken from the
 * fragment arguments. When the view is created it shows a cached JSON list from a file named after
 * those two values and refreshes that file from the server for the next visit; with no usable
 * cache it fetches from the server, caches the result and then shows it. setupList wires the list,
 * index bar and sticky headers, expands and checks the user's saved line, and scrolls to its
 * province. scrollToPosition and the scroll listener share targetPosition and scrollPending to
 * finish scrolls that need a second pass.
 */
package com.jalrelor.shuidi.ui.line.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.remote.LineApi;
import com.jalrelor.shuidi.base.LoadingFragment;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.model.UserModel;
import com.jalrelor.shuidi.model.entity.LineEntity;
import com.jalrelor.shuidi.model.entity.ProvinceEnetity;
import com.jalrelor.shuidi.model.entity.RandomEvent;
import com.jalrelor.shuidi.ui.line.adapter.ProvinceAdapter;
import com.jalrelor.shuidi.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LineFragment extends LoadingFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_random_line)
    TextView mTvRandomLine;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    /**
     * Backing list shared by the adapter, the index bar and the header decoration; each load
     * replaces it before setupList runs.
     */
    private List<ProvinceEnetity> provinces = new ArrayList<>();
    private ProvinceAdapter lineAdapter;
    /* params */
    private String isStatic;
    /**
     * "1" or "2" from ProvinceActivity; it picks is_all, names the cache file and becomes the
     * select type of chosen lines.
     */
    private String lineType;
    /**
     * Read once when the view is created, so later changes to the saved line are not seen by this
     * instance.
     */
    private LineEntity userLine;
    /**
     * Province index to scroll to; set by setupList and updated by scrollToPosition when the
     * target lies below the visible rows.
     */
    private int targetPosition = 0;
    /**
     * Set when a smooth scroll is likely to stop with the target only just on screen; the scroll
     * listener then runs scrollToPosition again once scrolling is idle.
     */
    private boolean scrollPending;
    /**
     * Path such as "<storage>/1_true.txt" for lineType "1" and isStatic "true", so each page has
     * its own cache.
     */
    String cacheFile;

    public LineFragment() {
        // Required empty public constructor
    }

    /**
     * param1 becomes isStatic and param2 becomes lineType.
     */
    public static LineFragment newInstance(String param1, String param2) {
        LineFragment fragment = new LineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isStatic = getArguments().getString(ARG_PARAM1);
            lineType = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_line2;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        userLine = UserModel.getInstance().getmLine();

        mTvRandomLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third flag is true only when this is the isStatic "true" page.
                EventBus.getDefault().post(new RandomEvent(true, true, isStatic.equals("true")));
                // Clearing the saved line also makes ProvinceActivity open its first page next
                // time.
                UserModel.getInstance().setmLine(null);
                UserModel.getInstance().writeToCache();
                getActivity().finish();
            }
        });
        // Accordion behaviour: at most one province is expanded at a time.
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                List<ProvinceEnetity> list = adapter.getData();
                //伸缩逻辑的处理
                for (
                        int i = 0;
                        i < list.size(); i++
                        ) {
                    if (i == position) {
                        // For example, tapping an open row closes it, while tapping row 3 with row
                        // 1 open opens row 3 and closes row 1.
                        list.get(i).setShow(!list.get(i).isShow());
                    } else {
                        list.get(i).setShow(false);
                    }
                }
                // A full refresh is needed because up to two rows change state.
                lineAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second pass: once the earlier smooth scroll has stopped, the target row is
                // visible, so scrollToPosition can now align it with the top.
                if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollPending = false;
                    scrollToPosition(mRecyclerView, targetPosition);
                }
            }
        });

        //缓存处理
        cacheFile = CommonUtils.getStoragePath(getActivity()) + "/" + lineType + "_" + isStatic + ".txt";
        if (!FileUtils.isFile(cacheFile)) {
            loadLinesFromServer();
        } else {
            String cacheData = FileIOUtils.readFile2String(cacheFile);
            if (ObjectUtils.isNotEmpty(cacheData)) {
                // The cached list is shown at once, without waiting for the network.
                provinces = new Gson().fromJson(cacheData, new TypeToken<List<ProvinceEnetity>>() {
                }.getType());
                setupList();
                //请求接口信息
                Map<String, String> params = new HashMap<>();
                params.put("is_static", isStatic);
                // is_all is "1" only for lineType "1"; any other type sends "2".
                params.put("is_all", lineType.equals("1") ? "1" : "2");
                params.put("platform", "android");
                params.put("session_id", AccountModel.getInstance().getSessionId());
                params.put("is_ordinary_line", "true");
                // This refresh only rewrites the cache file; the list on screen stays the cached
                // one until the fragment loads again.
                LineApi.getLineList( params, new BaseCallback<BaseResponse<List<ProvinceEnetity>>>() {
                    @Override
                    public void onSucc(BaseResponse<List<ProvinceEnetity>> obj) {
                        // The cache is only written if the old file could be deleted and a new one
                        // created.
                        if (FileUtils.createFileByDeleteOldFile(cacheFile)) {
                            String cacheData = new Gson().toJson(obj.data);
                            FileIOUtils.writeFileFromString(cacheFile, cacheData);
                        }
                    }
                }, LineFragment.this);
            } else {
                loadLinesFromServer();
            }
        }
    }

    /**
     * 从服务器加载线路数据
     */
    private void loadLinesFromServer() {
        Map<String, String> params = new HashMap<>();
        params.put("is_static", isStatic);
        params.put("is_all", lineType.equals("1") ? "1" : "2");
        params.put("platform", "android");
        params.put("session_id", AccountModel.getInstance().getSessionId());
        // Both the uncached load and the cached refresh send is_ordinary_line, so they return the
        // same list.
        params.put("is_ordinary_line", "true");
        LineApi.getLineList(params, new BaseCallback<BaseResponse<List<ProvinceEnetity>>>() {
            @Override
            public void onSucc(BaseResponse<List<ProvinceEnetity>> obj) {
                // Server data replaces the list, and it is cached before setupList shows it.
                provinces = obj.data;
                if (FileUtils.createFileByDeleteOldFile(cacheFile)) {
                    String cacheData = new Gson().toJson(provinces);
                    FileIOUtils.writeFileFromString(cacheFile, cacheData);
                }
                setupList();
            }
        }, LineFragment.this);
    }


    /**
     * Builds the list UI from provinces, restores the saved selection and scrolls to it; called
     * once per load, on either the cached or the server path.
     */
    private void setupList() {
     // 如果产线列表为空，隐藏索引
        if (provinces.isEmpty()) {
            if (mIndexBar != null) {
                mIndexBar.setVisibility(View.GONE);
            }
        } else {
            if (mIndexBar != null) {
                mIndexBar.setVisibility(View.VISIBLE);
            }
        }
        // 如果之前有手动选择过产线则让对应的省份展开
        if (ObjectUtils.isNotEmpty(userLine) && TextUtils.equals(userLine.getSelectType(), lineType)) {
            for (int i = 0; i < provinces.size(); i++) {
                if (TextUtils.equals(userLine.getProvince(), provinces.get(i).getProvince())) {
                    provinces.get(i).setShow(true);
                }
            }
        }

        FragmentActivity context = getActivity();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        //如果add两个，那么按照先后顺序，依次渲染。
        SuspensionDecoration decoration = new SuspensionDecoration(getActivity(), provinces);
        decoration.setColorTitleBg(Color.parseColor("#f7f7f7"));
        mRecyclerView.addItemDecoration(decoration);
        lineAdapter = new ProvinceAdapter(provinces, lineType);
        mRecyclerView.setAdapter(lineAdapter);
        // The index bar jumps through this layout manager and shows the touched letter in the hint
        // view.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint).setNeedRealIndex(true).setmLayoutManager(manager);
        mIndexBar.setmSourceDatas(provinces).invalidate();
        decoration.setmDatas(provinces);

        // Same list object as provinces, so flags set here are what the adapter draws.
        List<ProvinceEnetity> list = lineAdapter.getData();
        // 填充选中的数据
        if (ObjectUtils.isNotEmpty(userLine) && TextUtils.equals(userLine.getSelectType(), lineType)) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(userLine.getProvince(), list.get(i).getProvince())) {
                    // Only the first province with the saved name is targeted, and within it only
                    // the first line whose IP matches is checked.
                    targetPosition = i;
                    for (int s = 0; s < list.get(i).getServList().size(); s++) {
                        if (TextUtils.equals(list.get(i).getServList().get(s).getIp(), userLine.getIp())) {
                            list.get(i).getServList().get(s).setCheck(true);
                            break;
                        }
                    }
                    break;
                }
            }
        }
        // 滑动到指定位置
        if (targetPosition > 0) {
            // The delay lets the RecyclerView lay out its children, since scrollToPosition
            // measures the rows on screen.
            new Handler().postDelayed(() -> LineFragment.this.scrollToPosition(mRecyclerView, targetPosition), 500);
        }
    }

    /**
     * 滚动RecyclerView到指定位置
     */
    private void scrollToPosition(RecyclerView mRecyclerView, int n) {
        if (mRecyclerView == null) {
            return;
        }
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        if (n < firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            int movePosition = n - firstItem;
            // The offset must fall within the attached children, or getChildAt would return null.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(n);
            targetPosition = n;
            scrollPending = true;
        }
    }

}
