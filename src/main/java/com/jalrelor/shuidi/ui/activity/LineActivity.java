/*
 * Fetches the server lines for the province and city passed in the launching intent and lists
 * them. When a line is tapped, the choice is broadcast over EventBus and both this screen and the
 * province picker close. The request is tagged with the activity so onDestroy can cancel it. The
 * list and its click handler are only built in the success callback, so the RecyclerView stays
 * empty until a response with ret "0" arrives.
 */
package com.jalrelor.shuidi.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.jalrelor.shuidi.ActivityStack;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.common.ApiHeaders;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.model.entity.LineEvent;
import com.jalrelor.shuidi.model.entity.RandomEvent;
import com.jalrelor.shuidi.model.BaseModel;
import com.jalrelor.shuidi.model.entity.LineEntity;
import com.jalrelor.shuidi.model.ServerEnetity;
import com.jalrelor.shuidi.ui.adapter.LineAdapter;
import com.jalrelor.shuidi.ui.line.activity.ProvinceActivity;
import com.jalrelor.shuidi.util.core.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 类名：LineActivity
 * 类描述：线路选择
 */
public class LineActivity extends BaseActivity {

    @BindView(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @BindView(R.id.rv_line)
    RecyclerView mRvLine;

    private LineAdapter lineAdapter;
    /**
     * Replaced wholesale by each successful response, and it is the same list handed to the
     * adapter, so click positions index it directly.
     */
    private List<LineEntity> lineEntities = new ArrayList<>();

    private String province;
    private String city;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_line);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();

        // Without extras no request is sent and the list stays empty; only the title is set.
        if (bundle != null) {
            province = bundle.getString("province");
            city = bundle.getString("city");
            loadServers(province, city);
        }

        setTitleText();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request tagged with this activity, so its callback does not touch views
        // after the screen is gone.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * generic title bar
     */
    public void setTitleText() {
        mTvGenericTitle.setText("线路选择");
    }

    /**
     * 返回上一页
     */
    @OnClick(R.id.rl_generic_back)
    public void onClick() {
        onBackPressed();
    }

    /**
     * 获取服务器列表
     */
    public void loadServers(final String province, final String city) {

        // The body is fixed to page 1 with an empty keyword and sort, so only province and city
        // vary between calls.
        HashMap<String, String> billMap = new HashMap<>();
        billMap.put("page", "1");
        billMap.put("keyword", "");
        billMap.put("province", province);
        billMap.put("city", city);
        billMap.put("sort", "");
        billMap.put("platform", "android");

        JSONObject jsonObject = new JSONObject(billMap);

        // The signed headers go onto the shared OkGo client as common headers, so they also apply
        // to later requests, not just this one.
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(this));

        OkGo.post(AppContext.getInstance().getBaseUrl() + "server/get_server_list")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //当ret=0时，表示请求成功 Success
                        BaseModel<ServerEnetity> baseModel = new Gson().fromJson(s, new TypeToken<BaseModel<ServerEnetity>>() {
                        }.getType());
                        // Success means ret equals the string "0". Any other value shows the
                        // server's msg as a toast and leaves the list unchanged.
                        if (baseModel.getRet().equals("0")) {
                            lineEntities = baseModel.getData().getLineInfo();
                            lineAdapter = new LineAdapter(lineEntities);
                            mRvLine.setLayoutManager(new LinearLayoutManager(LineActivity.this));
                            mRvLine.setAdapter(lineAdapter);
                            mRvLine.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                                @Override
                                public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                                }

                                @Override
                                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                    super.onItemClick(baseQuickAdapter, view, i);
                                    // Position i maps straight into lineEntities because the
                                    // adapter was built on this same list.
                                    LineEntity lineEntity = lineEntities.get(i);
                                    // The line's id is parsed with Integer.valueOf, which throws
                                    // NumberFormatException if the server sends a non-numeric id.
                                    EventBus.getDefault().post(new LineEvent(province, city, lineEntity.getIp(), Integer.valueOf(lineEntity.getId()), lineEntity.getAgreeType(), "1", null));
                                    EventBus.getDefault().post(new RandomEvent(false, false, true));

                                    // Finishes ProvinceActivity through ActivityStack before
                                    // finishing this screen, so both picker screens close after a
                                    // choice.
                                    ActivityStack.getInstance().finishActivity(ProvinceActivity.class);
                                    finish();
                                }
                            });

                        } else {
                            //错误提示
                            ToastUtil.showToasts(baseModel.getMsg());
                        }
                    }
                });

    }


}
