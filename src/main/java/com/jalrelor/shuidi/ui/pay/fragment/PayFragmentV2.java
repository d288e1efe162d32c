/*
 * Drives a package purchase screen. It loads the package list, ad images and allowed pay channels
 * from the server, lets the user pick one package and one channel, and shows a price quote. Every
 * change of package or coupon calls requestOrder, which stores the quote in order and renders it
 * through selectPayMethod. Submit asks the gateway for a payable order and hands it either to
 * PayPresenter or to a web page. EventBus events carry coupon codes in and pay results back, and a
 * matching purchase record brings up the success dialog.
 */
package com.jalrelor.shuidi.ui.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.exception.ApiException;
import com.jalrelor.shuidi.api.remote.PayApi;
import com.jalrelor.shuidi.api.remote.UserApi;
import com.jalrelor.shuidi.base.LoadingFragment;
import com.jalrelor.shuidi.event.LabelEvent;
import com.jalrelor.shuidi.event.TitleEvent;
import com.jalrelor.shuidi.event.UrlEvent;
import com.jalrelor.shuidi.model.UserModel;
import com.jalrelor.shuidi.model.entity.AdEntity;
import com.jalrelor.shuidi.model.entity.BuyRecordEntity;
import com.jalrelor.shuidi.model.entity.OrderEntity;
import com.jalrelor.shuidi.model.entity.PackageAdEntity;
import com.jalrelor.shuidi.model.entity.PackageEntity;
import com.jalrelor.shuidi.model.entity.PayTypeEntity;
import com.jalrelor.shuidi.model.entity.UserEnetity;
import com.jalrelor.shuidi.model.entity.WebEntity;
import com.jalrelor.shuidi.presenters.PayPresenter;
import com.jalrelor.shuidi.presenters.view.VisibilityListener;
import com.jalrelor.shuidi.ui.ActivityNavigator;
import com.jalrelor.shuidi.ui.account.activity.ReplacePhoneActivity;
import com.jalrelor.shuidi.ui.discount.fragment.DiscountActivity;
import com.jalrelor.shuidi.ui.main.dialog.PaySuccessDialogFragment;
import com.jalrelor.shuidi.ui.main.dialog.WXPayDialogFragment;
import com.jalrelor.shuidi.ui.pay.adapter.PackageAdapter;
import com.jalrelor.shuidi.util.core.ImageLoader;
import com.jalrelor.shuidi.util.core.ToastUtil;
import com.jalrelor.shuidi.util.language.LocalPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements VisibilityListener so that onShow and onHide can drop the coupon and re-quote when
 * the host shows or hides this page.
 */
public class PayFragmentV2 extends LoadingFragment implements VisibilityListener {

    @BindView(R.id.rl_go_bind_phone)
    RelativeLayout mRlGoBindPhone;
    @BindView(R.id.rl_package_alipay)
    RelativeLayout mRlPackageAlipay;
    @BindView(R.id.rl_package_wechat)
    RelativeLayout mRlPackageWechat;
    @BindView(R.id.rv_pay_list)
    RecyclerView mRvPayList;
    @BindView(R.id.iv_ad_icon)
    ImageView mIvAdIcon;
    @BindView(R.id.rl_package_ad)
    RelativeLayout mRlPackageAd;
    @BindView(R.id.tv_package_discount)
    TextView mTvPackageDiscount;
    @BindView(R.id.tv_package_money)
    TextView mTvPackageMoney;
    @BindView(R.id.cb_pay_wechat)
    CheckBox mCbPayWechat;
    @BindView(R.id.cb_pay_ali)
    CheckBox mCbPayAli;


    PackageAdapter packageAdapter;
    /**
     * Backing list shared with packageAdapter. The package callback replaces it with the server
     * list and passes it on through setNewData, so the click handler and the ad matcher index the
     * same list the adapter shows.
     */
    List<PackageEntity> packages = new ArrayList<>();
    UserEnetity user;
    /**
     * The package used by quotes and submit. It is set to the first package on load and to the
     * tapped package on click.
     */
    PackageEntity selectedPackage;
    /**
     * The latest quote from requestOrder. Null means there is no quote, and selectPayMethod then
     * shows the selected package's display price instead.
     */
    OrderEntity order;
    PackageAdEntity packageAd;
    /**
     * Channel code. "1" is Alipay and "2" is WeChat in-app, both set by the row clicks; "4" is the
     * WeChat web page route, set by resolveWechatMethod. Submit sends "1" and "2" to PayPresenter
     * and any other value to the web page.
     */
    String payMethod = "1";
    /**
     * Empty means no coupon. Coupon events set it; show, hide, any LabelEvent and a rejected quote
     * clear it.
     */
    String couponCode = "";
    /**
     * Order id from the last submit. showPaySuccess matches it against the purchase records.
     */
    String payingOrder;
    /**
     * Set by a "pay" UrlEvent and consumed exactly once in onResume.
     */
    private boolean pendingPayDialog = false;
    /**
     * Channel flags from the pay-type response. "1" or "2" keeps a channel; any other value hides
     * its row.
     */
    private String alipayButton = "1";
    private String wechatButton = "1";
    PayPresenter payPresenter;

