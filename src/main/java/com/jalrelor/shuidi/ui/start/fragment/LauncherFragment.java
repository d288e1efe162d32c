/*
 * Runs the splash-screen start sequence: permissions, server address lookup, app init, then login
 * or navigation. initView first checks a saved "user_permission" value; unless it is 1, it shows a
 * dialog and waits for a CountEvent before asking for permissions. After the permission step,
 * requestDomainList fetches the entries of DOMAINS in turn. It pulls a hex block from between two
 * markers, decrypts it into a '|'-separated host list, saves the list and starts InitPresenter.
 * onComplete schedules InitRunnable one second later, which calls back into checkLogin; onDismiss
 * and onResult then move to the main or login screen.
 */
package com.jalrelor.shuidi.ui.start.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindArray;
import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.base.LoadingFragment;
import com.jalrelor.shuidi.common.BaseUrlManager;
import com.jalrelor.shuidi.event.CountEvent;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.presenters.InitPresenter;
import com.jalrelor.shuidi.presenters.LoginPresenter;
import com.jalrelor.shuidi.presenters.view.ActionListener;
import com.jalrelor.shuidi.presenters.view.ResultListener;
import com.jalrelor.shuidi.ui.ActivityNavigator;
import com.jalrelor.shuidi.ui.main.dialog.OpenNotifacationDialog;
import com.jalrelor.shuidi.util.CipherUtils;
import com.jalrelor.shuidi.util.core.ToastUtil;
import com.jalrelor.shuidi.util.language.LocalPrefs;
import com.yanzhenjie.permission.AndPermission;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LauncherFragment extends LoadingFragment implements ActionListener, ResultListener {

    @BindView(R.id.iv_start)
    ImageView mIvStart;

    /**
     * Filled by the binding from R.array.base_url; domainIndex selects the entry now being tried.
     */
    @BindArray(R.array.base_url)
    String[] DOMAINS;
    /**
     * Index into DOMAINS; raised by one on each failure and reset to 0 by retryFromFirstDomain.
     */
    private int domainIndex = 0;
    private List<String> hostList;
    private InitPresenter initPresenter;
    private int initialIndex = 1;
    private LoginPresenter loginPresenter;

    public static LauncherFragment newInstance() {
        Bundle args = new Bundle();
        LauncherFragment fragment = new LauncherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected final void initView(View view) {
        super.initView(view);
        this.initPresenter = new InitPresenter(this);
        ImmersionBar.with(this.activity).statusBarDarkFont(true).init();
        this.loginPresenter = new LoginPresenter(this);
        // Any value other than 1 takes this path and returns without asking for permissions;
        // onMessage restarts the flow later.
        if (LocalPrefs.getInstance(getContext()).getInt("user_permission") != 1) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                // The "type" tag check keeps a second dialog from being shown while one is already
                // attached.
                if (supportFragmentManager.findFragmentByTag("type") == null) {
                    OpenNotifacationDialog
                      .newInstance()
                      .show(supportFragmentManager, "type");
                }
            }
            return;
        }
        requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.READ_PHONE_STATE);
    }

    private void requestPermissions(String... permissions) {
        // Both callbacks run the same request with the current domainIndex, so domain lookup goes
        // ahead whichever one fires.
        AndPermission.with(this)
          .runtime()
          .permission(permissions)
          .onGranted(granted -> requestDomainList(DOMAINS[domainIndex]))
          .onDenied(denied -> requestDomainList(DOMAINS[domainIndex]))
          .start();
    }

    private void requestDomainList(String domain) {
        ((GetRequest) OkGo.get(domain + "?t=" + System.currentTimeMillis())
        .tag("base"))
        .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String content = response.body();
                String startStr = "5B2D3E";
                String endStr = "3C2D5D";
                // The end marker is searched only after the start marker, so an end marker earlier
                // in the body is ignored. A null body or a missing marker counts as a failure and
                // moves on to the next domain.
                int startIndex = content == null ? -1 : content.indexOf(startStr);
                int endIndex = startIndex < 0 ? -1 : content.indexOf(endStr, startIndex + startStr.length());
                if (startIndex < 0 || endIndex < 0) {
                    onError(response);
                    return;
                }

                // hexStr still begins with the start marker, which the next line strips; substring
                // leaves out the end marker.
                String hexStr = content.substring(startIndex, endIndex);
                String aimStr = hexStr.substring(6); //去掉 5B 2D 3E

                //将16进制的字符串转化为Decimal
                StringBuilder str = new StringBuilder();
                StringBuilder sb = new StringBuilder();
                try {
                    // Reads two hex digits at a time, and an odd trailing digit is dropped; for
                    // example "4142" yields chars 65 and 66.
                    for(int i=0; i<aimStr.length()-1; i+=2) {
                        String output = aimStr.substring(i, (i + 2));
                        int decimal = Integer.parseInt(output, 16);
                        str.append((char) decimal);
                        sb.append(decimal);
                    }
                } catch (NumberFormatException e) {
                    onError(response);
                    return;
                }
                // The decrypted text is split on '|' into hosts, which are saved before
                // initPresenter.start() runs.
                hostList = Arrays.asList(CipherUtils.decrypt(str.toString()).split("\\|"));
                BaseUrlManager.saveUrls(hostList);
                initPresenter.start();
            }

            @Override
            public void onError(Response<String> response) {
                // Failures walk DOMAINS in order; once the request at index 3 fails, domainIndex
                // becomes 4 and the retry dialog is shown instead of another request.
                domainIndex ++;
                if (domainIndex != 4) {
                    requestDomainList(DOMAINS[domainIndex]);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    // Retry restarts from the first domain; exit ends the process.
                    builder.setTitle("友情提示").setMessage("数据更新中请稍后")
                      .setNegativeButton("重试", new RetryClickListener(LauncherFragment.this))
                      .setPositiveButton("退出", ExitClickListener.exitListener);
                    builder.create().show();
                }
            }
        });
    }

    @Override
    public final void onComplete() {
        // The Handler is created on the calling thread, which must have a Looper; InitRunnable
        // runs after 1000 ms.
        new Handler().postDelayed(new InitRunnable(this), 1000);
    }

    /**
     * Package-private so InitRunnable can call it. With a logged-in account it logs in again with
     * the stored name and password; otherwise it opens the login screen.
     */
    final void checkLogin() {
        if(AccountModel.getInstance().isLogin()){
           //调用登录的接口
            String account = AccountModel.getInstance().getName();
            String pwd = AccountModel.getInstance().getPassword();
            loginPresenter.login(getContext(), account, pwd);
        }else{
            ActivityNavigator.startLogin(getActivity());
        }
    }

    @Override
    public void onDismiss() {
        ActivityNavigator.startMain(getActivity());
    }

    @Override
    public void onResult(int code, String message) {
        ToastUtil.showToasts(message);
        ActivityNavigator.startLogin(getActivity());
    }

    /**
     * Called from RetryClickListener, so the whole domain list is tried again from index 0.
     */
    final void retryFromFirstDomain() {
        domainIndex = 0;
        requestDomainList(DOMAINS[domainIndex]);
    }

    /**
     * Called from ExitClickListener; ends the process outright.
     */
    static final void exitApp() {
        System.exit(0);
    }

    //动态授权返回执行获取数据
    @Subscribe(
      threadMode = ThreadMode.MAIN
    )
    public void onMessage(CountEvent event){
        // Only a count of 1000 resumes the permission request that initView skipped.
        if(event.getCount()  == 1000){
            requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.READ_PHONE_STATE);
        }
    }

    /**
     * True only for a back-key press with ACTION_DOWN; false for the release and for other keys.
     */
    public static boolean isBackKey(int keyCode, KeyEvent event){
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            return true;
        }else{
            return false;
        }
    }
}
