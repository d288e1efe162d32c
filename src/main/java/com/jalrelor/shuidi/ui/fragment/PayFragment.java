/*
 * Shows the packages that can be bought in a list, plus a banner that leads to the phone-binding
 * screen when the signed-in account has no phone number. The view is inflated and set up once and
 * then reused; that setup requests the package list. onStart fetches the user record each time the
 * fragment starts, so the banner follows the current account. Both requests add signed headers to
 * the shared HTTP client and parse the reply into BaseModel, where ret "0" means success and any
 * other value shows the server's message as a toast. Tapping a package's submit button opens the
 * package type screen.
 */
package com.jalrelor.shuidi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import com.jalrelor.shuidi.common.ApiHeaders;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.manager.SessionManager;
import com.jalrelor.shuidi.model.BaseModel;
import com.jalrelor.shuidi.model.entity.PackageEntity;
import com.jalrelor.shuidi.model.entity.UserEnetity;
import com.jalrelor.shuidi.ui.activity.PackageTypeActivity;
import com.jalrelor.shuidi.ui.account.activity.ReplacePhoneActivity;
import com.jalrelor.shuidi.ui.pay.adapter.PackageAdapter;
import com.jalrelor.shuidi.util.core.ToastUtil;
import com.blankj.utilcode.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 充值
 */
public class PayFragment extends Fragment {

    @BindView(R.id.rl_title_all)
    RelativeLayout mRlTitleAll;
    @BindView(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @BindView(R.id.rv_pay_list)
    RecyclerView mRvPayList;
    @BindView(R.id.rl_go_bind_phone)
    RelativeLayout mRlGoBindPhone;

    private View rootView;
    /**
     * This is the list the adapter shows. It is replaced on each successful load, and item clicks
     * index into it by adapter position.
     */
    private List<PackageEntity> packages = new ArrayList<>();

    private PackageAdapter adapter;

    /**
     * Filled by loadUserInfo; the bind-phone click reads its phone and username.
     */
    private UserEnetity user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating, binding and setup happen only on the first call. Later calls reuse the cached
        // view, so the package request is not sent again when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_pay, container, false);
            ButterKnife.bind(this, rootView);
            adjustTitleMargin();
            initViews();
        }
        // A View can have only one parent, so the cached view is detached from the container it
        // was last added to before being returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent(); if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadUserInfo();
    }

    public void initViews() {
        mTvGenericTitle.setText("套餐购买");
        mRlGenericBack.setVisibility(View.GONE);

        // The adapter receives the fragment's current list object; loadPackages later hands it a
        // new list through setNewData.
        adapter = new PackageAdapter(packages);
        mRvPayList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvPayList.setAdapter(adapter);

        mRvPayList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                super.onItemChildClick(baseQuickAdapter, view, i);
                switch (view.getId()) {
                    case R.id.tv_package_submit:
                        // The numeric id is turned into a string because startPackageType passes
                        // both extras as strings.
                        startPackageType(getActivity(),packages.get(i).getId()+"",packages.get(i).getName());
                        break;
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
        //请求套餐列表
        loadPackages();
    }

    /**
     * 套餐类型
     */
    public static void startPackageType(Activity activity,String packgeId,String type) {
        Intent intent=new Intent(activity,PackageTypeActivity.class);
        intent.putExtra("package_id", packgeId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /*获取套餐*/
    private void loadPackages() {
        // addCommonHeaders acts on the shared OkGo instance, so these signed headers stay in place
        // for later requests as well as this one.
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(getActivity()));
        PostRequest request = OkGo.post(AppContext.getInstance().getBaseUrl()+"buy/packages")//
                .params("pak_origin","4")//
                .tag("pay");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                parseResponse(s, call, response);
            }

            public void parseResponse(String s, Call call, Response response) {
                Gson gson = new Gson();
                Type type = new TypeToken<BaseModel<List<PackageEntity>>>() {
                }.getType();
                BaseModel<List<PackageEntity>> allModel;
                // The reply is first parsed with the list type. If the body does not fit that
                // type, it is parsed again as a plain BaseModel so ret and msg can still be read.
                try {
                    allModel = gson.fromJson(s, type);
                } catch (JsonSyntaxException e) {
                    allModel = gson.fromJson(s, BaseModel.class);
                }
                if (allModel.getRet().equals("0")) {
                    // The field is assigned before setNewData, so item clicks read the same list
                    // the adapter displays and position i maps to the package shown there.
                    packages = allModel.getData();
                    adapter.setNewData(packages);
                } else {
                    ToastUtil.showToasts(allModel.getMsg());
                }
            }
        });
    }

    /**
     * 通过id直接登录，获取用户信息
     */
    public void loadUserInfo() {
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(getActivity()));
        PostRequest request = OkGo.post(AppContext.getInstance().getBaseUrl() + "account/get_user_all")//
                .tag(getActivity())//
                .upJson(buildSessionJson());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                parseResponse(s, call, response);
            }

            public void parseResponse(String s, Call call, Response response) {
                com.orhanobut.logger.Logger.e("用户信息:" + s);
                Gson gson = new Gson();
                Type type = new TypeToken<BaseModel<UserEnetity>>() {
                }.getType();
                BaseModel<UserEnetity> allModel;
                try {
                    allModel = gson.fromJson(s, type);
                } catch (JsonSyntaxException e) {
                    allModel = gson.fromJson(s, BaseModel.class);
                }
                if (allModel.getRet().equals("0")) {
                    user=allModel.getData();
                    //是否填写电话
                    if(StringUtils.isEmpty(allModel.getData().getPhone())){
                        mRlGoBindPhone.setVisibility(View.VISIBLE);
                    }else{
                        mRlGoBindPhone.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToasts(allModel.getMsg());
                }
            }
        });
    }

    private String buildSessionJson() {
        Map<String, String> map = new HashMap<>();
        map.put("session_id", SessionManager.getInstance().getSessionId());
        // Example: a session id s gives the body {"session_id":"s"}.
        return new JSONObject(map).toString();
    }

    @OnClick({R.id.rl_go_bind_phone,R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //去绑定手机
            case R.id.rl_go_bind_phone:
                Intent intent = new Intent(getActivity(), ReplacePhoneActivity.class);
                Bundle bundle = new Bundle();
                // Hands the phone and username loaded by loadUserInfo to the phone-binding screen.
                bundle.putString("phone", user.getPhone());
                bundle.putString("name", user.getUsername());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.iv_del:
                // Hides the banner only until the next onStart, which sets its visibility again
                // from the fetched user.
                mRlGoBindPhone.setVisibility(View.GONE);
                break;
        }
    }

    private void adjustTitleMargin() {
        int marginTop = -1;
        int result = 0;
        // Looks up the platform's status bar height by resource name. A result of 0 means it was
        // not found, and marginTop then stays at -1.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
            marginTop = result;
        }

        // The title row's parent must be a LinearLayout for this cast to succeed. This must run
        // after binding, because mRlTitleAll is only set then.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlTitleAll.getLayoutParams();
        params.setMargins(0, marginTop, 0, 0);
        mRlTitleAll.setLayoutParams(params);
    }
}