    public static PayFragmentV2 newInstance() {
        Bundle args = new Bundle();
        PayFragmentV2 fragment = new PayFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscribers receive events for the
        // fragment's whole life, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A vipType of "1" hides the bind-phone bar. Any other value shows it again each time
            // the page becomes visible.
            if (TextUtils.equals(UserModel.getInstance().getVipType(), "1")) {
                mRlGoBindPhone.setVisibility(View.GONE);
                return;
            }
            mRlGoBindPhone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void initView(View view) {
        super.initView(view);
        // Stays -1 when the platform status_bar_height dimen is not found. The bind-phone bar's
        // top margin is set to this height so the bar sits below the status bar.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlGoBindPhone.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        mRlGoBindPhone.setLayoutParams(params);

        payPresenter = new PayPresenter(getActivity(), this);
        packageAdapter = new PackageAdapter(packages);
        mRvPayList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRvPayList.setAdapter(packageAdapter);
        // Keeps exactly one package selected: the tapped index is set to true and every other
        // index to false. It then re-quotes with the current coupon and redraws the grid so the
        // backgrounds update.
        mRvPayList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int i) {
                super.onItemClick(adapter, view, i);
                for (int index = 0; index < packages.size(); index++) {
                    if (index == i) {
                        packages.get(i).setSelect(true);
                    } else {
                        packages.get(index).setSelect(false);
                    }
                }
                selectedPackage = packages.get(i);
                requestOrder(couponCode);
                packageAdapter.notifyDataSetChanged();
            }
        });
        // Pay channels are fetched here and again in every onStart.
        loadPayType();
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("type", "2");
        PayApi.getPackage(requestBody, new BaseCallback<BaseResponse<List<PackageEntity>>>() {
            @Override
            public final void onSucc(BaseResponse<List<PackageEntity>> packageInfo) {
                Map<String, String> map = new HashMap<>();
                map.put("type", "pay");
                // Ad places are 1-based: an ad with place 1 marks packages index 0, and place 2
                // marks index 1. The inner break keeps only the first matching ad for each
                // package.
                UserApi.getPackageAD(map, new BaseCallback<BaseResponse<PackageAdEntity>>() {
                    @Override
                    public final void onSucc(BaseResponse<PackageAdEntity> obj) {
                        packageAd = obj.data;
                        if (ObjectUtils.isNotEmpty(packageAd)) {
                            AdEntity top = packageAd.getTop();
                            if (ObjectUtils.isNotEmpty(top)) {
                                ImageLoader.displayByUrl(getActivity(), top.getImgUrl(), mIvAdIcon);
                            }
                            if (ObjectUtils.isNotEmpty(packages)) {
                                List<AdEntity> list = packageAd.getPackageX();
                                if (ObjectUtils.isNotEmpty(list)) {
                                    for (int i = 0; i < packages.size(); i++) {
                                        for (int j = 0; j < list.size(); j++) {
                                            AdEntity ad = list.get(j);
                                            if (ad.getPlace() == (i + 1)) {
                                                packages.get(i).setAdShow(true);
                                                packages.get(i).setAdUrl(ad.getImgUrl());
                                                break;
                                            }
                                        }
                                    }
                                }
                                packageAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }, PayFragmentV2.this);
                // The server list replaces packages, and the first entry is preselected and quoted
                // so a price appears before any tap.
                packages = packageInfo.data;
                packages.get(0).setSelect(true);
                selectedPackage = packages.get(0);
                requestOrder(couponCode);
                packageAdapter.setNewData(packages);
            }
        }, this);

        // Renders the default channel. With no quote yet, it shows the selected package's display
        // price if a package is set.
        selectPayMethod(payMethod);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The user is fetched again on each start. The bind-phone click reads its phone and
        // username from this field.
        UserApi.getUserAll(new BaseCallback<BaseResponse<UserEnetity>>() {
            @Override
            public final void onSucc(BaseResponse<UserEnetity> obj) {
                user = obj.data;
            }
        }, this);
        loadPayType();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the WeChat pay dialog once per "pay" UrlEvent. The tag lookup stops a second copy
        // from stacking when one is already showing.
        if (pendingPayDialog) {
            pendingPayDialog = false;
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (supportFragmentManager.findFragmentByTag("type") == null) {
                    WXPayDialogFragment.newInstance().show(supportFragmentManager, "type");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.iv_close_ad, R.id.rl_package_alipay, R.id.rl_package_wechat, R.id.tv_package_submit, R.id.rl_package_ad, R.id.iv_del, R.id.rl_go_bind_phone, R.id.rl_package_discount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_go_bind_phone:
                Intent intent = new Intent(getActivity(), ReplacePhoneActivity.class);
                Bundle b = new Bundle();
                // user comes from the getUserAll response requested in onStart.
                b.putString("phone", user.getPhone());
                b.putString("name", user.getUsername());
                intent.putExtras(b);
                startActivity(intent);
                break;

            case R.id.iv_del:
                mRlGoBindPhone.setVisibility(View.GONE);
                break;

            case R.id.rl_package_ad:
                if (ObjectUtils.isNotEmpty(packageAd) && ObjectUtils.isNotEmpty(packageAd.getTop())) {
                    // Only a top ad whose place is 1 responds to the tap.
                    if (packageAd.getTop().getPlace() == 1)
                        ActivityNavigator.handleAdClick(getActivity(), packageAd.getTop());
                }
                break;

            case R.id.iv_close_ad:
                mRlPackageAd.setVisibility(View.GONE);
                break;
            case R.id.rl_package_alipay:
                selectPayMethod("1");
                break;

            case R.id.rl_package_wechat:
                selectPayMethod("2");
                break;

            case R.id.tv_package_submit:
                // The amount sent is whatever text selectPayMethod last rendered; the price is not
                // recomputed here.
                String money = mTvPackageMoney.getText().toString();
                Map<String, String> gatewayBody = new HashMap<>();
                // req_type "2" asks for a payable order, whereas requestOrder sends "1" for a
                // quote. The other fields match the quote request apart from money.
                gatewayBody.put("req_type", "2");
                gatewayBody.put("balance_flag", "false");
                gatewayBody.put("money", money);
                gatewayBody.put("coupon", TextUtils.isEmpty(couponCode) ? "" : couponCode);
                gatewayBody.put("", selectedPackage.getId() + "");
                gatewayBody.put("exec_type", "add_time");
                gatewayBody.put("num", "1");
                gatewayBody.put("terminal_type", "Android");
                gatewayBody.put("add_terminal", "0");
                gatewayBody.put("username", UserModel.getInstance().getUsername());
                PayApi.getGateway(gatewayBody, new BaseCallback<BaseResponse<OrderEntity>>() {
                    @Override
                    public final void onSucc(BaseResponse<OrderEntity> obj) {
                        if (ObjectUtils.isNotEmpty(obj.data)) {
                            // Dropping the quote and clearing the discount makes the next
                            // selectPayMethod show the package price until a new quote arrives.
                            // payingOrder is kept for showPaySuccess.
                            order = null;
                            payingOrder = obj.data.getOrder();
                            mTvPackageDiscount.setText("");
                            if (payMethod.equals("1") || payMethod.equals("2")) {
                                payPresenter.pay(getActivity(), obj.data.getOrder(), payMethod + "");
                            } else {
                                String url = "";
                                // Any channel other than "1" or "2", such as "4", opens the pay
                                // page built from payType's wx_url, or from an empty string when
                                // there is no pay type.
                                if (payType != null) {
                                    url = payType.getWx_url();
                                }
                                // cut the url back to the part ending in "wxpay"
                                if (url.length() > 10) {
                                    // Drops trailing characters one at a time and stops as soon as
                                    // the string ends with "wxpay". For example, "a/wxpay/index"
                                    // loses "/index" and becomes "a/wxpay". URLs of 10 characters
                                    // or fewer are replaced by an empty string.
                                    for (int i = 0; i < url.length(); i++) {
                                        if (url.endsWith("wxpay")) {
                                            break;
                                        }
                                        url = url.substring(0, url.length() - 1);
                                    }
                                } else {
                                    url = "";
                                }
                                // The new order id is appended as the order_id query parameter.
                                ActivityNavigator.openWebWithTitle(getActivity(), new WebEntity("", url + "?order_id=" + obj.data.getOrder()), "pay");
                            }
                        }
                    }
                }, this);
                break;

            case R.id.rl_package_discount:
                Intent ii = new Intent(getActivity(), DiscountActivity.class);
                getActivity().startActivity(ii);
                break;
        }
    }


    /**
     * The last pay-type response with code "1". Its wx_url is the base for the web pay route.
     */
    PayTypeEntity payType;

    /**
     * Stores the channel, syncs both row selections and both check boxes, and then renders the
     * price. It uses the current quote if there is one and otherwise the selected package's
     * display price.
     */
    private void selectPayMethod(String payMethod) {
        this.payMethod = payMethod;
        mRlPackageWechat.setSelected(payMethod.equals("2"));
        mRlPackageAlipay.setSelected(payMethod.equals("1"));
        mCbPayWechat.setChecked(payMethod.equals("2"));
        mCbPayAli.setChecked(payMethod.equals("1"));

        if (ObjectUtils.isNotEmpty(order)) {
            // The quote's sum price is parsed as an int and shown as the payable amount in every
            // quote branch.
            int productPrice = Integer.valueOf(order.getSumPrice());
            int couponPrice = Integer.valueOf(order.getRecPrice());
            // A positive recPrice puts recPrice together with the coupon price into the discount
            // label. Otherwise, coupon code "1" shows the coupon price alone, and any other code
            // leaves the discount label unchanged.
            if (couponPrice > 0) {
                mTvPackageDiscount.setText("" + (order.getRecPrice() + order.getCouponInfo().getPrice()));
                mTvPackageMoney.setText("" + productPrice);
            } else {
                if (order.getCouponInfo().getCode().equals("1")) {
                    mTvPackageDiscount.setText("" + order.getCouponInfo().getPrice());
                    mTvPackageMoney.setText("" + productPrice);
                } else {
                    mTvPackageMoney.setText("" + productPrice);
                }
            }

        } else {
            if (selectedPackage != null) {
                mTvPackageMoney.setText("" + selectedPackage.getShowPrice());
            }
        }

    }

    /**
     * Only a response with code "1" and non-empty data updates the channel flags.
     * resolveWechatMethod runs before resolveAlipayMethod, so when alipayButton is "1" or "2",
     * payMethod ends as "1".
     */
    private void loadPayType() {
        PayApi.getPayType(new BaseCallback<BaseResponse<PayTypeEntity>>() {
            @Override
            public final void onSucc(BaseResponse<PayTypeEntity> obj) {
                if (TextUtils.equals(obj.getCode(), "1")) {
                    payType = obj.data;
                    if (ObjectUtils.isNotEmpty(payType)) {
                        alipayButton = payType.getAlipay_btn();
                        wechatButton = payType.getWx_btn();
                        resolveWechatMethod();
                        resolveAlipayMethod();
                    }
                }
            }
        }, this);
    }

    /**
     * Requests a quote (req_type "1") for selectedPackage with the given coupon, and does nothing
     * until a package is chosen. On success it stores the quote in order and re-renders through
     * selectPayMethod.
     */
    private void requestOrder(String couponCode) {
        if (selectedPackage == null) return;
        Map<String, String> gatewayBody = new HashMap<>();
        gatewayBody.put("req_type", "1");
        gatewayBody.put("balance_flag", "false");
        gatewayBody.put("coupon", couponCode);
        gatewayBody.put("", selectedPackage.getId() + "");
        gatewayBody.put("exec_type", "add_time");
        gatewayBody.put("num", "1");
        gatewayBody.put("terminal_type", "Android");
        gatewayBody.put("add_terminal", "0");
        gatewayBody.put("username", UserModel.getInstance().getUsername());
        PayApi.getGateway(gatewayBody, new BaseCallback<BaseResponse<OrderEntity>>() {
            @Override
            public final void onSucc(BaseResponse<OrderEntity> object) {
                order = object.data;
                // Coupon code "0" marks the sent coupon as rejected. The check reads the
                // parameter, so only a non-empty code sent with this request clears the coupon
                // field and shows the server message.
                if (order.getCouponInfo().getCode().equals("0") && ObjectUtils.isNotEmpty(couponCode)) {
                    mTvPackageDiscount.setText("");
                    PayFragmentV2.this.couponCode = "";
                    ToastUtil.showToasts(object.getMsg());
                }
                // A positive auto-applied coupon price shows the server's auto-layer text as a
                // toast.
                if (order.getAutoCouponPrice() > 0) {
                    ToastUtil.showToasts(order.getAutoLayerText());
                }
                selectPayMethod(payMethod);
            }

            @Override
            public final void onFail(ApiException e) {
                super.onFail(e);
                // Error code "-1" drops the quote, so the price falls back to the package's
                // display price. Other errors leave the previous quote in place.
                if (e.getErrCode().equals("-1")) {
                    order = null;
                    mTvPackageDiscount.setText("");
                    selectPayMethod(payMethod);
                }
            }
        }, this);
    }

    /**
     * wechatButton "1" picks in-app WeChat ("2") and "2" picks the web page route ("4"). Any other
     * value defers to the Alipay flags, hides the WeChat row and checks the Alipay box.
     */
    private void resolveWechatMethod() {
        if (TextUtils.equals(wechatButton, "1")) {
            payMethod = "2";
            return;
        }
        if (TextUtils.equals(wechatButton, "2")) {
            payMethod = "4";
            return;
        }
        resolveAlipayMethod();
        mRlPackageWechat.setVisibility(View.GONE);
        mCbPayAli.setChecked(true);
        mCbPayWechat.setChecked(false);
    }

    /**
     * alipayButton "1" and "2" both pick "1". Any other value defers to the WeChat flags, hides
     * the Alipay row and checks the WeChat box.
     */
    private void resolveAlipayMethod() {
        if (TextUtils.equals(alipayButton, "1")) {
            payMethod = "1";
            return;
        }
        if (TextUtils.equals(alipayButton, "2")) {
            payMethod = "1";
            return;
        }
        resolveWechatMethod();
        mRlPackageAlipay.setVisibility(View.GONE);
        mCbPayAli.setChecked(false);
        mCbPayWechat.setChecked(true);
    }

    /**
     * Showing the page drops any coupon, posts a "pay" LabelEvent, re-quotes without a coupon and
     * clears the discount label.
     */
    @Override
    public final void onShow() {
        couponCode = "";
        postPayEvent();
        requestOrder("");
        mTvPackageDiscount.setText("");
    }

    /**
     * Hiding the page does the same reset but posts no event.
     */
    @Override
    public final void onHide() {
        couponCode = "";
        requestOrder("");
        mTvPackageDiscount.setText("");
    }

    /**
     * Every LabelEvent clears the coupon, including the "pay" event this fragment posts itself.
     * Only label "0" posts that event and checks the purchase records, so handling it does not
     * loop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LabelEvent message) {
        couponCode = "";
        if ("0".equals(message.getLabel())) {
            postPayEvent();
            showPaySuccess();
        }
    }

    // the order is paid once the server lists it among the purchase records
    private void showPaySuccess() {
        // Scans the records for payingOrder and shows the success dialog on the first match,
        // passing the stored app_kefu value as "qq". If no record matches, nothing is shown.
        UserApi.getBuyRecord(new BaseCallback<BaseResponse<List<BuyRecordEntity>>>() {
            @Override
            public void onSucc(BaseResponse<List<BuyRecordEntity>> response) {
                for (BuyRecordEntity record : response.data) {
                    if (TextUtils.equals(record.getOrderId(), payingOrder)) {
                        Bundle args = new Bundle();
                        args.putString("qq", LocalPrefs.getInstance(getActivity()).getString("app_kefu"));
                        PaySuccessDialogFragment dialog = new PaySuccessDialogFragment();
                        dialog.setArguments(args);
                        dialog.show(getActivity().getSupportFragmentManager(), "type");
                        return;
                    }
                }
            }
        }, this);
    }

    //优惠码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TitleEvent event) {
        // The event title becomes the coupon code and is quoted at once. If the server rejects it,
        // requestOrder clears it again.
        couponCode = event.getTitle();
        requestOrder(event.getTitle());
    }

    /**
     * Receives every String posted on the default bus and treats it as a coupon code, in the same
     * way as TitleEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String code) {
        couponCode = code;
        requestOrder(code);
    }


    /**
     * Only a url of "pay" is acted on, and it only sets the flag. The WeChat dialog appears on the
     * next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UrlEvent urlEvent) {
        if (urlEvent.getUrl().equals("pay")) {
            pendingPayDialog = true;
        }
    }

    /**
     * Posts LabelEvent("pay") on the default bus. This fragment also receives it in onMessage.
     */
    private static void postPayEvent() {
        EventBus.getDefault().post(new LabelEvent("pay"));
    }
}
