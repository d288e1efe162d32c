/*
 * Shows a screen with a fixed title, a back button and a RecyclerView, and reads an optional
 * province extra from the intent that launched it.
 */
package com.jalrelor.shuidi.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.jalrelor.shuidi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择
 */
public class CityActivity extends BaseActivity {

    @BindView(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @BindView(R.id.rv_ctiy)
    RecyclerView mRvCtiy;


    private List<String> cities = new ArrayList<>();
    private String province;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_city);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates, and initTitle below relies on mTvGenericTitle being set here.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Stays null when the intent carries extras but no province key.
            province = bundle.getString("province");
        }
        initTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo request tagged with this activity, so no callback runs after the screen
        // is destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    public void initTitle() {
        mTvGenericTitle.setText("线路选择");
    }





    @OnClick(R.id.rl_generic_back)
    public void onClick() {
        onBackPressed();
    }
}
