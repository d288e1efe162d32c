package com.jalrelor.shuidi.presenters;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.exception.ApiException;
import com.jalrelor.shuidi.api.remote.PayApi;
import com.jalrelor.shuidi.event.LabelEvent;
import com.jalrelor.shuidi.model.entity.PayEntity;
import com.jalrelor.shuidi.presenters.view.VisibilityListener;
import com.jalrelor.shuidi.util.core.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order: the server signs it for the chosen way ("2" WeChat, "1" Alipay) and the signed
 * request goes to the WeChat app, whose answer comes back through WXPayEntryActivity, or to
 * Alipay's pay SDK, whose answer is reported the same way. A payment that can't start tells the
 * listener to hide it, which drops the order.
 */
public class PayPresenter {

    private final Activity activity;
    private final VisibilityListener listener;

    public PayPresenter(Activity activity, VisibilityListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void pay(Activity context, String orderId, String payMethod) {
        Map<String, String> param = new HashMap<>();
        param.put("order_id", orderId);
        BaseCallback<BaseResponse<PayEntity>> callback = new BaseCallback<BaseResponse<PayEntity>>() {
            @Override
            public void onSucc(BaseResponse<PayEntity> response) {
                if (!"2".equals(payMethod)) {
                    sendToAlipay(response.data.getOrder_info());
                    return;
                }
                if (sendToWechat(response.data)) {
                    return;
                }
                ToastUtil.showToasts("支付未完成");
                listener.onHide();
            }

            @Override
            public void onFail(ApiException ex) {
                super.onFail(ex);
                listener.onHide();
            }
        };
        if ("2".equals(payMethod)) {
            PayApi.getWechat(param, callback, context);
        } else {
            PayApi.getAli(param, callback, context);
        }
    }

    /** Alipay's SDK pays on a worker thread; its answer is toasted and posted as WXPayEntryActivity does WeChat's. */
    private void sendToAlipay(String orderInfo) {
        new Thread(() -> {
            String status = new PayTask(activity).payV2(orderInfo, true).get("resultStatus");
            activity.runOnUiThread(() -> {
                if ("9000".equals(status)) {
                    ToastUtil.showToasts("支付成功");
                    EventBus.getDefault().post(new LabelEvent("0"));
                } else if ("6001".equals(status)) {
                    ToastUtil.showToasts("取消支付");
                    EventBus.getDefault().post(new LabelEvent("2"));
                } else {
                    ToastUtil.showToasts("服务器错误");
                    EventBus.getDefault().post(new LabelEvent("1"));
                }
            });
        }).start();
    }

    private boolean sendToWechat(PayEntity payInfo) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), "YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = payInfo.getAppid();
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayid();
        req.nonceStr = payInfo.getNoncestr();
        req.timeStamp = payInfo.getTimestamp();
        req.packageValue = payInfo.getPackageValue();
        req.sign = payInfo.getSign();
        return api.sendReq(req);
    }
}
