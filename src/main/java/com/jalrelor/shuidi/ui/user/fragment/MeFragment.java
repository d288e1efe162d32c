/*
 * Drives the account screen: it fills in the user's name, phone, expiry and an ad banner from the
 * user APIs, and routes each tap to another screen or to an action such as logout or an update
 * check. Data arrives in two batches: loadHomeData (ad plus expiry) runs from initView and from
 * delayed reloads, while loadUserInfo runs whenever the page becomes visible to the user or a
 * "pay" LabelEvent arrives. The fragment listens on EventBus from onCreate until onDestroy. A
 * UrlEvent only sets needRefresh; the next onResume or visibility change then reloads the home
 * data one second later. The update check posts that same UrlEvent, so the fragment refreshes
 * itself after every check.
 */
package com.jalrelor.shuidi.ui.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.exception.ApiException;
import com.jalrelor.shuidi.api.remote.AccountApi;
import com.jalrelor.shuidi.api.remote.SpeedApi;
import com.jalrelor.shuidi.api.remote.UserApi;
import com.jalrelor.shuidi.base.LoadingFragment;
import com.jalrelor.shuidi.common.ApiHeaders;
import com.jalrelor.shuidi.common.ItemType;
import com.jalrelor.shuidi.common.StoragePaths;
import com.jalrelor.shuidi.event.CountEvent;
import com.jalrelor.shuidi.event.IndexEvent;
import com.jalrelor.shuidi.event.LabelEvent;
import com.jalrelor.shuidi.event.PathEvent;
import com.jalrelor.shuidi.event.TokenEvent;
import com.jalrelor.shuidi.event.UrlEvent;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.model.UserModel;
import com.jalrelor.shuidi.model.entity.AdEntity;
import com.jalrelor.shuidi.model.entity.UpdateEntity;
import com.jalrelor.shuidi.model.entity.UserEnetity;
import com.jalrelor.shuidi.model.entity.UserTime;
import com.jalrelor.shuidi.ui.ActivityNavigator;
import com.jalrelor.shuidi.ui.account.activity.AccountInfoActivity;
import com.jalrelor.shuidi.ui.account.activity.ReplacePhoneActivity;
import com.jalrelor.shuidi.ui.discount.fragment.DiscountActivity;
import com.jalrelor.shuidi.util.CipherUtils;
import com.jalrelor.shuidi.util.LineManager;
import com.jalrelor.shuidi.util.core.ImageLoader;
import com.jalrelor.shuidi.util.core.ToastUtil;
import com.jalrelor.shuidi.util.language.LocalPrefs;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MeFragment extends LoadingFragment {

    @BindView(R.id.tv_me_bind_phone)

    TextView mTvMeBindPhone;
    @BindView(R.id.iv_msg)
    ImageView mIvBedge;
    @BindView(R.id.iv_update)
    ImageView mIvUpdate;
    @BindView(R.id.tv_me_phone)
    TextView mTvMePhone;
    @BindView(R.id.iv_del)
    ImageView mIvDel;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_me_name)
    TextView mTvMeName;
    @BindView(R.id.rl_me_ad)
    RelativeLayout mRlMeAd;
    @BindView(R.id.iv_ad_icon)
    ImageView mIvAdIcon;
    /**
     * Last ad returned by getUserAD; the ad row click acts only while it is non-empty.
     */
    private AdEntity adEntity;
    @BindView(R.id.rl_go_bind_phone)
    RelativeLayout mRlGoBindPhone;
    @BindView(R.id.rl_me_out_line)
    RelativeLayout mRlMeOutLine;
    @BindView(R.id.rl_push_msg)
    RelativeLayout mRlPushMsg;

    /**
     * Full profile from getUserAll; stays null until the first successful response.
     */
    private UserEnetity userInfo;

    /**
     * Overwritten from the "update_show" preference on each "update" PathEvent, and reset to false
     * after a manual update check.
     */
    boolean updateShown = false;
    /**
     * Becomes false after the first successful manual update check, after which "update"
     * PathEvents no longer show the update badge.
     */
    boolean checkUpdateEnabled = true;

    /**
     * The arguments Bundle is empty; callers pass no parameters.
     */
    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            HashMap<String, String> param = new HashMap<>();
            // The session id is encrypted before it goes out as the token; the callbacks below
            // ignore both result and error.
            param.put("token", CipherUtils.encrypt(AccountModel.getInstance().getSessionId()));
            param.put("platform", "android");
            SpeedApi.checkAccountEnable(param, new BaseCallback() {

                @Override
                public void onSucc(Object data) {
                }

                @Override
                public void onFail(ApiException error) {
                }
            }, this);
            loadUserInfo();

            // A vip type of exactly "1" hides the bind-phone row; any other value, including null,
            // shows it.
            if (TextUtils.equals(UserModel.getInstance().getVipType(), "1")) {
                mRlGoBindPhone.setVisibility(View.GONE);
            } else {
                mRlGoBindPhone.setVisibility(View.VISIBLE);
            }
            // Called here as well as from onResume, so a pending refresh runs whichever of the two
            // happens first.
            scheduleReload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleReload();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscriber methods live even
        // while the view is off screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // When the platform has no "status_bar_height" dimen, the id lookup gives 0 and the row
        // gets a top margin of -1 px.
        int statusBarHeight = -1;
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
        }
        // Pushes the bind-phone row down by the status bar height so it is not drawn under the
        // status bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRlGoBindPhone.getLayoutParams();
        lp.setMargins(0, statusBarHeight, 0, 0);
        mRlGoBindPhone.setLayoutParams(lp);
        loadHomeData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with the host activity.
        OkGo.getInstance().cancelTag(getActivity());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set by UrlEvent and cleared only when loadHomeData actually runs.
     */
    private boolean needRefresh = false;

    /**
     * Does nothing unless a UrlEvent came in since the last loadHomeData. The flag is not cleared
     * until the delayed load runs, so each call within that second posts its own reload.
     */
    private void scheduleReload() {
        if (needRefresh) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadHomeData();
                }
            }, 1000);
        }
    }

    /**
     * One handler for every tappable view on the screen; some cases return early after showing a
     * toast instead of opening a screen.
     */
    @OnClick({R.id.iv_del, R.id.tv_me_bind_phone, R.id.ll_agreement, R.id.ll_me_out, R.id.tv_terminal_online,
            R.id.ll_coupon, R.id.tv_verified, R.id.rl_me_check_data, R.id.ll_go_buy
            , R.id.tv_account_info, R.id.tv_buy_record, R.id.rl_me_ad, R.id.iv_close_ad,
            R.id.rl_push_msg, R.id.rl_me_switch, R.id.rl_me_out_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                // Hides both the bind-phone prompt and the icon that dismisses it.
                mTvMeBindPhone.setVisibility(View.GONE);
                mIvDel.setVisibility(View.GONE);
                break;
            case R.id.tv_me_bind_phone:
                // userInfo is set only after getUserAll succeeds; until then this case does
                // nothing.
                if (userInfo == null) {
                    break;
                }
                Intent i = new Intent(getActivity(), ReplacePhoneActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("phone", userInfo.getPhone());
                bundle.putString("name", userInfo.getUsername());
                i.putExtras(bundle);
                startActivity(i);
                break;
            case R.id.ll_agreement:
                ActivityNavigator.openMe(getActivity(), ItemType.AGREEMENT);
                break;
            case R.id.rl_me_switch:
                // The switch screen and the out-line screen block each other: each one refuses to
                // open while the other feature is on, and shows a toast instead.
                if (UserModel.getInstance().getIsOutLine() == 1) {
                    ToastUtil.showToasts("使用该功能前，需先关闭掉线断网功能");
                    return;
                }
                ActivityNavigator.openMe(getActivity(), ItemType.SWITCH);
                break;
            case R.id.rl_me_out_line:
                if (UserModel.getInstance().isReconnect()) {
                    ToastUtil.showToasts("使用该功能前，需先关闭定时切换功能");
                    return;
                }
                ActivityNavigator.openMe(getActivity(), ItemType.OUTLINE);
                break;
            case R.id.tv_account_info:
                startActivity(new Intent(getActivity(), AccountInfoActivity.class));
                break;
            case R.id.tv_buy_record:
                ActivityNavigator.openMe(getActivity(), ItemType.BUYRECORD);
                break;
            case R.id.ll_me_out:
                // The dialog is not cancelable; logout() dismisses it on both success and failure.
                showLoadingDialog("退出中，请稍后。。。", false);
                // With no line info there is nothing to upload, so logout starts at once.
                if (LineManager.getLineInfo() == null) {
                    logout();
                    return;

                }
                // logoutTask acts as a one-second timeout: logout runs when the line upload
                // completes or when that second passes, whichever happens first.
                logoutStarted = false;
                handler.postDelayed(logoutTask, 1000);
                LineManager.updateCloseTime();
                // On completion the pending timeout is removed; if the timeout already fired,
                // logoutStarted is true and logout is not called a second time.
                LineManager.uploadLineInfo(() -> {
                    handler.removeCallbacks(logoutTask);
                    if (!logoutStarted) {
                        logout();
                    }
                }, null);
                break;
            case R.id.tv_terminal_online:
                break;
            case R.id.ll_coupon:
                Intent discount = new Intent(getActivity(), DiscountActivity.class);
                // The discount screen is opened with type "1".
                discount.putExtra("type", "1");
                getActivity().startActivity(discount);
                break;
            case R.id.ll_go_buy://立刻续费
                // Same event that an IndexEvent with index 1 posts after a one-second delay.
                EventBus.getDefault().post(new CountEvent(1));
                break;
            case R.id.tv_verified://审核状态
                ActivityNavigator.showVerifiedDialog(getActivity(), "status");
                break;
            case R.id.rl_me_check_data:
                showLoadingDialog("检查中，请稍后。。。", true);
                //检查版本
                Map<String, Object> map = new HashMap<>();
                map.put("type", "open");
                // The installed version code is sent as a string, for example 42 becomes "42".
                map.put("version", AppUtils.getAppVersionCode(AppContext.getInstance().getPackageName()) + "");
                JSONObject jsonObject = new JSONObject(map);
                // The signed headers are added to OkGo's shared common headers, so later OkGo
                // requests carry them too.
                OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(getContext()));
                OkGo.<String>post(StoragePaths.getApiUrl() + "client/v3_check_update").tag(this)
                        .upJson(jsonObject).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UpdateEntity upload_enetity;
                        try {
                            upload_enetity = new Gson().fromJson(response.body(), UpdateEntity.class);

                        } catch (Exception e) {
                            com.orhanobut.logger.Logger.e(e.getMessage());
                            upload_enetity = null;
                        }
                        // A body that Gson cannot parse dismisses the loading dialog and posts
                        // UrlEvent, like onError.
                        if (upload_enetity == null) {
                            dismissLoadingDialog();
                            EventBus.getDefault().post(new UrlEvent("1"));
                            return;
                        }
                        // After a successful check the badge is hidden and checkUpdateEnabled
                        // stays false, so later "update" PathEvents cannot show the badge again.
                        updateShown = false;
                        checkUpdateEnabled = false;
                        mIvUpdate.setVisibility(View.GONE);
                        // The second argument is true only when the response code equals "1".
                        ActivityNavigator.showUpdateDialog(getActivity(), upload_enetity.getRet_data(), TextUtils.equals(upload_enetity.getCode()
                                , "1"));
                        dismissLoadingDialog();
                        // This fragment receives the UrlEvent it posts, which sets needRefresh, so
                        // the next resume reloads the ad and expiry data.
                        EventBus.getDefault().post(new UrlEvent("1"));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissLoadingDialog();
                        EventBus.getDefault().post(new UrlEvent("1"));
                    }
                });
                break;
            case R.id.rl_me_ad:
                // Taps on the ad row do nothing until an ad has loaded.
                if (ObjectUtils.isNotEmpty(adEntity)) {
                    ActivityNavigator.handleAdClick(getActivity(), adEntity);
                }
                break;
            case R.id.iv_close_ad:
                mRlMeAd.setVisibility(View.GONE);
                break;
            case R.id.rl_push_msg:
                //去消息列表
                ActivityNavigator.openMe(getActivity(), ItemType.MESSAGE);
                break;
        }
    }

    /**
     * Fills in the name and phone; an empty name keeps whatever text is already shown, and an
     * empty phone hides the phone view.
     */
    private void loadUserInfo() {
        UserApi.getUserAll(new BaseCallback<BaseResponse<UserEnetity>>() {
            @Override
            public void onSucc(BaseResponse<UserEnetity> data) {
                userInfo = data.data;
                String name = userInfo.getShowName();
                if (!TextUtils.isEmpty(name)) {
                    if (mTvMeName != null) {
                        mTvMeName.setText(name);
                    }
                }
                if (mTvMePhone != null) {
                    String phone = userInfo.getPhone();
                    if (ObjectUtils.isNotEmpty(phone)) {
                        mTvMePhone.setVisibility(View.VISIBLE);
                        mTvMePhone.setText(phone);
                    } else {
                        mTvMePhone.setVisibility(View.GONE);
                    }
                }
            }
        }, this);
    }

    private void loadHomeData() {
        // Cleared before the requests go out, so a UrlEvent that arrives during loading sets the
        // flag again for the next resume.
        needRefresh = false;
        Map<String, String> map = new HashMap<>();
        map.put("type", "user");
        UserApi.getUserAD(map, new BaseCallback<BaseResponse<AdEntity>>() {
            @Override
            public void onSucc(BaseResponse<AdEntity> data) {
                adEntity = data.data;
                // An empty ad leaves the row's visibility as it was, so a row the user closed
                // stays closed.
                if (ObjectUtils.isNotEmpty(adEntity)) {
                    mRlMeAd.setVisibility(View.VISIBLE);
                    ImageLoader.displayByUrl(getActivity(), adEntity.getImgUrl(), mIvAdIcon);
                }
            }
        }, this);
        UserApi.getUserInfo(new BaseCallback<BaseResponse<UserTime>>() {
            @Override
            public void onSucc(BaseResponse<UserTime> data) {
                UserTime timeEntity = data.data;
                if (mTvDay != null) {
                    // Keeps only the text before the first space; a value such as "A B" shows as
                    // "A", and a value with no space is kept whole.
                    mTvDay.setText(timeEntity.getExpireTime().split(" ")[0]);
                }
                // The same trimmed expiry is saved to the account cache, so other screens can read
                // it without a request.
                AccountModel.getInstance().setDay(timeEntity.getExpireTime().split(" ")[0]);
                AccountModel.getInstance().writeToCache();
            }

            @Override
            public void onFail(ApiException error) {
            }
        }, this);
    }

    /**
     * Success and failure take the same path: both caches are cleared and login opens, so logout
     * always finishes locally even when the server call fails.
     */
    private void logout() {
        Map<String, String> params = new HashMap<>();
        params.put("token", CipherUtils.encrypt(AccountModel.getInstance().getSessionId()));
        AccountApi.doLoginOut(params, new BaseCallback() {
            @Override
            public void onSucc(Object data) {
                AccountModel.getInstance().clearCache();
                UserModel.getInstance().clearCache();
                ActivityNavigator.startLogin(getActivity());
                dismissLoadingDialog();
                // Stored as the string "false", not as a boolean.
                LocalPrefs.getInstance(getActivity()).putString("verified_status", "false");
            }

            @Override
            public void onFail(ApiException error) {
                AccountModel.getInstance().clearCache();
                UserModel.getInstance().clearCache();
                ActivityNavigator.startLogin(getActivity());
                dismissLoadingDialog();
                LocalPrefs.getInstance(getActivity()).putString("verified_status", "false");
            }
        }, this);
    }

    /**
     * Created along with the fragment, on the looper of the thread that constructs it; it runs
     * logoutTask and lets the upload callback remove it.
     */
    private Handler handler = new Handler();
    /**
     * Set by logoutTask, so that an upload callback arriving after the timeout does not start a
     * second logout.
     */
    private boolean logoutStarted;
    private Runnable logoutTask = () -> {
        logoutStarted = true;
        logout();
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(IndexEvent event) {
        // Only index 1 triggers the delayed CountEvent; other indexes are ignored.
        if (event.getIndex() == 1) {
            new Handler().postDelayed(() -> {
                EventBus.getDefault().post(new CountEvent(1));
            }, 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(TokenEvent event) {
        // The token carried by the event is written into the phone view as-is.
        mTvMePhone.setText(event.getToken());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LabelEvent event) {
        // After a payment, both the profile and the expiry are fetched again; other labels are
        // ignored.
        if ("pay".equals(event.getLabel())) {
            loadUserInfo();
            UserApi.getUserInfo(new BaseCallback<BaseResponse<UserTime>>() {
                @Override
                public void onSucc(BaseResponse<UserTime> data) {
                    UserTime timeEntity = data.data;
                    // Like loadHomeData, this path checks mTvDay for null before writing to it.
                    if (mTvDay != null) {
                        mTvDay.setText(timeEntity.getExpireTime().split(" ")[0]);
                    }
                    AccountModel.getInstance().setDay(timeEntity.getExpireTime().split(" ")[0]);
                    AccountModel.getInstance().writeToCache();
                }

                @Override
                public void onFail(ApiException error) {
                }
            }, this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PathEvent event) {
        // The badge is shown only when the "update_show" preference is true and the installed
        // version code is below the stored "update_code"; for example, 41 against 42 shows it and
        // 42 against 42 does not.
        if (TextUtils.equals(event.getPath(), "update") && checkUpdateEnabled) {
            updateShown = LocalPrefs.getInstance(getActivity()).getBoolean("update_show");
            if (updateShown) {
                if (AppUtils.getAppVersionCode(AppContext.getInstance().getPackageName()) < LocalPrefs.getInstance(getActivity()).getInt("update_code")) {
                    mIvUpdate.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UrlEvent event) {
        // Nothing reloads here; the flag is acted on at the next onResume or visibility change.
        needRefresh = true;
    }


}
