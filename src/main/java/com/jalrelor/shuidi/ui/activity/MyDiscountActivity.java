/*
 * Lists the user's coupons. onCreate binds the views, sets the title, attaches a DiscountAdapter
 * over the discounts list to a vertical RecyclerView and posts the session once to
 * ucenter/coupon_list. The response decides between the list and an empty-state layout. The empty
 * layout is shown when the call reports an error, returns no coupons, or returns data that does
 * not parse as a list. The request is tagged with the activity, and the back button finishes the
 * screen.
 */
package com.jalrelor.shuidi.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.common.ApiHeaders;
import com.jalrelor.shuidi.model.BaseModel;
import com.jalrelor.shuidi.model.entity.DiscountEntity;
import com.jalrelor.shuidi.ui.discount.adapter.DiscountAdapter;
import com.jalrelor.shuidi.util.core.ToastUtil;
import com.blankj.utilcode.util.ObjectUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyDiscountActivity extends BaseActivity {

    @BindView(R.id.rv_discount_list)
    RecyclerView mRvDiscountList;
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @BindView(R.id.ll_discount_null)
    LinearLayout mLlDiscountNull;

    /**
     * Starts as an empty list so the adapter has a list from the outset; a successful response
     * replaces this reference with the server's list.
     */
    private List<DiscountEntity> discounts = new ArrayList<>();

    private DiscountAdapter discountAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_discount);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvGenericTitle.setText("我的优惠券");
        discountAdapter = new DiscountAdapter(this, discounts, "1");
        mRvDiscountList.setLayoutManager(new LinearLayoutManager(this));
        mRvDiscountList.setAdapter(discountAdapter);
        // Loading runs only here, from onCreate, so coupons are not refreshed when the user
        // returns to this screen.
        loadDiscounts();
    }

    private void loadDiscounts() {
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(this));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "ucenter/coupon_list")
                .tag(this)
                .upJson(buildSessionJson())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Gson gson = new Gson();
                        Type type = new TypeToken<BaseModel<List<DiscountEntity>>>() {
                        }.getType();
                        BaseModel<List<DiscountEntity>> discount;
                        boolean typedData = true;
                        // The typed parse throws JsonSyntaxException when data is not a JSON
                        // array, for example an object or a string; the raw BaseModel parse then
                        // still yields ret and msg.
                        try {
                            discount = gson.fromJson(s, type);
                        } catch (JsonSyntaxException ex) {
                            discount = gson.fromJson(s, BaseModel.class);
                            typedData = false;
                        }

                        if (discount.getRet().equals("0")) {
                            // After the fallback parse the data is not a typed list, so it is
                            // treated as no coupons.
                            discounts = typedData ? discount.getData() : null;
                            // ObjectUtils.isNotEmpty is false for both null and an empty list, so
                            // both show the empty-state layout. For example, data of [] leaves the
                            // adapter's contents as they were and shows the empty view.
                            if(ObjectUtils.isNotEmpty(discounts)){
                                mLlDiscountNull.setVisibility(View.GONE);
                                discountAdapter.setNewData(discounts);
                            }else {
                                mLlDiscountNull.setVisibility(View.VISIBLE);
                            }
                        }else {
                            ToastUtil.showToasts(discount.getMsg());
                            mLlDiscountNull.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }

    @OnClick(R.id.rl_generic_back)
    public void onViewClicked() {
        finish();
    }

}
