/*
 * Drives a user profile screen: it shows account data, membership days, an unread message badge
 * and the cache size, and routes each tapped row to another screen, a web page or a request. Each
 * onStart sends two POST requests carrying the session id, and their callbacks fill the bound
 * views. The view is inflated once and reused, so callbacks and clicks can run while the view is
 * detached. The fragment also listens on the event bus from onCreate until onDestroy and re-posts
 * a refresh event after a delay. Logging out sends the stored token and then opens the login page.
 */
package com.jalrelor.shuidi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.badgeview.BadgeFactory;
import com.allenliu.badgeview.BadgeView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.AppSettings;
import com.jalrelor.shuidi.HeaderUtils;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.event.MessageEvent;
import com.jalrelor.shuidi.event.RefreshEvent;
import com.jalrelor.shuidi.helper.UIHelper;
import com.jalrelor.shuidi.manager.AccountManager;
import com.jalrelor.shuidi.manager.SessionManager;
import com.jalrelor.shuidi.model.BaseModel;
import com.jalrelor.shuidi.model.UseInfo;
import com.jalrelor.shuidi.model.UserEnetity;
import com.jalrelor.shuidi.ui.activity.AboutActivity;
import com.jalrelor.shuidi.ui.activity.AccountInfoActivity;
import com.jalrelor.shuidi.ui.activity.ReplacePhoneActivity;
import com.jalrelor.shuidi.ui.activity.SoftwareSettingActivity;
import com.jalrelor.shuidi.ui.activity.SystemMsgActivity;
import com.jalrelor.shuidi.ui.activity.TerminalActivity;
import com.jalrelor.shuidi.ui.activity.WebViewActivity;
import com.jalrelor.shuidi.utils.CacheUtils;
import com.jalrelor.shuidi.utils.CryptoUtils;
import com.jalrelor.shuidi.utils.ToastUtils;
import com.jalrelor.shuidi.utils.core.StringUtils;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MeFragment extends Fragment {


    @Bind(R.id.tv_me_bind_phone)
    TextView mTvMeBindPhone;//绑定的手机号码
    @Bind(R.id.tv_me_name)
    TextView mTvMeName;//用户名
    @Bind(R.id.tv_day)
    TextView mTvDay;//Vip用户剩余天数
    @Bind(R.id.rl_go_bind_phone)
    RelativeLayout mRlGoBindPhone;//用户账户信息
    @Bind(R.id.tv_cache)
    TextView mTvCache;//缓存大小
    @Bind(R.id.tv_use_sale)
    TextView mTvSale;//售后
    @Bind(R.id.iv_vip_logo)
    ImageView mIvVipLogo;//只有是Vip的用户才是可见
    @Bind(R.id.iv_del)
    ImageView mIvDel;//删除图标
    @Bind(R.id.rl_push_msg)
    RelativeLayout mRlPushMsg;//消息推送
    @Bind(R.id.iv_msg)
    ImageView mIvBedge;//消息提示角标


    /**
     * Kept for the fragment's lifetime, so later onCreateView calls return the same inflated tree
     * and keep the values already shown.
     */
    private View rootView;

    /**
     * Null until loadUserInfo gets a success reply, and each later success replaces it. Tapping
     * the phone number does nothing while it is null.
     */
    private UserEnetity userInfo;



    /**
     * Created on the first non-zero message count and reused after that, so repeated loads update
     * one badge.
     */
    private BadgeView badgeView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy. Subscribing in onCreateView
        // instead would register again each time the view is rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating, binding and adjusting the margin happen only on the first call. The margin
        // step must follow ButterKnife.bind, because it reads mRlGoBindPhone, which bind assigns.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_me, container, false);
            ButterKnife.bind(this, rootView);
            adjustStatusBarMargin();

        }
        // A reused rootView may still sit in its old container, and adding a view that already has
        // a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();

        if (parent != null) {

            parent.removeView(rootView);

        }

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Both requests run on every start, so returning from a pushed screen, such as replacing
        // the phone number, reloads the data shown.
        loadUserInfo();
        //检查会员
        checkUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests from loadUserInfo and logout are tagged with the activity, but checkUserInfo is
        // tagged with the fragment itself, so both tags are cancelled.
        OkGo.getInstance().cancelTag(getActivity());
        OkGo.getInstance().cancelTag(this);
        // The request tags are cancelled before unbinding, because the callbacks write into the
        // bound fields that unbind sets to null.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_use_record, R.id.tv_use_sale, R.id.tv_terminal_online, R.id.tv_me_bind_phone,
            R.id.tv_setting, R.id.iv_del, R.id.rl_push_msg, R.id.tv_account_info, R.id.tv_about_we, R.id.tv_buy_record,
            R.id.ll_go_buy, R.id.ll_me_out, R.id.ll_clean_cache})
    public void onClick(View v) {
        // Every click lands here and is told apart only by view id. An id not matched by a case
        // does nothing.
        switch (v.getId()) {
            case R.id.tv_use_sale://售后
                // The numeric value from AccountManager is turned into a string, passed through
                // CryptoUtils.b, and appended to the service URL as an id query parameter after an
                // ampersand.
                String A_id = CryptoUtils.b(String.valueOf(AccountManager.a().e()));
                UIHelper.goWebViewIntent(getActivity(), "售后服务", AppSettings.a().d().getServiceUrl() + "&id=" + A_id);
                break;
            case R.id.tv_terminal_online://当前在线状态
                startActivity(new Intent(getActivity(), TerminalActivity.class));
                break;
            case R.id.iv_del://删除绑定手机号码
                // Only hides the number and its delete icon on this screen. No request is sent,
                // and the next load does not make them visible again.
                mTvMeBindPhone.setVisibility(View.GONE);
                mIvDel.setVisibility(View.GONE);
                break;
            case R.id.tv_me_bind_phone://更换手机号码
                // Before the first successful load there is no phone or name to pass on, so the
                // tap is ignored.
                if (userInfo == null) {
                    break;
                }
                Intent intent = new Intent(getActivity(), ReplacePhoneActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("phone", userInfo.getPhone());
                bundle.putString("name", userInfo.getUsername());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_setting://软件设置
                startActivity(new Intent(getActivity(), SoftwareSettingActivity.class));
                break;
            case R.id.tv_account_info://查看用户信息
                startActivity(new Intent(getActivity(), AccountInfoActivity.class));
                break;
            case R.id.tv_about_we://关于我们
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.ll_me_out://退出账号
                logout();
                break;
            case R.id.rl_push_msg://消息推送界面
                startActivity(SystemMsgActivity.a());
                break;
            case R.id.tv_use_record://使用记录
                openWebView("使用记录", AppSettings.a().d().getUserRecord());
                break;
            case R.id.tv_buy_record://购买记录
                openWebView("购买记录", AppSettings.a().d().getRecords());
                break;
            case R.id.ll_clean_cache://清除缓存
                // The cache is cleared first and the size is then read again, so the label shows
                // the size left after clearing.
                CacheUtils.b(getActivity());
                refreshCacheSize();
                break;
            case R.id.ll_go_buy://去买Vip
                // Nothing in this fragment handles RefreshEvent; it only broadcasts value 1 on the
                // bus for other subscribers.
                EventBus.getDefault().post(new RefreshEvent(1));
                break;

        }

    }

    /**
     * 用户详情请求
     */
    public void loadUserInfo() {
        // The common headers are added to the shared OkGo instance, so they also go with every
        // later request sent through it, not only this one.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.b(getActivity()));
        PostRequest request = OkGo.post(AppContext.b().e() + "account/get_user_all")
                .tag(getActivity())
                .upJson(buildSessionJson());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String responseInfo, Call call, Response response) {
                Logger.e("用户信息:" + responseInfo);
                Gson gson = new Gson();
                Type type = new TypeToken<BaseModel<UserEnetity>>() {
                }.getType();
                BaseModel<UserEnetity> baseModel = null;
                try {
                    // The reply is parsed first with its data typed as UserEnetity. If that fails
                    // with a syntax error, it is parsed again as a plain BaseModel, so ret and msg
                    // can still be read even though data is not typed.
                    baseModel = (BaseModel) gson.fromJson(responseInfo, type);

                } catch (JsonSyntaxException e) {
                    baseModel = gson.fromJson(responseInfo, BaseModel.class);
                }
                // A ret of "0" means success. Any other value only shows the server's msg in a
                // toast, and the views keep their old values.
                if (baseModel.getRet().equals("0")) {
                    userInfo = baseModel.getData();
                    //处理绑定手机
                    if (StringUtils.a(baseModel.getData().getPhone())) {
                        mRlGoBindPhone.setVisibility(View.VISIBLE);
                    } else {
                        mRlGoBindPhone.setVisibility(View.GONE);
                    }
                    //更新账户信息
                    String name = baseModel.getData().getShowUsername();
                    // An empty display name leaves the previous text in place rather than blanking
                    // it.
                    if (!TextUtils.isEmpty(name)) {
                        mTvMeName.setText(name);
                    }
                    String msg_num = baseModel.getData().getMsgCount();
                    // Any count other than the string "0" shows the badge with that text on
                    // mIvBedge, for example "3". A count of "0" removes an existing badge, or does
                    // nothing if no badge was made yet.
                    if (!msg_num.equals("0")) {
                        if (badgeView == null){
                            badgeView = BadgeFactory.a(getActivity());
                        }
                        badgeView.c(-1)
                                .a(15, 15)//设置大小
                                .d(0xFFFF0000)
                                .b(10)
                                .e(53).a(msg_num)
                                .b(4, 4)
                                .a(1)
                                .a(mIvBedge);
                    } else {
                        if (badgeView != null) {
                            badgeView.a();
                        }
                    }

                    //处理缓存大小

                    refreshCacheSize();
                } else {
                    ToastUtils.a(baseModel.getMsg());
                }


            }


        });
    }

    /**
     * 退出账号
     */
    public void logout() {
        Map<String, String> map = new HashMap<>();
        // Logout sends the session value as a token, passed through CryptoUtils.a, instead of the
        // raw session_id used by the other two requests.
        map.put("token", CryptoUtils.a(SessionManager.b().g()));
        JSONObject jsonObject = new JSONObject(map);
        OkGo.getInstance().addCommonHeaders(HeaderUtils.b(getActivity()));
        PostRequest request = OkGo.post(AppContext.b().e() + "account/quit")
                .tag(getActivity())
                .upJson(jsonObject.toString());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                BaseModel baseModel = gson.fromJson(s, BaseModel.class);
                // Both ret branches open the login page, so any reply the callback receives leads
                // to it. The navigation happens only inside onSuccess.
                if (baseModel.getRet().equals("0")) {

                    UIHelper.goLoginPage(getActivity());
                } else {
                    UIHelper.goLoginPage(getActivity());

                }


            }
        });
    }


    private void checkUserInfo() {
        OkGo.getInstance().addCommonHeaders(HeaderUtils.b(getActivity()));
        // Tagged with the fragment rather than the activity, which is why onDestroy cancels both
        // tags.
        PostRequest request = OkGo.post(AppContext.b().e() + "ucenter/check_user_info")
                .tag(this)
                .upJson(buildSessionJson());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String responseInfo, Call call, Response response) {

                try {
                    JSONObject jsonObject = new JSONObject(responseInfo);
                    String ret = jsonObject.getString("ret");
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // getString throws when ret, code or msg is missing, and the catch below then
                    // leaves the views unchanged. Only ret "0" together with code "1" updates the
                    // views.
                    if (ret.equals("0") && code.equals("1")) {
                        Gson gson = new Gson();
                        UseInfo useInfo = gson.fromJson(responseInfo, UseInfo.class);
                        // The two values are joined with no separator, so a last_time of 30 and a
                        // unit string give the number followed directly by the unit.
                        mTvDay.setText(useInfo.getRet_data().getLast_time() + useInfo.getRet_data().getLast_time_type());
                        // The VIP logo is shown only when s_vip_time is above zero. Zero or a
                        // negative value hides it.
                        if (useInfo.getRet_data().getS_vip_time() > 0) {
                            mIvVipLogo.setVisibility(View.VISIBLE);
                        } else {
                            mIvVipLogo.setVisibility(View.GONE);
                        }
                    } else if (ret.equals("1")) {
                        if (code.equals("-1")) {

                        }

                    }


                } catch (Exception e) {

                }


            }
        });
    }

    //网页界面
    public void openWebView(String title, String url) {
        // The title and url go into the extras under the keys "title" and "url". A null url from
        // the settings is put in as null.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void refreshCacheSize() {
        try {
            // Any exception while reading the cache size is only printed, so the label keeps its
            // previous text.
            mTvCache.setText(CacheUtils.a(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String buildSessionJson() {
        Map<String, String> params = new HashMap<>();
        // Builds a one-key JSON body such as {"session_id":"…"}, which loadUserInfo and
        // checkUserInfo both send.
        params.put("session_id", SessionManager.b().g());
        JSONObject jsonObject = new JSONObject(params);
        return jsonObject.toString();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        // Only events whose value is 1 are handled. Each one schedules a single RefreshEvent(1),
        // posted about 1000 ms later.
        if (messageEvent.a() == 1) {
            // The subscriber runs on the main thread, so this Handler is tied to the main looper
            // and the delayed post also runs there.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    EventBus.getDefault().post(new RefreshEvent(1));
                }
            }, 1000);

        }
    }

    private void adjustStatusBarMargin() {
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusHeight = -1;
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast assumes the row's parent is a RelativeLayout and throws ClassCastException
        // otherwise. Only the top margin is set; the other three margins are set to 0.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlGoBindPhone.getLayoutParams();
        layoutParams.setMargins(0, statusHeight, 0, 0);
        mRlGoBindPhone.setLayoutParams(layoutParams);
    }
}
