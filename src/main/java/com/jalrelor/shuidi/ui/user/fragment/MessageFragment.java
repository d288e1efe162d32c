/*
 * Shows the user's message list, fetched once when the view is built. initView attaches a
 * MessageAdapter to a vertical RecyclerView while the list is still empty, then requests the
 * messages through UserApi. On success it swaps in the returned list and shows or hides an
 * empty-state layout. On failure it only shows the empty-state layout.
 */
package com.jalrelor.shuidi.ui.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.exception.ApiException;
import com.jalrelor.shuidi.api.remote.UserApi;
import com.jalrelor.shuidi.base.TitleFragment;
import com.jalrelor.shuidi.model.entity.MessageEntity;
import com.jalrelor.shuidi.ui.user.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends TitleFragment {

    @BindView(R.id.rv_message_list)
    RecyclerView mRvMessageList;
    @BindView(R.id.ll_message_null)
    LinearLayout mLlMessageNull;
    /**
     * Starts as an empty list, so the adapter has valid data before the request returns.
     */
    List<MessageEntity> messages = new ArrayList<>();
    MessageAdapter adapter;

    /**
     * The Bundle is empty; newInstance only exists to give every instance an arguments object.
     */
    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle("消息列表");
        adapter = new MessageAdapter(messages);
        mRvMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvMessageList.setAdapter(adapter);
        // The request is asynchronous; until a callback runs, the list stays empty and the
        // placeholder keeps whatever visibility the layout gives it.
        UserApi.getMessageList(new BaseCallback<BaseResponse<List<MessageEntity>>>() {
            @Override
            public void onSucc(BaseResponse<List<MessageEntity>> o) {
                // This replaces the list object, so the adapter only sees the new data through
                // setNewData below, not through the list it was built with.
                messages = o.data;
                // ObjectUtils.isEmpty covers a null list as well as an empty one, so a null data
                // field shows the placeholder instead of crashing.
                if (!ObjectUtils.isEmpty(messages) && !messages.isEmpty()) {
                    mLlMessageNull.setVisibility(View.GONE);
                } else {
                    mLlMessageNull.setVisibility(View.VISIBLE);
                }
                adapter.setNewData(messages);
            }

            @Override
            public void onFail(ApiException e) {
                // A failed request leaves the adapter's data as it was and only reveals the
                // empty-state layout.
                mLlMessageNull.setVisibility(View.VISIBLE);
            }
        }, this);
    }
}
