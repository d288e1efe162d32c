/*
 * Shows the expiry time and the remaining amount of the user's plan. After the layout is bound and
 * the title set, every onStart posts the session to account/get_info and writes both values into
 * two text views. Requests carry this activity as their OkGo tag, and onDestroy cancels that tag
 * so that no callback reaches the views of a destroyed screen.
 */
package com.jalrelor.shuidi.ui.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.common.ApiHeaders;
import com.jalrelor.shuidi.model.BaseModel;
import com.jalrelor.shuidi.model.MealEnetity;
import com.jalrelor.shuidi.util.core.ToastUtil;
import com.jalrelor.shuidi.util.CommonUtils;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class MealActivity extends BaseActivity {

    @BindView(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @BindView(R.id.tv_meal_time)
    TextView mTvMealTime;
    @BindView(R.id.tv_meal_start)
    TextView mTvMealStart;
    @BindView(R.id.tv_meal_end)
    TextView mTvMealEnd;
    @BindView(R.id.tv_meal_residue)
    TextView mTvMealResidue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal);
        // Binding must follow setContentView, because it looks up views in the layout that was
        // just set.
        ButterKnife.bind(this);
        initTitle();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate refreshes the figures each time the screen becomes
        // visible again, for example on return from another screen.
        loadMealInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    public void initTitle(){
        mTvGenericTitle.setText("套餐余量");
    }

    @OnClick(R.id.rl_generic_back)
    public void onClick() {
        onBackPressed();
    }

    private void loadMealInfo(){
        // The signed headers are put on the shared OkGo instance, which attaches them to this
        // request and to later ones.
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(this));
        OkGo.post(AppContext.getInstance().getBaseUrl()+"account/get_info")
                .tag(this)
                .upJson(buildSessionJson())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Gson gson = new Gson();
                        Type type = new TypeToken<BaseModel<MealEnetity>>() {
                        }.getType();
                        BaseModel<MealEnetity> meal = gson.fromJson(s,type);
                        // A ret of "0" means success; any other value shows the server's msg as a
                        // toast and leaves the text views unchanged.
                        if(meal.getRet().equals("0")){
                            // expire_time is made into a string by concatenation with "" before
                            // CommonUtils formats it.
                            mTvMealEnd.setText(CommonUtils.formatTimestamp(
                                    meal.getData().getExpire_time() + "", ""));
                            mTvMealResidue.setText(meal.getData().getLast_time_format());
                        }else {
                            ToastUtil.showToasts(meal.getMsg());
                        }

                    }
                });
    }


}
