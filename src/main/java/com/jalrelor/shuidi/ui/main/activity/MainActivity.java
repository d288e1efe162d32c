/*
 * Runs the app's three-tab main screen, where a bottom tab bar and a non-swipeable pager of home,
 * pay and me fragments keep each other in step. onCreate registers with EventBus and binds
 * HeartService, and initView builds the tabs and then fires startup requests: an install-time
 * report, a verification check, a home ad popup, a launch count and an update check. The
 * verification response sets the shared `constraint` field and the "verified_status" pref, which
 * tab selection and CountEvent later read to decide whether to show the verification dialog again.
 * The update check ends by posting UrlEvent("1") on its success paths and on error, and its
 * non-update branch chains the VIP discount request. Leaving needs two back presses within 2
 * seconds, which clears some UserModel fields and ends the process.
 */
package com.jalrelor.shuidi.ui.main.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.Optional;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.exception.ApiException;
import com.jalrelor.shuidi.api.remote.UserApi;
import com.jalrelor.shuidi.base.BaseAppActivity;
import com.jalrelor.shuidi.common.ApiHeaders;
import com.jalrelor.shuidi.common.StoragePaths;
import com.jalrelor.shuidi.event.CountEvent;
import com.jalrelor.shuidi.event.PathEvent;
import com.jalrelor.shuidi.event.UrlEvent;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.model.UserModel;
import com.jalrelor.shuidi.model.entity.AdEntity;
import com.jalrelor.shuidi.model.entity.TabEntity;
import com.jalrelor.shuidi.model.entity.UpdateEntity;
import com.jalrelor.shuidi.model.entity.VerifiedStatuEntity;
import com.jalrelor.shuidi.model.entity.VipDiscountEntity;
import com.jalrelor.shuidi.service.HeartService;
import com.jalrelor.shuidi.ui.ActivityNavigator;
import com.jalrelor.shuidi.ui.home.fragment.HomeFragment;
import com.jalrelor.shuidi.ui.main.dialog.ActiveDialogFragment;
import com.jalrelor.shuidi.ui.pay.fragment.PayFragmentV2;
import com.jalrelor.shuidi.ui.user.fragment.MeFragment;
import com.jalrelor.shuidi.util.CommonUtils;
import com.jalrelor.shuidi.util.DeviceId;
import com.jalrelor.shuidi.util.Md5Utils;
import com.jalrelor.shuidi.util.core.ToastUtil;
import com.jalrelor.shuidi.util.language.LocalPrefs;
import com.jalrelor.shuidi.widget.CustomViewPager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends BaseAppActivity {
    /**
     * Bound by ButterKnife; tab i of this bar drives pager page i and the pager drives it back.
     */
    @BindView(R.id.ctl_main_bottom)
    CommonTabLayout mCtlMainBottom;
    @BindView(R.id.cvp_main_top)
    CustomViewPager mCvpMainTop;
    /**
     * Tab and page titles; initView loops over its length and indexes both icon arrays with it, so
     * it needs no more than three entries.
     */
    @BindArray(R.array.main_txt)
    String[] mMainTxts;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index-aligned with mMainTxts and fragments (0 home, 1 pay, 2 me); the middle tab uses the
     * same drawable in both arrays, so its icon never changes on selection.
     */
    private int[] normalIcons = {R.drawable.nav_change_nor, R.drawable.buy_uncheck, R.drawable.nav_me_nor};
    private int[] selectedIcons = {R.drawable.nav_change_chosen, R.drawable.buy_uncheck, R.drawable.nav_me_chosen};
    /**
     * Filled from PackageInfo in initView for the install report; it stays 0 if the package lookup
     * fails.
     */
    private long firstInstallTime;
    private long lastUpdateTime;
    /**
     * Created with the activity on the main thread, so the delayed dialog runners post back onto
     * the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Holds the server's "true"/"false" constraint string; starting at "false" means the tab and
     * CountEvent checks show no dialog until a verification response sets it.
     */
    String constraint = "false";
    private DeviceId deviceHelper;
    /**
     * Null until onServiceConnected runs.
     */
    private HeartService heartService;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    @Optional
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, so the @Subscribe handlers
        // live only while the activity exists.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(false).init();
        // BIND_AUTO_CREATE creates HeartService if it is not running; the connection below reports
        // when it is ready.
        bindService(new Intent(this, HeartService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    ServiceConnection serviceConnection = new ServiceConnection() {
        //当绑定的服务意外中断时调用，例如服务崩溃或被杀死时。
        @Override
        public final void onServiceDisconnected(ComponentName name) {
            Log.i("activity---->", "已断开Service");
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("activity---->", "已绑定到Service");
            // The binder must be a HeartService.HeartBinder, or this cast throws
            // ClassCastException.
            heartService = ((HeartService.HeartBinder) service).getService();
            Intent intent = new Intent();
            // Calls the service's start logic directly with an empty Intent, flags 0 and startId
            // 0, instead of going through startService.
            heartService.onStartCommand(intent, 0, 0);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Each unbind must match exactly one bind from onCreate; unbinding a connection that is
        // not bound throws IllegalArgumentException.
        unbindService(serviceConnection);
    }

    @Override
    protected final void initView() {
        super.initView();
        // Add order fixes page indices, and it must match the icon and title order.
        fragments.add(HomeFragment.newInstance());
        fragments.add(PayFragmentV2.newInstance());
        fragments.add(MeFragment.newInstance());
        for (int i = 0; i < mMainTxts.length; i++) {
            tabEntities.add(new TabEntity(mMainTxts[i], selectedIcons[i], normalIcons[i]));
        }
        mCvpMainTop.setScanScroll(false);
        mCvpMainTop.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        mCtlMainBottom.setTabData(tabEntities);
        // With three pages, a limit of 3 keeps every page's fragment alive whichever tab is shown.
        mCvpMainTop.setOffscreenPageLimit(3);

        mCtlMainBottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public final void onTabSelect(int i) {
                mCvpMainTop.setCurrentItem(i);
                // Tab 2 gets dark status-bar text and the others light text; both use
                // fitsSystemWindows(true), unlike the false used in onCreate.
                if(i == 2){
                    ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).fitsSystemWindows(true).init();
                }else{
                    ImmersionBar.with(MainActivity.this).statusBarDarkFont(false).fitsSystemWindows(true).init();
                }
                // Returning to tab 0 repeats the verification dialog only when the server
                // constraint is "true" and the stored status is still "false".
                if (i == 0 && TextUtils.equals(constraint, "true") && TextUtils.equals(LocalPrefs.getInstance(MainActivity.this).getString("verified_status"), "false")) {
                    ActivityNavigator.showVerifiedDialog(MainActivity.this, constraint);
                }
            }
        });
        mCvpMainTop.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public final void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public final void onPageSelected(int arg0) {
                // Keeps the bottom bar on the page the pager shows, mirroring the tab listener
                // above.
                mCtlMainBottom.setCurrentTab(arg0);
            }
        });

        deviceHelper = new DeviceId(this);
        SharedPreferences cp2 = this.getSharedPreferences("count", Context.MODE_PRIVATE);
        // The "count" prefs are wiped each time initView runs.
        cp2.edit().clear().apply();
        //安装卸载埋点
        try {
            PackageManager pckManager = this.getPackageManager();
            PackageInfo packageInfo = pckManager.getPackageInfo(this.getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
            lastUpdateTime = packageInfo.lastUpdateTime;

        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure only the message is logged, and the report below still goes out
            // with zero times.
            Logger.e(e.getMessage());
        }


        Map<String, String> mapInstall = new HashMap<>();
        // The install report sends an MD5 of the device id, while the launch count below sends the
        // raw id.
        mapInstall.put("device_num", Md5Utils.md5(new DeviceId(AppContext.getInstance()).getDeviceId().toString()));
        mapInstall.put("install_time", firstInstallTime + "");
        mapInstall.put("uninstall_time", "");
        mapInstall.put("update_time", lastUpdateTime + "");
        // The success callback does nothing; the report's result is not used.
        UserApi.sendAppInstallTime(mapInstall, new BaseCallback<BaseResponse<Void>>() {
            @Override
            public void onSucc(BaseResponse<Void> data) {


            }
        }, MainActivity.this);
        //查看是否需要实名认证限制用户访问
        UserApi.checkVerified(AccountModel.getInstance().getGo_api_url() + "/api/user_auth/get_auth_status", new BaseCallback<BaseResponse<VerifiedStatuEntity>>() {
            @Override
            public void onSucc(BaseResponse<VerifiedStatuEntity> result) {
                VerifiedStatuEntity data = result.data;
                try {
                    String verified_show = LocalPrefs.getInstance(MainActivity.this).getString("verified_show");
                    // Zero-padded yyyy-MM-dd strings sort in date order, which lets compareTo
                    // below compare days.
                    String nowTime = CommonUtils.formatTimestamp(String.valueOf(System.currentTimeMillis()), "yyyy-MM-dd");
                    if (data != null && data.getData() != null) {
                        // Java binds && tighter than ||, so each condition reads as (A and B) or
                        // (C and D) or (E and F). When constraint is "true", only a personal or
                        // company record with status 1 counts as verified.
                        if (TextUtils.equals(data.getConstraint(), "true")) {
                            if (data.getData().getPersonal() != null && data.getData().getPersonal().getStatus() == 1 || data.getData().getCompany() != null && data.getData().getCompany().getStatus() == 1) {
                                LocalPrefs.getInstance(MainActivity.this).putString("verified_status", "true");
                                return;
                            }
                        } else {
                            if (ObjectUtils.isNotEmpty(verified_show) && verified_show.compareTo(nowTime) >= 0 || data.getData().getPersonal() != null && data.getData().getPersonal().getStatus() == 1 || data.getData().getCompany() != null && data.getData().getCompany().getStatus() == 1) {
                                LocalPrefs.getInstance(MainActivity.this).putString("verified_status", "true");
                                return;
                            }
                        }
                    }
                    // Reached when data or its inner data is null, or nothing counted as verified;
                    // a null response keeps the previous constraint.
                    constraint = data != null ? data.getConstraint() : constraint;
                    ActivityNavigator.showVerifiedDialog(MainActivity.this, constraint);
                    LocalPrefs.getInstance(MainActivity.this).putString("verified_show", nowTime);
                    // Read by the tab-select and CountEvent checks to decide whether to show the
                    // dialog again.
                    LocalPrefs.getInstance(MainActivity.this).putString("verified_status", "false");
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
            }

            @Override
            public void onFail(ApiException e) {
            }
        }, MainActivity.this);

        //弹框
        Map<String, String> mapAD = new HashMap<>();
        mapAD.put("type", "index");
        UserApi.getHomeAD(mapAD, new BaseCallback<BaseResponse<List<AdEntity>>>() {
            @Override
            public void onSucc(BaseResponse<List<AdEntity>> result) {
                List<AdEntity> adInfos = result.data;
                if (ObjectUtils.isNotEmpty(adInfos)) {
                    for (int i = 0; i < adInfos.size(); i++) {
                        AdEntity adInfo = adInfos.get(i);
                        // Only the first ad with place 24 is shown; the return stops the search.
                        if (adInfo.getPlace() == 24) {
                            FragmentActivity activity=MainActivity.this;
                            if (activity!=null) {
                                FragmentManager manager = activity.getSupportFragmentManager();
                                //获取是否已经存在该Fragment实例（TAG）
                                if (!(manager.findFragmentByTag("type") instanceof ActiveDialogFragment)) {
                                    ActiveDialogFragment.newInstance(adInfo)
                                            .show(manager, "type");
                                }
                            }
                            return;
                        }
                    }
                }
            }
        }, MainActivity.this);

        // Runs once per version code: the new code is stored before the notification check, so the
        // prompt is not repeated in this version even if notifications stay off.
        if (LocalPrefs.getInstance(this).getInt("app_version") != AppUtils.getAppVersionCode()) {
            LocalPrefs.getInstance(this).putInt("app_version", AppUtils.getAppVersionCode());
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                // The prompt is posted 600 ms later through the handler instead of being shown at
                // once.
                handler.postDelayed(new NotificationDialogRunner(this), 600);
            }
        }

        //启动App统计
        Map<String, String> map1 = new HashMap<>();
        map1.put("client_num", deviceHelper.getDeviceId().toString());
        map1.put("type", "2");
        UserApi.sendAppCount(map1, new BaseCallback<BaseResponse<Void>>() {
            @Override
            public void onSucc(BaseResponse<Void> data) {
            }
        }, MainActivity.this);
        // 版本更新
        //请求服务器
        Map<String, String> map2 = new HashMap<>();
        map2.put("type", "open");
        map2.put("version", AppUtils.getAppVersionCode(AppContext.getInstance().getPackageName()) + "");
        JSONObject jsonObject = new JSONObject(map2);
        // Adds the signed headers to the global OkGo instance, so later OkGo requests carry them
        // as well, not just this one.
        OkGo.getInstance().addCommonHeaders(ApiHeaders.buildSignedHeaders(this));
        PostRequest request = OkGo.post(StoragePaths.getApiUrl() + "client/v3_check_update");
        request.tag(this);
        request.upJson(jsonObject);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UpdateEntity updateEntity = null;
                try {
                    updateEntity = new Gson().fromJson(response.body(), UpdateEntity.class);
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
                // An unparseable body returns here without posting UrlEvent, unlike the other
                // outcomes.
                if (updateEntity == null) return;
                if (ObjectUtils.isNotEmpty(updateEntity.getCode()) && TextUtils.equals(updateEntity.getCode(), "1")) {
                    int update_code = LocalPrefs.getInstance(MainActivity.this).getInt("update_code");
                    UpdateEntity update_info = updateEntity.getRet_data();
                    // Shows when the stored code is below the server version, when nothing is
                    // stored (0), or when forceUpdate is "true". Example: stored 12 and server
                    // "13" shows the dialog and stores 13; the next launch finds 13 < 13 false and
                    // skips it unless forced.
                    if (update_code < Integer.valueOf(update_info.getVersion()) || update_code == 0 || update_info.getForceUpdate().equals("true")) {
                        LocalPrefs.getInstance(MainActivity.this).putInt("update_code", Integer.valueOf(update_info.getVersion()));
                        ActivityNavigator.showUpdateDialog(MainActivity.this, update_info, true);
                    }
                    // Set to true for every code "1" reply, even when the dialog was skipped.
                    LocalPrefs.getInstance(MainActivity.this).putBoolean("update_show", true);
                } else {
                    UserApi.getVipDiscount(new BaseCallback<BaseResponse<VipDiscountEntity>>() {
                        @Override
                        public void onSucc(final BaseResponse<VipDiscountEntity> result) {
                            // The discount dialog is posted 300 ms later; a failed discount
                            // request shows nothing.
                            handler.postDelayed(new VipDiscountRunnable(MainActivity.this, result), 300);
                        }

                        @Override
                        public void onFail(ApiException e) {
                        }
                    }, MainActivity.this);
                    LocalPrefs.getInstance(MainActivity.this).putBoolean("update_show", false);
                }
                // Posted after both branches and in onError, so whatever listens for UrlEvent
                // hears it once per parsed or failed check.
                EventBus.getDefault().post(new UrlEvent("1"));
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LocalPrefs.getInstance(MainActivity.this).putBoolean("update_show", false);
                EventBus.getDefault().post(new UrlEvent("1"));
            }
        });
    }

    /**
     * Zero means the first back press always falls into the toast branch.
     */
    private long lastBackPressTime = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CountEvent event) {
        // A count of 996 asks for the verification check instead of a tab change; any other count
        // is used as a tab and page index.
        if (event.getCount() == 996) {
            if (TextUtils.equals(constraint, "true") && TextUtils.equals(LocalPrefs.getInstance(this).getString("verified_status"), "false")) {
                ActivityNavigator.showVerifiedDialog(MainActivity.this, constraint);
            }
        } else {
            mCtlMainBottom.setCurrentTab(event.getCount());
            mCvpMainTop.setCurrentItem(event.getCount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PathEvent event) {
        // Only the path "ok" leads to login, and this activity then finishes.
        if (event.getPath().equals("ok")) {
            ActivityNavigator.startLogin(this);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && KeyEvent.ACTION_DOWN == event.getAction()) {
            // Example: a press at t shows the toast; a second press at t+1500 ms exits, while one
            // at t+2500 ms shows the toast again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.showToasts(getResources().getString(R.string.tips_exit_out));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // City and line fields are blanked and written to cache before the process ends,
                // so the next launch starts without them.
                UserModel.getInstance().setCityName("");
                UserModel.getInstance().setLineType("");
                UserModel.getInstance().setLineStatic("");
                UserModel.getInstance().writeToCache();
                finish();
                System.exit(0);
            }
            // Back key-downs are always consumed here; other keys go to the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads the outer fragments list and mMainTxts; the page count comes from fragments, so
     * mMainTxts must be at least as long for getPageTitle.
     */
    private final class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return mMainTxts[position];
        }

        @Override
        public final Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment for
            // that position yet, so the prebuilt instance is used only in that case.
            return fragments.get(position);
        }
    }
}
