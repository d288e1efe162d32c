/*
 * Hosts the three-tab main screen and starts BeatService. On creation it also clears the "count"
 * preferences, may show an expiry dialog, checks for an update, and sends app-log reports through
 * OkGo: type "1" only on first launch and type "2" every time. EventBus events later reopen the
 * expiry dialog or switch to the second tab. The back key needs two presses within two seconds,
 * and the second press stops the proxy and the service and ends the process.
 */
package com.jalrelor.shuidi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.utils.AppUtils;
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
import com.jalrelor.shuidi.event.ExpireEvent;
import com.jalrelor.shuidi.event.RefreshEvent;
import com.jalrelor.shuidi.manager.AccountManager;
import com.jalrelor.shuidi.manager.SessionManager;
import com.jalrelor.shuidi.model.BaseModel;
import com.jalrelor.shuidi.model.UpdateEntity;
import com.jalrelor.shuidi.service.BeatService;
import com.jalrelor.shuidi.ui.dialog.AppUpdateDialogFragment;
import com.jalrelor.shuidi.ui.dialog.ExpireDialog;
import com.jalrelor.shuidi.ui.fragment.HomeFragment;
import com.jalrelor.shuidi.ui.fragment.MeFragment;
import com.jalrelor.shuidi.ui.fragment.PayFragmentV2;
import com.jalrelor.shuidi.utils.ClientNumProvider;
import com.jalrelor.shuidi.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.proxy.tormedex.SoProxy;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import me.leolin.shortcutbadger.c;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    private FragmentTabHost mTabHost;
    private LayoutInflater mInflater;

    /**
     * onCreate and createTabView read all three arrays by the same index, so they must keep the
     * same length and order: index 0 is HomeFragment, 1 is PayFragmentV2 and 2 is MeFragment.
     */
    private int[] mTabIcons = new int[]{R.drawable.main_tab_homes, R.drawable.main_tab_pays,
            R.drawable.main_tab_mes};
    private final Class[] mTabFragments = new Class[]{HomeFragment.class, PayFragmentV2.class, MeFragment.class};
    private String[] mTabTitles = new String[]{"更换IP", "购买", "个人中心"};
    /**
     * Holds the text view of whichever tab was built last, because each createTabView call
     * overwrites it.
     */
    private TextView mTabTextView;
    private ClientNumProvider mClientNumProvider;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {//4.4开始，设置状态栏透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_main);
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);//一定要用android.R.id.tabhost这个
        mInflater = LayoutInflater.from(this);
        // setup must run before any addTab, and the tab fragments are placed into the
        // R.id.contentPanel container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.contentPanel);

        int count = mTabFragments.length;

        for (int i = 0; i < count; i++) {
            // Each tab's tag is its title from mTabTitles at the same index.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTabTitles[i]).setIndicator(createTabView(i));         //设置
        // 按钮的图片和文字
            mTabHost.addTab(tabSpec, mTabFragments[i], null); // 将fragment添加到TabHost
            mTabHost.getTabWidget().setDividerDrawable(null);//去掉分隔线

        }
        mTabHost.setCurrentTab(0);
        // BeatService is started here and is stopped only in the exit branch of onKeyDown.
        startService(new Intent(this, BeatService.class));

        // This has to be created before the reportAppLog calls below, which read
        // mClientNumProvider.
        mClientNumProvider = new ClientNumProvider(this);

        // The "count" preferences file is emptied every time this screen is created.
        getSharedPreferences("count", Context.MODE_PRIVATE).edit().clear().apply();

        c.a(this);
        checkUpdate();
        // The dialog appears only when a non-empty expire time is stored; an empty value skips it.
        if (AccountManager.getInstance().isExpireSoon()) {
            String expire_time = AccountManager.getInstance().getExpireTime();
            if (!TextUtils.isEmpty(expire_time)) {
                ExpireDialog expireDialog = ExpireDialog.newInstance(expire_time);
                expireDialog.show(getSupportFragmentManager().beginTransaction(), "");
            }
        }
        SessionManager.getInstance().onMainCreated(AppContext.getInstance());
        //App日志
        if (AppSettings.getInstance().isFirstLaunch()) {
            // A first launch sends both reports, type "1" and then type "2"; any later launch
            // sends only "2".
            reportAppLog("1");
        }
        reportAppLog("2");


    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ExpireEvent expireEvent) {
        if (expireEvent.isShowDialog()) {
            // Unlike onCreate, this passes the stored expire time to the dialog without an empty
            // check.
            ExpireDialog expireDialog = ExpireDialog.newInstance(AccountManager.getInstance().getExpireTime());
            expireDialog.show(getSupportFragmentManager().beginTransaction(), "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RefreshEvent refreshEvent) {
        // Index 1 is the PayFragmentV2 tab in mTabFragments.
        mTabHost.setCurrentTab(1);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 给Tab按钮设置图标和文字
     *
     * @param index 从0开始
     * @return View
     */
    private View createTabView(int index) {
        View view = mInflater.inflate(R.layout.tab_content, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
        mTabTextView = (TextView) view.findViewById(R.id.tab_tv);
        imageView.setImageResource(mTabIcons[index]);
        mTabTextView.setText(mTabTitles[index]);
        return view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键回到桌面 销毁进程
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // mLastBackPressTime starts at 0, so the first press always shows the hint and records
            // the time. Example: presses at t and t+1500 ms exit; presses at t and t+2500 ms only
            // show the hint again and reset the timer.
            if (System.currentTimeMillis() - mLastBackPressTime > 2000) {
                ToastUtils.show("");
                Toast.makeText(this, getResources().getString(R.string.tips_exit_out), Toast.LENGTH_SHORT).show();

                mLastBackPressTime = System.currentTimeMillis();
            } else {
                Logger.e("Base关闭服务");

                // Exiting stops the proxy, stops BeatService, finishes the activity, and ends the
                // process with System.exit(0).
                SoProxy.getInstance().stopProxy();
                Intent intent = new Intent(this, BeatService.class);
                stopService(intent);
                finish();
                System.exit(0);

            }

            // Both branches consume the back key-down, so the default back handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long mLastBackPressTime = 0;


    private void checkUpdate() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "open");
        // The server receives the app's version code as a decimal string.
        map.put("version", "" + AppUtils.getAppVersionCode(this, AppContext.getInstance().getPackageName()));
        JSONObject jsonObject = new JSONObject(map);
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(MainActivity.this));
        PostRequest request = OkGo.post(AppContext.getInstance().getBaseUrl() + "client/v3_check_update").tag(this);

        request.upJson(jsonObject.toString());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                handleResponse(s, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            public void handleResponse(String response, Call call, Response response1) {
                Gson gson = new Gson();
                BaseModel baseModel = gson.fromJson(response, BaseModel.class);
                // Only ret "0" with code "1" carries an UpdateEntity; ret "0" with any other code
                // does nothing, and any other ret shows a toast.
                if (baseModel.getRet().equals("0")) {
                    Type type;

                    if (baseModel.getCode().equals("1")) {
                        type = new TypeToken<BaseModel<UpdateEntity>>() {
                        }.getType();
                        BaseModel<UpdateEntity> myModel;

                        try {
                            myModel = gson.fromJson(response, type);
                            UpdateEntity updateEntity = myModel.getData();
                            // The dialog call sits inside the try, so a failed typed parse skips
                            // the dialog.
                            showUpdateDialog(MainActivity.this, updateEntity);

                        } catch (JsonSyntaxException e) {
                            myModel = gson.fromJson(response, BaseModel.class);
                        }

                    }

                } else {
                    ToastUtils.show("出错了");
                }

            }

        });
    }

    public static void showUpdateDialog(FragmentActivity activity, UpdateEntity updateEntity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // The "update" tag lookup prevents a second dialog while one is already attached to the
        // fragment manager.
        if (fm.findFragmentByTag("update") == null) {
            AppUpdateDialogFragment.newInstance(updateEntity).show(fm, "update");
        }
    }

    /**
     * Sends client_num and the given type; both callbacks leave their result unused, so neither
     * outcome changes anything on screen.
     */
    private void reportAppLog(final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("client_num", mClientNumProvider.getClientNum().toString());
        map.put("type", type);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(AppContext.getInstance()));
        PostRequest request = OkGo.post(AppContext.getInstance().getBaseUrl() + "client/app_log").tag(this);
        request.upJson(jsonObject.toString());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                handleResponse(s, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }

            public void handleResponse(String response, Call call, Response response1) {
            }

        });
    }


}
