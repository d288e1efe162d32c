/*
 * Shows an order form for a package, lets the user pick a pay option and a coupon, and hands the
 * resulting order to PayPresenter for payment. On create it reads the package id and type from the
 * intent extras and posts a quote request (req_type "1") with an empty coupon; a successful reply
 * fills in the name, account, terminal count and price. Redeeming a coupon sends the quote again
 * with the entered code. Submitting posts req_type "2" with the displayed price and the coupon,
 * then calls pay with the returned order and the chosen payType. The activity finishes on pay
 * success, on a PayFinishEvent, or on either back control.
 */
package com.jalrelor.shuidi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.common.ApiHeaders;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.event.PayFinishEvent;
import com.jalrelor.shuidi.manager.AccountManager;
import com.jalrelor.shuidi.model.BaseModel;
import com.jalrelor.shuidi.model.entity.OrderEntity;
import com.jalrelor.shuidi.ui.interfaces.PayPresenter;
import com.jalrelor.shuidi.ui.interfaces.PayView;
import com.jalrelor.shuidi.util.core.ToastUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PackageTypeActivity extends BaseActivity implements PayView {
    @BindView(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @BindView(R.id.tv_type_name)
    TextView mTvTypeName;
    @BindView(R.id.tv_type_back)
    TextView mTvTypeBack;
    @BindView(R.id.tv_type_account)
    TextView mTvTypeAccount;
    @BindView(R.id.tv_type_num)
    TextView mTvTypeNum;
    @BindView(R.id.tv_type_coupon)
    TextView mTvTypeCoupon;
    @BindView(R.id.tv_pay_save)
    TextView mTvPaySave;
    @BindView(R.id.et_pay_code)
    EditText mEtPayCode;
    @BindView(R.id.tv_type_money)
    TextView mTvTypeMoney;
    @BindView(R.id.tv_type_alipay_money)
    TextView mTvTypeAlipayMoney;
    @BindView(R.id.tv_type_alipay_coupon)
    TextView mTvTypeAlipayCoupon;
    @BindView(R.id.iv_type_alipay)
    ImageView mIvTypeAlipay;
    @BindView(R.id.iv_type_wx)
    ImageView mIvTypeWx;
    @BindView(R.id.rl_type_coupon)
    RelativeLayout mRlTypeCoupon;
    /**
     * Set by showOrderInfo from the latest successful quote. It stays null until the first quote
     * succeeds, and updateTotalPrice returns early while it is null.
     */
    private OrderEntity orderEntity;
    /**
     * Pay option passed to the presenter: "1" after a click on rl_type_alipay, "2" after
     * rl_type_wx. The default "1" matches initView showing the rl_type_alipay check image.
     */
    private String payType = "1";
    /**
     * Stays empty when the intent carries no extras; Bundle.getString returns null if extras exist
     * but lack the key.
     */
    private String packageId = "";
    private String packageType = "";
    private PayPresenter payPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type);
        ButterKnife.bind(this);
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            packageId = mBundle.getString("package_id");
            packageType = mBundle.getString("type");
        }
        // The check avoids registering the same subscriber twice, which EventBus rejects by
        // throwing. onMessageEvent needs this registration to receive PayFinishEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both gateway requests are tagged with this activity, so this cancels whichever is still
        // running before its callback can touch views after destroy.
        OkGo.getInstance().cancelTag(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initView() {
        // The presenter must exist before submitOrder's callback calls pay on it.
        payPresenter = new PayPresenter(this, this);
        mTvGenericTitle.setText("订单提交");
        mIvTypeAlipay.setVisibility(View.VISIBLE);
        // Initial quote with an empty coupon; the order details stay blank until the reply
        // arrives.
        submitWithCoupon("");
    }

    @OnClick({R.id.rl_generic_back, R.id.tv_type_back, R.id.rl_type_alipay, R.id.rl_type_wx, R.id.tv_pay_save, R.id.tv_pay_submit, R.id.tv_type_coupon})
    public void onViewClicked(View view) {
        // Both back ids share one branch. Each pay option branch toggles which check image is
        // visible, stores payType and then refreshes the displayed price.
        switch (view.getId()) {
            case R.id.rl_generic_back:
            case R.id.tv_type_back:
                finish();
                break;
            case R.id.rl_type_alipay:
                mIvTypeAlipay.setVisibility(View.VISIBLE);
                mIvTypeWx.setVisibility(View.GONE);
                payType = "1";
                updateTotalPrice(payType);
                break;
            case R.id.rl_type_wx:
                mIvTypeAlipay.setVisibility(View.GONE);
                mIvTypeWx.setVisibility(View.VISIBLE);
                payType = "2";
                updateTotalPrice(payType);
                break;
            case R.id.tv_pay_save:
                // An empty code is refused with a toast and no request is sent. A non-empty code
                // triggers a new quote that replaces the current one only if the server returns
                // ret "0".
                String exCode = mEtPayCode.getText().toString();
                if (ObjectUtils.isNotEmpty(exCode)) {
                    submitWithCoupon(exCode);
                } else {
                    ToastUtil.showToasts("优惠券不能为空");
                }
                break;
            case R.id.tv_pay_submit:
                // The total is read back from the displayed text, for example "￥12.50", so it
                // reflects the last successful quote.
                String totalMoney = mTvTypeMoney.getText().toString();
                String exCode2 = mEtPayCode.getText().toString();
                submitOrder(exCode2, totalMoney);
                break;
            case R.id.tv_type_coupon:
                // Reveals the coupon entry row and hides the link that opened it.
                mRlTypeCoupon.setVisibility(View.VISIBLE);
                mTvTypeCoupon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the stored order's sum price with the currency sign in front; it changes nothing
     * before any quote has arrived.
     */
    private void updateTotalPrice(String payType) {
        if (orderEntity == null) {
            return;
        }
        mTvTypeMoney.setText("￥" + orderEntity.getSumPrice());
    }

    private void submitWithCoupon(String exCode) {
        // The body differs from submitOrder's only in req_type "1" and the absence of money. The
        // username comes from AccountManager.
        Map<String, Object> params = new HashMap<>();
        params.put("req_type", "1");
        params.put("balance_flag", "false");
        params.put("coupon", exCode);
        params.put("pak_id", packageId);
        params.put("exec_type", "add_time");
        params.put("num", "1");
        params.put("terminal_type", "Android");
        params.put("add_terminal", "0");
        params.put("username", AccountManager.getInstance().getUsername());
        JSONObject josnObject = new JSONObject(params);

        // Signed headers are built again and added as common headers before every gateway request.
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(this));
        PostRequest request = OkGo.post(AppContext.getInstance().getBaseUrl() + "core/bus/gateway");
        request.upJson(josnObject)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        BaseModel<OrderEntity> model;
                        Gson gson = new Gson();
                        Type mType = new TypeToken<BaseModel<OrderEntity>>() {
                        }.getType();
                        try {
                            // If parsing into BaseModel<OrderEntity> throws JsonSyntaxException,
                            // the body is parsed again as a raw BaseModel so that ret and msg can
                            // still be read.
                            model = gson.fromJson(json, mType);
                        } catch (JsonSyntaxException e) {
                            model = gson.fromJson(json, BaseModel.class);
                        }
                        // ret "0" takes the success branch. Any other value shows the server's msg
                        // as a toast and leaves the screen as it was.
                        if (model.getRet().equals("0")) {
                            showOrderInfo(model.getData());
                        } else {
                            ToastUtil.showToasts(model.getMsg());
                        }
                    }
                });
    }

    private void showOrderInfo(OrderEntity orderEntity) {
        this.orderEntity = orderEntity;
        mTvTypeName.setText(packageType);
        mTvTypeAccount.setText(AccountManager.getInstance().getAccount());
        // Concatenating with "" turns the count into a String, so setText shows it as text.
        mTvTypeNum.setText("" + orderEntity.getSumTerminal());
        mTvTypeMoney.setText("￥" + this.orderEntity.getSumPrice());
    }

    private void submitOrder(String coupon, String totalPrice) {
        Map<String, Object> params = new HashMap<>();
        params.put("req_type", "2");
        params.put("balance_flag", "false");
        // Drops the first character, the currency sign that showOrderInfo adds, so "￥12.50"
        // becomes "12.50".
        params.put("money", totalPrice.substring(1, totalPrice.length()));
        params.put("coupon", coupon);
        params.put("pak_id", packageId + "");
        params.put("exec_type", "add_time");
        params.put("num", "1");
        params.put("terminal_type", "Android");
        params.put("add_terminal", "0");
        params.put("username", AccountManager.getInstance().getUsername());
        JSONObject josnObject = new JSONObject(params);

        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(this));
        PostRequest request = OkGo.post(AppContext.getInstance().getBaseUrl() + "core/bus/gateway");
        request.upJson(josnObject)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        BaseModel<OrderEntity> model;
                        Gson gson = new Gson();
                        Type mType = new TypeToken<BaseModel<OrderEntity>>() {
                        }.getType();
                        try {
                            model = gson.fromJson(json, mType);
                        } catch (JsonSyntaxException e) {
                            model = gson.fromJson(json, BaseModel.class);
                        }
                        if (model.getRet().equals("0")) {
                            // Passes the returned order and the payType selected when this reply
                            // arrives to the presenter.
                            payPresenter.pay(model.getData().getOrder(), payType);
                        } else {
                            ToastUtil.showToasts(model.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onPaySuccess() {
        // Records pay state "1" in AccountManager before closing the screen.
        AccountManager.getInstance().setPayState("1");
        finish();
    }

    @Override
    public void onPayError() {

    }

    /**
     * Delivered on the main thread, so finish runs there. Events arrive only while the
     * registration made in onCreate is in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayFinishEvent event) {
        finish();
    }
}
