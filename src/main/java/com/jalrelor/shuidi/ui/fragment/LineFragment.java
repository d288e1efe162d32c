/*
 * Lists the available lines in a RecyclerView with sticky group headers and a side IndexBar,
 * fetched from server/line_list_new when the view is created. newInstance stores the isStatic and
 * isAll strings, which onCreate reads back and loadLines sends as request parameters. Tapping an
 * item marks only that entry as shown and refreshes the list. Tapping the random-line text posts a
 * LineSelectEvent and finishes the host activity. Requests are tagged with the fragment and
 * cancelled when its view is destroyed.
 */
package com.jalrelor.shuidi.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.HeaderUtils;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.event.LineSelectEvent;
import com.jalrelor.shuidi.manager.ConfigManager;
import com.jalrelor.shuidi.manager.SessionManager;
import com.jalrelor.shuidi.model.NewLineMode;
import com.jalrelor.shuidi.ui.adapter.LineAdapter2;
import com.jalrelor.shuidi.util.core.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Use the {@link LineFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LineFragment extends Fragment {

    @Bind(R.id.tv_random_line)
    TextView mTvRandomLine;
    @Bind(R.id.recycleview)
    RecyclerView mRecyclerView;
    @Bind(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @Bind(R.id.indexBar)
    IndexBar mIndexBar;
    private List<NewLineMode.RetDataBean> lineList = new ArrayList<>();//线路列表
    private LinearLayoutManager layoutManager;
    private LineAdapter2 adapter;
    private SuspensionDecoration itemDecoration;
    /**
     * Both must come from newInstance, because loadLines and the random-line click call equals on
     * them.
     */
    private String isStatic;
    private String isAll;

    public static LineFragment newInstance(String isStatic, String isAll) {
        LineFragment fragment = new LineFragment();
        Bundle args = new Bundle();
        args.putString("param1", isStatic);
        args.putString("param2", isAll);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isStatic = getArguments().getString("param1");
            isAll = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_line2, container, false);
        ButterKnife.bind(this, view);
        // The request is asynchronous, so the layout manager, decoration and adapter only exist
        // once the response arrives, after bindListeners has run.
        loadLines();
        bindListeners();
        return view;
    }

    private void bindListeners() {
        mTvRandomLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument is true only for the exact string "true"; any other value,
                // including "1", gives false.
                EventBus.getDefault().post(new LineSelectEvent(true, true, isStatic.equals("true")));
                getActivity().finish();
            }
        });
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,
                          View view, int position) {
                super.onItemClick(adapter, view, position);
                // Example: with three lines and position 1 tapped, items 0 and 2 get
                // setShow(false) and item 1 gets setShow(true), so at most one entry is marked
                // before the whole list is redrawn.
                List<NewLineMode.RetDataBean> mDatas = adapter.getData();
                for (int i = 0; i < mDatas.size(); i++) {
                    if (i == position) {
                        mDatas.get(i).setShow(true);
                    } else {
                        mDatas.get(i).setShow(false);
                    }
                }
                // The field refers to the adapter that onSuccess attached to the RecyclerView, so
                // it is set whenever there are items to tap.
                LineFragment.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter,
                          View view, int position) {

            }
        });

    }

    /**
     * 请求线路列表
     */
    private void loadLines() {
        // Headers are added to the shared OkGo instance, so they also apply to its later requests.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
        // is_all is sent as "1" only when isAll equals "1", and as "2" otherwise. is_foreign falls
        // back to "2" when ConfigManager returns an empty value. Example: isAll "0" with no
        // foreign setting sends is_all=2 and is_foreign=2.
        OkGo.post(AppContext.getInstance().getBaseUrl() + "server/line_list_new")
                .params("is_static", isStatic)
                .params("is_all", isAll.equals("1") ? "1" : "2")
                .params("is_foreign", EmptyUtils.isEmpty(ConfigManager.getInstance().getIsForeign()) ? "2" : ConfigManager.getInstance().getIsForeign())
                .params("platform", "android")
                .params("session_id", SessionManager.getInstance().getSessionId())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonO = new JSONObject(s);
                            // getString throws if "ret", "code" or "msg" is missing, and malformed
                            // JSON throws too; either way control jumps to the catch and its
                            // toast.
                            String ret = jsonO.getString("ret");
                            String code = jsonO.getString("code");
                            String msg = jsonO.getString("msg");
                            // Only ret "0" with code "1" rebuilds the list, and ret "1" with code
                            // "-1" just hides the index bar. Any other pair leaves the screen
                            // unchanged.
                            if (ret.equals("0") && code.equals("1")) {
                                Gson gson = new Gson();
                                NewLineMode model = gson.fromJson(s, NewLineMode.class);
                                lineList = model.getData();
                                // An empty list hides the IndexBar, but the recycler view,
                                // decoration and adapter are still set up with it.
                                if (lineList.size() == 0) {
                                    mIndexBar.setVisibility(View.GONE);
                                }else {
                                    mIndexBar.setVisibility(View.VISIBLE);
                                }
                                //使用indexBar
                                //mTvSideBarHint与indexBar设置
                                layoutManager = new LinearLayoutManager(getActivity());
                                mRecyclerView.setLayoutManager(layoutManager);
                                // The decoration draws sticky group titles from lineList on a
                                // light background. The same list goes to the adapter and the
                                // IndexBar so their positions line up.
                                itemDecoration = new SuspensionDecoration(getActivity(), lineList);
                                itemDecoration.setColorTitleBg(Color.parseColor("#f7f7f7"));
                                mRecyclerView.addItemDecoration(itemDecoration);

                                //加载适配器
                                adapter = new LineAdapter2(lineList);
                                mRecyclerView.setAdapter(adapter);
                                // The IndexBar is tied to the hint view and to the list's own
                                // layout manager, then given lineList and redrawn, so its index
                                // matches the rows just loaded.
                                mIndexBar.setmPressedShowTextView(mTvSideBarHint).setNeedRealIndex(true).setmLayoutManager(layoutManager);
                                mIndexBar.setmSourceDatas(lineList).invalidate();
                                itemDecoration.setmDatas(lineList);
                            } else if (ret.equals("1") && code.equals("-1")) {
                                mIndexBar.setVisibility(View.GONE);
                            }
                        } catch (Exception e1) {
                            // Any exception while parsing or building the list ends here, leaving
                            // the previous list on screen.
                            ToastUtil.showToasts("线路加载失败");
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancelling the tagged request before the view goes away keeps a late response from
        // reaching onSuccess and touching views that no longer exist.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }

}
