/*
 * Receives the result of a WeChat payment. The SDK's handleIntent parses the incoming intent and
 * calls onResp, which shows a toast, posts a LabelEvent with a status label on the default
 * EventBus, and closes the screen.
 */
package com.jalrelor.shuidi.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.jalrelor.shuidi.event.LabelEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付回调
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The API object is kept in a field so onNewIntent can pass later intents to the same
        // handler.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the result now being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Error codes 0, -1 and -2 map to event labels "0", "1" and "2". Any other code matches no
        // branch, so nothing is shown or posted and the activity stays open.
        if (resp.errCode == 0) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new LabelEvent("0"));
            finish();
        } else if (resp.errCode == -1) {
            Toast.makeText(this, "服务器错误", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new LabelEvent("1"));
            finish();
        } else if (resp.errCode == -2) {
            Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new LabelEvent("2"));
            finish();
        }
    }
}
