/*
 * Lets the user pick a service package and a payment method, apply an optional coupon, and submit
 * an order whose payment is handed to PayPresenter. On first view creation it binds the layout,
 * registers for events and starts a package request. Each onStart re-requests the user profile to
 * decide whether the bind-phone banner shows. The package list, selected package, coupon state and
 * pay type are shared fields that click handlers and network callbacks read and update, and
 * refreshPrices recomputes the displayed total from them. A successful order clears the coupon
 * before payment starts.
 */
package com.jalrelor.shuidi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.HeaderUtils;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.event.CouponEvent;
import com.jalrelor.shuidi.event.PayFinishEvent;
import com.jalrelor.shuidi.manager.AccountManager;
import com.jalrelor.shuidi.manager.SessionManager;
import com.jalrelor.shuidi.model.BaseModel;
import com.jalrelor.shuidi.model.DiscountEntity;
import com.jalrelor.shuidi.model.OrderEntity;
import com.jalrelor.shuidi.model.PackageEntity;
import com.jalrelor.shuidi.model.UserEnetity;
import com.jalrelor.shuidi.ui.activity.ReplacePhoneActivity;
import com.jalrelor.shuidi.ui.adapter.PackageAdapter;
import com.jalrelor.shuidi.ui.discount.fragment.DiscountActivity;
import com.jalrelor.shuidi.ui.interfaces.PayPresenter;
import com.jalrelor.shuidi.ui.interfaces.PayView;
import com.jalrelor.shuidi.utils.ToastUtils;
import com.jalrelor.shuidi.utils.core.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PayFragmentV2 extends Fragment implements PayView {
    @Bind(R.id.rl_title_all)
    RelativeLayout mRlTitleAll;
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.rv_pay_list)
    RecyclerView mRvPayList;
    @Bind(R.id.rl_go_bind_phone)
    RelativeLayout mRlGoBindPhone;
    @Bind(R.id.rl_package_wechat)
    RelativeLayout mRlPackageWechat;
    @Bind(R.id.rl_package_alipay)
    RelativeLayout mRlPackageAlipay;
    @Bind(R.id.iv_package_wechat)
    ImageView mIvPackageWechat;
    @Bind(R.id.iv_package_alipay)
    ImageView mIvPackageAlipay;
    @Bind(R.id.tv_package_discount)
    TextView mTvPackageDiscount;
    @Bind(R.id.tv_package_online)
    TextView mTvPackageOnline;
    @Bind(R.id.tv_package_money)
    TextView mTvPackageMoney;

    /**
     * Inflated once and reused, so later onCreateView calls return the same view and keep its
     * state.
     */
    private View rootView;

    /**
     * Replaced wholesale by loadPackages. Item clicks index into it, so it must be the same list
     * the adapter displays.
     */
    private List<PackageEntity> packageList = new ArrayList<>();

    private PackageAdapter packageAdapter;
    /**
     * Null until packages load or an item is clicked. refreshPrices, resetDiscount and submitOrder
     * all read it.
     */
    private PackageEntity selectedPackage;
    private UserEnetity userInfo;
    private String payType = "2"; //2代表微信 1代表支付宝
    /**
     * Null when no coupon is applied. It is set only by a successful coupon lookup and cleared
     * after an order succeeds.
     */
    private DiscountEntity discount;
    /**
     * Sent with the order. It holds the code whose discount is currently held, or is empty when
     * there is none.
     */
    private String couponCode = "";
    private PayPresenter payPresenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything inside runs once per fragment instance, including the EventBus registration
        // that onDestroy undoes.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_pay, container, false);
            ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            adjustTitleBarPadding();
            setupViews();
        }
        // A view can have only one parent, so the cached view is detached from its previous
        // container before being returned for reattachment.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning from the phone-binding screen refreshes whether the
        // banner is shown.
        loadUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Must run after binding, since it uses the bound views. The package request it starts
     * completes asynchronously.
     */
    public void setupViews() {
        mTvGenericTitle.setText("套餐购买");
        mTvPackageOnline.setText(AccountManager.getInstance().getOnlineCount());
        payPresenter = new PayPresenter(getActivity(), this);
        mRlGenericBack.setVisibility(View.GONE);
        packageAdapter = new PackageAdapter(packageList);
        mRvPayList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvPayList.setAdapter(packageAdapter);
        // Row clicks are detected through a touch listener on the RecyclerView itself.
        mRvPayList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // Keeps exactly one package checked: the tapped position is checked and every
                // other entry cleared. The whole list is then redrawn and the total recomputed for
                // the new package.
                for (int i = 0; i < packageList.size(); i++) {
                    if (i == position) {
                        packageList.get(position).setCheck(true);
                    } else {
                        packageList.get(i).setCheck(false);
                    }
                }
                selectedPackage = packageList.get(position);
                packageAdapter.notifyDataSetChanged();
                refreshPrices();
            }
        });
        loadPackages();
        // Applies the default pay type so the highlight and check icons match it from the start.
        selectPayType(payType);
    }

    /**
     * Highlights and shows the check icon for the matching row only. A value other than "2" or "1"
     * clears both rows while still being stored as payType.
     */
    private void selectPayType(String type) {
        payType = type;
        mRlPackageWechat.setSelected(type.equals("2"));
        mRlPackageAlipay.setSelected(type.equals("1"));
        mIvPackageWechat.setVisibility(type.equals("2") ? View.VISIBLE : View.GONE);
        mIvPackageAlipay.setVisibility(type.equals("1") ? View.VISIBLE : View.GONE);
    }

    private void loadPackages()  {
        // Each request method re-adds the common headers from HeaderUtils before posting.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(getActivity()));
        PostRequest request = OkGo.post(AppContext.getInstance().getBaseUrl() + "buy/packages");
        request.params("pak_origin", "4");
        request.tag("pay").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                handleResponse(s, call, response);
            }

            public void handleResponse(String s, Call call, Response response) {
                BaseModel<List<PackageEntity>> model = null;
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic list type so Gson can build
                // PackageEntity items.
                Type type = new TypeToken<BaseModel<List<PackageEntity>>>() {
                }.getType();
                try {
                    model = gson.fromJson(s, type);
                } catch (JsonSyntaxException e) {
                    model = gson.fromJson(s, BaseModel.class);
                }
                // A ret of "0" is treated as success; any other value shows the server's message.
                if (model.getRet().equals("0")) {
                    packageList = model.getData();
                    // The first package is preselected, which requires a non-empty list. Prices
                    // are refreshed before the adapter receives the new list.
                    packageList.get(0).setCheck(true);
                    selectedPackage = packageList.get(0);
                    refreshPrices();
                    // The adapter was built on the old list, so handing it the new one keeps the
                    // displayed rows and packageList indices aligned.
                    packageAdapter.setNewData(packageList);
                } else {
                    ToastUtils.show(model.getMsg());
                }
            }

        });
    }

    private void refreshPrices() {
        // Uses one of two formulas. With a discount, the total is the package price minus the
        // discount: price "30" and discount "5" give "￥25". Without one, it is the price times the
        // online count: "30" and "2" give "￥60". All these strings must parse as integers, or
        // Integer.valueOf throws.
        if (StringUtils.isNotEmpty(discount)) {
            mTvPackageDiscount.setText("￥" + discount.getMoney());
            mTvPackageMoney.setText("￥" + (Integer.valueOf(selectedPackage.getShowPrice()) - Integer.valueOf(discount.getMoney())));
        } else {
            mTvPackageMoney.setText("￥" + Integer.valueOf(selectedPackage.getShowPrice()) * Integer.valueOf(AccountManager.getInstance().getOnlineCount()));
        }
    }

    /**
     * Posts the session id as JSON. On success it stores the user and shows the bind-phone banner
     * only when the account has no phone number.
     */
    public void loadUserInfo()  {
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(getActivity()));
        PostRequest request = OkGo.post(AppContext.getInstance().getBaseUrl() + "account/get_user_all");
        String info = buildSessionJson();
        request.tag(getActivity()).upJson(info).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                handleResponse(s, call, response);
            }

            public void handleResponse(String s, Call call, Response response) {
                com.orhanobut.logger.Logger.e("用户信息:" + s);
                BaseModel<UserEnetity> model = null;
                Gson gson = new Gson();
                Type type = new TypeToken<BaseModel<UserEnetity>>() {
                }.getType();
                try {
                    model = gson.fromJson(s, type);
                } catch (JsonSyntaxException e) {
                    model = gson.fromJson(s, BaseModel.class);
                }
                if (model.getRet().equals("0")) {
                    userInfo = model.getData();
                    if (StringUtils.isEmpty(model.getData().getPhone())) {
                        mRlGoBindPhone.setVisibility(View.VISIBLE);
                    } else {
                        mRlGoBindPhone.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.show(model.getMsg());
                }
            }

        });
    }

    @Override
    public void onPaySuccess() {

    }

    @Override
    public void onPayFailure() {

    }

    @OnClick({R.id.rl_go_bind_phone, R.id.rl_package_wechat, R.id.rl_package_alipay, R.id.rl_package_discount, R.id.tv_package_submit, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the coupon list screen. The applied coupon changes only when a CouponEvent
            // arrives and its lookup succeeds.
            case R.id.rl_package_discount: {
                Intent intent = new Intent(getActivity(), DiscountActivity.class);
                getActivity().startActivity(intent);
            }
            break;
            case R.id.rl_go_bind_phone: {
                Intent intent = new Intent(getActivity(), ReplacePhoneActivity.class);
                Bundle bundle = new Bundle();
                // userInfo is set only after loadUserInfo succeeds, so this branch needs the
                // profile to have loaded.
                bundle.putString("phone", userInfo.getPhone());
                bundle.putString("name", userInfo.getUsername());
                intent.putExtras(bundle);
                startActivity(intent);
            }
            break;
            case R.id.tv_package_submit:
                // The amount sent is whatever the total label shows, currency sign included;
                // submitOrder strips the sign.
                submitOrder(couponCode, mTvPackageMoney.getText().toString());
                break;
            case R.id.rl_package_wechat:
                selectPayType("2");
                break;
            case R.id.rl_package_alipay:
                selectPayType("1");
                break;
            case R.id.iv_del:
                // Hides the banner only until the next onStart reloads the profile, which may show
                // it again.
                mRlGoBindPhone.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends one order request for the selected package with the coupon code and amount. On success
     * it clears the coupon and starts payment with the chosen pay type.
     */
    private void submitOrder(final String coupon, String money)  {
        Map<String, String> map = new HashMap<>();
        map.put("req_type", "2");
        map.put("balance_flag", "false");
        // Drops the first character, the currency sign, so "￥60" becomes "60". The label must
        // start with exactly that one-character prefix.
        map.put("money", money.substring(1, money.length()));
        map.put("coupon", coupon);
        map.put("pak_id", "" + selectedPackage.getId());
        map.put("exec_type", "add_time");
        map.put("num", "1");
        map.put("terminal_type", "Android");
        map.put("add_terminal", "0");
        map.put("username", AccountManager.getInstance().getUsername());
        JSONObject json = new JSONObject(map);
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(getActivity()));
        // Unlike the other requests, orders go to the gateway base URL.
        PostRequest request = OkGo.post(AppContext.getInstance().getGatewayBaseUrl() + "core/bus/gateway");
        request.upJson(json).tag("order").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                handleResponse(s, call, response);
            }

            public void handleResponse(String s, Call call, Response response) {
                BaseModel<OrderEntity> model = null;
                Gson gson = new Gson();
                Type type = new TypeToken<BaseModel<OrderEntity>>() {
                }.getType();
                try {
                    model = gson.fromJson(s, type);
                } catch (JsonSyntaxException e) {
                    model = gson.fromJson(s, BaseModel.class);
                }
                if (model.getRet().equals("0")) {
                    // The coupon is cleared before payment starts, so it is not sent with a later
                    // order even if this payment fails.
                    resetDiscount();
                    OrderEntity orderInfo = model.getData();
                    payPresenter.pay(orderInfo.getOrder(), payType);
                } else {
                    ToastUtils.show(model.getMsg());
                }
            }

        });
    }

    /**
     * Produces a one-field JSON body holding the current session id under "session_id".
     */
    private String buildSessionJson() {
        Map<String, String> data = new HashMap<>();
        data.put("session_id", SessionManager.getInstance().getSessionId());
        JSONObject json = new JSONObject(data);
        return json.toString();
    }

    /**
     * Pushes the title bar down by the system status bar height, read from the platform
     * "status_bar_height" dimension, or by -1 pixels when that resource is absent.
     */
    private void adjustTitleBarPadding() {
        int result;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        } else {
            result = -1;
        }
        // The cast requires the title bar's parent to be a LinearLayout; any other parent type
        // throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlTitleAll.getLayoutParams();
        layoutParams.setMargins(0, result, 0, 0);
        mRlTitleAll.setLayoutParams(layoutParams);
    }

    /**
     * Delivered on the main thread. It hands the chosen coupon number to a server lookup before
     * any price changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CouponEvent event) {
        fetchCoupon(event.getCouponNum());
    }

    /**
     * couponCode and discount are replaced only on success, so a rejected code leaves any earlier
     * coupon and the displayed prices untouched.
     */
    private void fetchCoupon(final String code)  {
        Map<String, String> map = new HashMap<>();
        map.put("coupon_num", code);
        JSONObject json = new JSONObject(map);
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(getActivity()));
        PostRequest request = OkGo.post(AppContext.getInstance().getBaseUrl() + "ucenter/coupon_info");
        request.tag(getActivity()).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                handleResponse(s, call, response);
            }

            public void handleResponse(String s, Call call, Response response) {

                BaseModel<DiscountEntity> model = null;
                Gson gson = new Gson();
                Type type = new TypeToken<BaseModel<DiscountEntity>>() {
                }.getType();
                try {
                    model = gson.fromJson(s, type);
                } catch (JsonSyntaxException e) {
                    model = gson.fromJson(s, BaseModel.class);
                }
                if (model.getRet().equals("0")) {
                    discount = model.getData();
                    couponCode = code;
                    refreshPrices();
                } else {
                    ToastUtils.show(model.getMsg());
                }
            }

        });
    }

    /**
     * Returns to the no-coupon state: prompt text in the discount label and the undiscounted total
     * (price times online count), matching the no-discount branch of refreshPrices.
     */
    private void resetDiscount() {
        couponCode = "";
        discount = null;
        mTvPackageDiscount.setText("请选择");
        mTvPackageMoney.setText("￥" + Integer.valueOf(selectedPackage.getShowPrice()) * Integer.valueOf(AccountManager.getInstance().getOnlineCount()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayFinishEvent event) {

    }

}
