/*
 * Shows the user's purchase records in a list titled "购买记录", with an empty-state panel when there
 * are none. initView attaches an adapter to an empty list and then calls UserApi.getBuyRecord, so
 * the list starts blank until the callback replaces the data. The panel is shown when the request
 * fails or when it returns null or an empty list, and hidden otherwise. Tapping the empty-state
 * text posts a CountEvent with value 1 on the default EventBus and finishes the host activity.
 */
package com.jalrelor.shuidi.ui.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.exception.ApiException;
import com.jalrelor.shuidi.api.remote.UserApi;
import com.jalrelor.shuidi.base.TitleFragment;
import com.jalrelor.shuidi.event.CountEvent;
import com.jalrelor.shuidi.model.entity.BuyRecordEntity;
import com.jalrelor.shuidi.ui.pay.adapter.BuyRecordAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BuyRecordFragment extends TitleFragment
{
    /**
     * Starts empty so the adapter has data before the response arrives. The success callback
     * replaces this reference instead of filling the list.
     */
    List<BuyRecordEntity> buyRecords = new ArrayList<>();
    BuyRecordAdapter    recordAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_buy_record;
    }

    @Override
    protected final void initView( View view )
    {
        super.initView( view );
        setTitle( "购买记录" );
        // mRvBuyList is used here, so the view bindings must already be in place when initView
        // runs.
        recordAdapter = new BuyRecordAdapter( buyRecords );
        mRvBuyList.setLayoutManager( new LinearLayoutManager( getActivity() ) );
        mRvBuyList.setAdapter( recordAdapter );
        UserApi.getBuyRecord( new BaseCallback<BaseResponse<List<BuyRecordEntity>>>() {
            @Override
            public final void onSucc(BaseResponse<List<BuyRecordEntity>> result)
            {
                BaseResponse<List<BuyRecordEntity>> baseResponse = ( BaseResponse<List<BuyRecordEntity>> ) result;
                buyRecords = baseResponse.data;
                // ObjectUtils.isEmpty already covers a null list, which keeps the second check
                // from throwing on null data.
                if ( ObjectUtils.isEmpty( buyRecords ) || buyRecords.isEmpty() ) {
                    mLlBuyNull.setVisibility( View.VISIBLE );
                }
                else {
                    mLlBuyNull.setVisibility( View.GONE );
                }
                // The response list itself, even when empty, becomes the adapter's data, which
                // refreshes the rows.
                recordAdapter.setNewData( buyRecords );

            }

            @Override
            public final void onFail( ApiException exception )
            {
                // On failure, rows loaded earlier stay in the adapter and the empty-state panel is
                // drawn over them.
                mLlBuyNull.setVisibility( View.VISIBLE );
            }
        }, this );
    }


    public static BuyRecordFragment newInstance() {
        Bundle args = new Bundle();
        BuyRecordFragment fragment = new BuyRecordFragment();
        fragment.setArguments( args );
        return fragment;
    }


    /**
     * Both view fields are assigned by BuyRecordFragment_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView( R.id.ll_buy_null )
    LinearLayout mLlBuyNull;
    @BindView( R.id.rv_buy_list )
    RecyclerView mRvBuyList;

    @OnClick( R.id.tv_buy_null )
    public void onViewClicked() {
        CountEvent countEvent = new CountEvent( 1 );
        EventBus.getDefault().post( countEvent );
        // The event is posted before finish(), so subscribers receive it while the activity is
        // closing.
        getActivity().finish();
    }
}
