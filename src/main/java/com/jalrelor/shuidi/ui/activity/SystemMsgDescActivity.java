/*
 * Shows one system message passed in through the launching intent and reports it to the server as
 * read. onCreate sets the layout, binds the views and sets the fixed header title. showMessage
 * then fills the three text views and hands the same message to markAsRead, which posts its id
 * asynchronously. The back row just closes the screen.
 */
package com.jalrelor.shuidi.ui.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.common.ApiHeaders;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.model.ChildMsg;
import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class SystemMsgDescActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg_desc);
        ButterKnife.bind(this);
        mTvGenericTitle.setText("系统消息");
        showMessage();
    }

    private void showMessage() {
        // The launcher must put a ChildMsg under the key "SystemMsgDescActivity"; without it,
        // message is null and the next line throws.
        ChildMsg message = (ChildMsg) getIntent().getSerializableExtra("SystemMsgDescActivity");
        mTvTitle.setText(message.getTitle());
        mTvDesc.setText(message.getContent());
        mTvDate.setText(message.getSend_date());
        markAsRead(message);
    }

    private void markAsRead(final ChildMsg message) {
        // Adds freshly signed headers to OkGo's shared instance, so they also go out with later
        // requests made through it, not just this one.
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(this));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "ucenter/read_flag")
                .params("msg_id", message.getMsgId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.e(s);
                        // Any exception from parsing, such as a missing ret, code or msg key, is
                        // caught below and goes no further.
                        try {
                            JSONObject jsonObj = new JSONObject(s);
                            String ret = jsonObj.getString("ret");
                            String code = jsonObj.getString("code");
                            String msg = jsonObj.getString("msg");
                            if (ret.equals("0") && code.equals("1")) {

                            } else if (ret.equals("1")) {

                            } else if (code.equals("-1")) {

                            }

                        } catch (Exception ex) {

                        }
                    }
                });
    }

    @OnClick(R.id.rl_generic_back)
    public void onClick() {
        finish();
    }
}
