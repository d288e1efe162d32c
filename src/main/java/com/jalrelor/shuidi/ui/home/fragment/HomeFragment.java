/*
 * Runs the home screen of a proxy client. It picks a line (a server), asks the server whether the
 * account may connect, then starts IvanVpn against that line's address and shows the exit IP and
 * region it gets. Proxy state changes arrive through the IvanListener installed in initView.
 * Disconnects and timeouts post reconnectTask, which either retries, resets the screen, or shows
 * an outline dialog. Boolean fields such as connecting, needRefresh, randomLineMode, staticIp,
 * reconnectPending and userStopped are shared by click handlers, network callbacks, the countdown
 * receiver and EventBus subscribers, and they decide which path runs. Line choices from other
 * screens arrive as EventBus events, and a timer re-checks the account and the network every five
 * minutes.
 */
package com.jalrelor.shuidi.ui.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.api.callback.BaseCallback;
import com.jalrelor.shuidi.api.exception.ApiException;
import com.jalrelor.shuidi.api.remote.SpeedApi;
import com.jalrelor.shuidi.api.remote.UserApi;
import com.jalrelor.shuidi.base.LoadingFragment;
import com.jalrelor.shuidi.event.CodeEvent;
import com.jalrelor.shuidi.event.CountEvent;
import com.jalrelor.shuidi.event.FlagEvent;
import com.jalrelor.shuidi.event.IndexEvent;
import com.jalrelor.shuidi.event.NameEvent;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.model.ModelLine;
import com.jalrelor.shuidi.model.UserModel;
import com.jalrelor.shuidi.model.entity.AboutEntity;
import com.jalrelor.shuidi.model.entity.AdEntity;
import com.jalrelor.shuidi.model.entity.LineEntity;
import com.jalrelor.shuidi.model.entity.LineEvent;
import com.jalrelor.shuidi.model.entity.ProvinceEnetity;
import com.jalrelor.shuidi.model.entity.RandomEvent;
import com.jalrelor.shuidi.model.entity.UserEnetity;
import com.jalrelor.shuidi.model.entity.UserTime;
import com.jalrelor.shuidi.model.entity.WebEntity;
import com.jalrelor.shuidi.service.TimeService;
import com.jalrelor.shuidi.ui.ActivityNavigator;
import com.jalrelor.shuidi.ui.account.activity.ReplacePhoneActivity;
import com.jalrelor.shuidi.ui.line.activity.ProvinceActivity;
import com.jalrelor.shuidi.ui.main.activity.MainActivity;
import com.jalrelor.shuidi.ui.main.dialog.HomeActiveDialogFragment;
import com.jalrelor.shuidi.ui.main.dialog.PackageUpgradeDialogFragment;
import com.jalrelor.shuidi.util.AppInitializer;
import com.jalrelor.shuidi.util.AppInstallUtil;
import com.jalrelor.shuidi.util.CipherUtils;
import com.jalrelor.shuidi.util.CommonUtils;
import com.jalrelor.shuidi.util.LineManager;
import com.jalrelor.shuidi.broadcastreceiver.NetReceiver;
import com.jalrelor.shuidi.util.core.ImageLoader;
import com.jalrelor.shuidi.util.core.ToastUtil;
import com.jalrelor.shuidi.util.language.LocalPrefs;
import com.jalrelor.shuidi.widget.BoLangView;
import com.proxy.ivan.AppProxyManager;
import com.proxy.ivan.IvanError;
import com.proxy.ivan.IvanListener;
import com.proxy.ivan.IvanVpn;
import com.proxy.ivan.core.IvanUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy, so the subscriber methods
 * below only receive events between those two calls. Every network request passes the fragment
 * itself as its tag, which lets OkGo.cancelTag(this) drop all of them at once.
 */
public class HomeFragment extends LoadingFragment {
    /**
     * Takes its text from MainActivity's simple name, and only the connected branch of the proxy
     * listener uses it.
     */
    static final String logTag = MainActivity.class.getSimpleName();

    /**
     * Builds the fragment with an empty argument bundle, so nothing is read from getArguments.
     */
    public static HomeFragment newInstance() {

        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.bolangview)
    BoLangView mBolangView;
    @BindView(R.id.iv_ip_logo)
    ImageView mIvIpLogo;
    @BindView(R.id.ll_ip_success)
    LinearLayout mLlIpSuccess;
    @BindView(R.id.tv_replace_ip)
    TextView mTvReplaceIp;
    @BindView(R.id.tv_replace_address)
    TextView mTvReplaceAddress;
    @BindView(R.id.tv_countdown)
    TextView mTvCountdown;
    @BindView(R.id.iv_ip_start)
    ImageView mIvIpStart;
    @BindView(R.id.ll_ip_break)
    LinearLayout mLlIpBreak;
    @BindView(R.id.iv_change_log)
    ImageView mIvChangeLog;
    @BindView(R.id.ll_ip_reconnect)
    LinearLayout mLlIpReconnect;
    @BindView(R.id.ll_ip_change)
    LinearLayout mLlIpChange;
    @BindView(R.id.rl_ip_start)
    RelativeLayout mRlIpStart;
    @BindView(R.id.tv_line_select)
    TextView mTvLine;
    @BindView(R.id.rl_ip_top)
    RelativeLayout mRlIpTop;
    @BindView(R.id.rl_go_bind_phone)
    RelativeLayout mRlGoBindPhone;
    @BindView(R.id.rl_home_ad)
    RelativeLayout mRlHomeAd;
    @BindView(R.id.iv_weixin_icon)
    ImageView mIvWeixinIcon;
    @BindView(R.id.iv_close_weixin)
    ImageView mIVClose;
    @BindView(R.id.tv_validity_time)
    TextView mTvValidityTime;
    /**
     * Held as a partial wake lock, with no timeout, while the timed reconnect service is switched
     * on; toggleTimeService(false) and onDestroy release it.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Non-null while toggleTimeService considers the countdown running, and
     * toggleTimeService(true) uses it as a guard against registering a second receiver.
     */
    private CountDownReceiver countDownReceiver;
    /**
     * Only created on API 24 and above, which is why onDestroy checks it for null before
     * unregistering.
     */
    private NetReceiver networkReceiver;

    int lineId;
    /**
     * userInfo and userTime come from two separate requests, and the bind-phone banner is only
     * decided once both have arrived.
     */
    UserEnetity userInfo;
    UserTime userTime;

    LineEntity currentLine;

    /**
     * Seconds since the epoch, set when the proxy reports connected. startProxy2 resets it to 0,
     * and LineManager.saveLineInfo receives it as a decimal string.
     */
    long connectTime;
    /**
     * The exit IP last shown. ipCheckRunnable compares a new proxy IP against it to tell whether a
     * switch actually changed the address.
     */
    private String currentIp;
    /**
     * Counts consecutive checks in which the address stayed the same or was private, and goes back
     * to 0 once the third is reached.
     */
    private int checkCount;
    /**
     * The server address the next startProxy2 call uses; it is set by line selection, by
     * getRandLine or by LineEvent.
     */
    String remoteIp = "";
    private String pendingLine = "";
    /**
     * Set to false for three minutes after a manual connect from the change button. While it is
     * false, handleDisconnect shows a toast instead of the outline dialog.
     */
    private boolean lineAvailable = true;
    /**
     * When true, a new line is requested from the server (or drawn from provinceLines) before
     * connecting; when false, currentLine or remoteIp is reused.
     */
    private boolean needRefresh = true;
    /**
     * Holds the result of getIsp and, together with statusLogPending, decides whether
     * updateProxyIp sends the status log.
     */
    boolean ispSupported;
    /**
     * The value "2" marks a line delivered by LineEvent together with a modelLine; updateProxyIp
     * reports its use once and then clears the field.
     */
    private String lineType = "";
    /**
     * Sent to getRandLine as is_static. staticIp is separate: when it is true, the displayed IP is
     * the line's own address and private-IP switching is skipped.
     */
    private boolean staticLine = false;
    private boolean staticIp = false;
    /**
     * Set to true by updateProxyIp once the proxy is connected. The break button, the end of a
     * countdown and the disconnect handling set it back to false, and while it is true the line
     * picker is refused.
     */
    private boolean connecting = false;
    private boolean proxyRestarting = false;
    private boolean connectEnabled = true;
    /**
     * These two flags decide whether updateProxyIp sends a one-off status log and whether its
     * status is "1" or "2"; both are cleared after sending.
     */
    private boolean sendOnlineFlag = false;
    private boolean statusLogPending = false;
    /**
     * Counts how often the activity dialog has been shown. It is raised before the show, so the
     * dialog appears at most once per fragment instance.
     */
    int tencentAdShown = 0;

    /**
     * The support contact number from getAbout, also stored in LocalPrefs under "app_kefu". The
     * customer button uses it.
     */
    String kefuQq;

    /**
     * Replaced by the getHomeAD result. Entries whose place is 1 drive the banner and its click.
     */
    List<AdEntity> homeAds = new ArrayList<>();

    Gson gson = new Gson();

    /**
     * The result of the last checkAccountThenConnect; showConnectingTask does nothing unless it is
     * true.
     */
    private boolean accountEnabled = false;
    /**
     * When set, the next disconnect handled by handleDisconnect (with timed reconnect off) calls
     * reconnect instead of showing the outline dialog.
     */
    private boolean reconnectPending = false;
    /**
     * In timed reconnect mode, reconnectAttempts counts plain retries (up to 3) and
     * errorReconnectCount counts retries with a fresh line after those (up to 3). updateProxyIp
     * resets both on every successful connect.
     */
    private int reconnectAttempts = 0;
    private int errorReconnectCount = 0;
    /**
     * Only incremented and logged when a countdown ends.
     */
    private long countdownRounds = 1;
    private boolean countingDown = false;

    /**
     * The value given to timeService.start. It starts at 30 and is re-read from UserModel each
     * time a connection is made in timed mode.
     */
    private int reconnectInterval = 30;

    private TimeService timeService;

    /**
     * Set by the break button. While it is true, the countdown receiver ignores broadcasts;
     * handleDisconnect clears it and only resets the screen.
     */
    private boolean userStopped = false;
    /**
     * True when connecting should draw a random server from provinceLines, the server list of a
     * province entry set by applyLine.
     */
    private boolean randomLineMode;
    private List<LineEntity> provinceLines;
    /**
     * A daemon timer that runs IpCheckTask after one second and then every 300000 ms, which is
     * five minutes.
     */
    protected Timer ipCheckTimer;
    protected IpCheckTask ipCheckTask;
    /**
     * Static, so it is shared by all instances. It allows a single outline dialog until the change
     * button sets it back to true.
     */
    private static boolean outlineDialogEnabled = true;
    private Timer connectTimer;
    private TimerTask connectTask;
    private Animation rotateAnimation;
    private ModelLine modelLine;

    private static int reconnectDelay = 20 * 1000;
    /**
     * Static count of consecutive failed reachability probes in checkNetwork; it is reset to 0 on
     * success or when it reaches 3.
     */
    private static int networkFailCount = 0;

    /**
     * Once bound, keeps the TimeService instance and calls its onStartCommand directly with an
     * empty intent. toggleTimeService(true) binds it and toggleTimeService(false) unbinds it.
     */
    ServiceConnection timeServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("activity---->", "已断开Service");

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("activity---->", "已绑定到Service");
            timeService = ((TimeService.TimeBinder) service).getService();
            Intent intent = new Intent();
            timeService.onStartCommand(intent, 0, 0);
        }
    };

    /**
     * Acts as a watchdog: it is posted 15 seconds after each connect attempt in reconnect and
     * checkAccountThenConnect. The listener removes it when the proxy reports disconnected,
     * connected or timed out, so it only stops the proxy if none of those arrive in time.
     */
    Runnable stopProxyTask = new Runnable() {
        @Override
        public void run() {
            Log.e("1111", "00000000");
            IvanVpn.getInstance().stopProxy();
        }
    };

    /**
     * Posted one second after a disconnect or timeout and removed when the proxy reports
     * connecting or connected, so a quick recovery cancels the disconnect handling.
     */
    Runnable reconnectTask = this::handleDisconnect;

    /**
     * Runs one second after switchProxyAndCheck. If the proxy is no longer running, it does
     * nothing.
     */
    private Runnable ipCheckRunnable = () -> {
        if (!IvanVpn.getInstance().isRunning()) {
            return;
        }
        String proxyIp = IvanVpn.getInstance().getProxyedIP();
        // The proxy still reports the old or a private address: switch again, at most three times
        if (TextUtils.equals(currentIp, proxyIp) || isPrivateIp(proxyIp)) {
            // Example for a dynamic line: three checks in a row that return the old address lead
            // to switches after the first and second, and after the third checkCount goes back to
            // 0 and the address is passed on to updateProxyIp. A static line skips switching and
            // goes straight to updateProxyIp on the first check.
            checkCount++;
            if (checkCount < 3 && !staticIp) {
                switchProxyAndCheck();
            } else {
                checkCount = 0;
                updateProxyIp();
                if (staticIp) {
                    if (mTvReplaceIp != null) {
                        mTvReplaceIp.setText(currentLine.getIp());
                    }
                    if (mTvReplaceAddress != null) {
                        mTvReplaceAddress.setText(currentLine.getProvince() + " " + currentLine.getCity());
                    }

                }
            }
        } else {
            updateProxyIp();
        }
    };
    /**
     * Handles two message codes: 10001 treats the line as having no network (stops the proxy,
     * cancels requests tagged "getIP" and clears the labels), and 10002 runs
     * checkAccountThenConnect again. onPause removes all of its callbacks and messages.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 10001) {
                stopConnectAnimation();
                IvanVpn.getInstance().stopProxy();
                connecting = false;
                connectEnabled = false;
                ToastUtil.showToasts("该线路无网络，请更换线路");
                OkGo.getInstance().cancelTag("getIP");
                if (mTvReplaceIp != null) {
                    mTvReplaceIp.setText("");
                }
                if (mTvReplaceAddress != null) {
                    mTvReplaceAddress.setText("");
                }
            } else if (msg.what == 10002) {
                checkAccountThenConnect();
            }
            return true;
        }
    });

    /**
     * Posted three minutes after a manual connect to set lineAvailable back to true; the change
     * button removes any earlier copy before posting it again.
     */
    private Runnable resetOutlineTask = () -> lineAvailable = true;

    /**
     * Turns on the immersive status bar, registers for events, creates the per-app proxy manager
     * on Lollipop and above, and initialises LineManager with the device's local IP address. It
     * then registers the connectivity receiver and syncs the proxy status flag.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.gyf.barlibrary.ImmersionBar.with(getActivity()).statusBarDarkFont(false).fitsSystemWindows(true).init();
        EventBus.getDefault().register(this);

        if (AppProxyManager.isLollipopOrAbove) {
            new AppProxyManager(getContext());
        }
        LineManager.init(getActivity(), CipherUtils.getLocalIpAddress());
        // From API 24 on, receivers declared in the manifest no longer get CONNECTIVITY_ACTION, so
        // the receiver is registered at runtime and kept for onDestroy to unregister.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            networkReceiver = new NetReceiver();
            getActivity().registerReceiver(networkReceiver, filter);
        }

        // setStatus receives true only when UserModel's outline value is 1; startProxy2 applies
        // the same mapping again before every start.
        IvanVpn.getInstance().setStatus(UserModel.getInstance().getIsOutLine() == 1);
    }

    /**
     * Posted two seconds after reconnect. It repeats the connect part of checkAccountThenConnect's
     * success path without a new account check, relying on accountEnabled from the last check. It
     * picks one of three sources: a random server from provinceLines, a new line from getRandLine,
     * or the current line.
     */
    private Runnable showConnectingTask = new Runnable() {
        @Override
        public void run() {
            mTvReplaceAddress.setVisibility(View.VISIBLE);
            mIvChangeLog.setVisibility(View.GONE);
            mTvReplaceIp.setVisibility(View.VISIBLE);
            mTvReplaceAddress.setVisibility(View.VISIBLE);
            mIvChangeLog.setVisibility(View.GONE);
            mTvCountdown.setVisibility(View.GONE);
            mTvReplaceAddress.setText("");
            mTvCountdown.setText("");
            if (accountEnabled) {
                if (needRefresh || currentLine == null) {
                    if (randomLineMode && ObjectUtils.isNotEmpty(provinceLines)) {
                        SecureRandom random = new SecureRandom();
                        // nextInt(size) gives a uniform index from 0 to size - 1; with four
                        // servers it picks one of indexes 0 to 3.
                        remoteIp = provinceLines.get(random.nextInt(provinceLines.size())).getIp();
                        startProxy2(remoteIp);
                        return;
                    }

                    // The province-random case has already returned here, so randomLineMode can
                    // only still be true when provinceLines is empty; in that case the request
                    // asks for a non-static line.
                    staticLine = !randomLineMode;

                    Map<String, String> random = new HashMap<>();
                    random.put("session_id", AccountModel.getInstance().getSessionId());
                    random.put("platform", "android");
                    random.put("is_static", "" + staticLine);
                    random.put("is_ordinary_line", "true");
                    SpeedApi.getRandLine(random, new BaseCallback<BaseResponse<LineEntity>>() {
                        @Override
                        public void onSucc(BaseResponse<LineEntity> object) {
                            // The returned line replaces currentLine. Its id is parsed as an int,
                            // and Integer.valueOf throws NumberFormatException if the id is not
                            // numeric.
                            currentLine = object.data;
                            remoteIp = currentLine.getIp();
                            lineId = Integer.valueOf(currentLine.getId());
                            mTvReplaceAddress.setText("");
                            showConnecting();
                            startProxy2(remoteIp);
                        }

                        @Override
                        public void onFail(ApiException e) {
                            // With timed reconnect on, a failed line request falls back to a
                            // province list cached as JSON in "3_false.txt" under the storage
                            // path; if that file is missing, it reuses currentLine. An empty file,
                            // an empty list or a province without servers starts nothing. With
                            // timed reconnect off, the default BaseCallback handling runs.
                            if (UserModel.getInstance().isReconnect()) {
                                LogUtils.e("LLLLLLLLL   Error");
                                SecureRandom random = new SecureRandom();

                                String readPath = CommonUtils.getStoragePath(getActivity()) + "/3_false.txt";
                                if (FileUtils.isFile(readPath)) {
                                    String data = FileIOUtils.readFile2String(readPath);
                                    if (ObjectUtils.isNotEmpty(data)) {
                                        List<ProvinceEnetity> province = gson.fromJson(data, new TypeToken<List<ProvinceEnetity>>() {
                                        }.getType());
                                        if (!province.isEmpty()) {
                                            // A province and one of its servers are drawn
                                            // uniformly; a province without servers starts nothing.
                                            int index = random.nextInt(province.size());
                                            if (ObjectUtils.isNotEmpty(province.get(index).getServList())) {
                                                int index2 = random.nextInt(province.get(index).getServList().size());
                                                currentLine = province.get(index).getServList().get(index2);
                                                showConnecting();
                                                startProxy2(currentLine.getIp());
                                            }
                                        }
                                    }
                                } else {
                                    if (ObjectUtils.isNotEmpty(currentLine)) {
                                        showConnecting();
                                        startProxy2(currentLine.getIp());
                                    }
                                }
                            } else
                                super.onFail(e);
                        }

                        @Override
                        public void onError(Response response) {
                            // Applies the same fallback to the onError path of BaseCallback.
                            if (UserModel.getInstance().isReconnect()) {
                                LogUtils.e("LLLLLLLLL   Error");
                                SecureRandom random = new SecureRandom();
                                String readPath = CommonUtils.getStoragePath(getActivity()) + "/3_false.txt";
                                if (FileUtils.isFile(readPath)) {
                                    String data = FileIOUtils.readFile2String(readPath);
                                    if (ObjectUtils.isNotEmpty(data)) {
                                        List<ProvinceEnetity> province = gson.fromJson(data, new TypeToken<List<ProvinceEnetity>>() {
                                        }.getType());
                                        if (!province.isEmpty()) {
                                            int index = random.nextInt(province.size());
                                            if (ObjectUtils.isNotEmpty(province.get(index).getServList())) {
                                                int index2 = random.nextInt(province.get(index).getServList().size());
                                                currentLine = province.get(index).getServList().get(index2);
                                                showConnecting();
                                                startProxy2(currentLine.getIp());
                                            }
                                        }
                                    }
                                } else {
                                    if (ObjectUtils.isNotEmpty(currentLine)) {
                                        showConnecting();
                                        startProxy2(currentLine.getIp());
                                    }
                                }
                            } else
                                super.onError(response);
                        }
                    }, HomeFragment.this);

                } else {
                    // A pinned line (needRefresh false) connects again to its own IP.
                    mTvReplaceAddress.setText("");
                    remoteIp = currentLine.getIp();
                    startProxy2(remoteIp);
                }
            }
        }
    };

    /**
     * Each time the fragment becomes visible, it checks the account silently and fetches the
     * user's time and full details in parallel. Both callbacks run the same banner test, so
     * whichever arrives second, with both fields set, decides it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            checkAccountSilently();
            UserApi.getUserInfo(new BaseCallback<BaseResponse<UserTime>>() {
                @Override
                public void onSucc(BaseResponse<UserTime> object) {
                    userTime = object.data;
                    if (mRlGoBindPhone != null && userInfo != null && userTime != null) {
                        // The banner shows when there is no phone number and the VIP type is not
                        // 1, and UserModel's VIP type is then stored as "". For example, an empty
                        // phone with VIP type 2 shows the banner, while a stored phone hides it
                        // and stores "1".
                        if (TextUtils.isEmpty(userInfo.getPhone()) && userTime.getVipType() != 1) {
                            mRlGoBindPhone.setVisibility(View.VISIBLE);
                            UserModel.getInstance().setVipType("");

                        } else {
                            mRlGoBindPhone.setVisibility(View.GONE);
                            UserModel.getInstance().setVipType("1");

                        }
                    }
                    // Splitting on a space and keeping element 0 leaves only the date part of an
                    // expire time written as "date time"; the same part is cached in AccountModel.
                    mTvValidityTime.setText(String.format("%s到期", userTime.getExpireTime().split(" ")[0]));
                    AccountModel.getInstance().setDay(userTime.getExpireTime().split(" ")[0]);
                    AccountModel.getInstance().writeToCache();

                }
            }, this);
            UserApi.getUserAll(new BaseCallback<BaseResponse<UserEnetity>>() {
                @Override
                public void onSucc(BaseResponse<UserEnetity> object) {

                    userInfo = object.data;
                    if (mRlGoBindPhone != null && userInfo != null && userTime != null) {
                        if (TextUtils.isEmpty(userInfo.getPhone()) && userTime.getVipType() != 1) {
                            mRlGoBindPhone.setVisibility(View.VISIBLE);
                            UserModel.getInstance().setVipType("");

                        } else {
                            mRlGoBindPhone.setVisibility(View.GONE);
                            UserModel.getInstance().setVipType("1");

                        }
                    }


                    // The dialog is shown only if the user info asks for it, it has not been shown
                    // yet, and no fragment tagged "type" exists. The upgrade dialog uses the same
                    // tag, so the two never stack.
                    if (userInfo.getShow_tencent_ad() == 1 && tencentAdShown == 0) {
                        tencentAdShown++;
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            Fragment ad = fragmentManager.findFragmentByTag("type");
                            if (ad == null) {
                                HomeActiveDialogFragment.newInstance().show(fragmentManager, "type");
                            }
                        }
                    }

                }
            }, this);
            // The ISP query only runs while connecting is false.
            if (!connecting) {
                SpeedApi.getIsp(new BaseCallback() {
                    @Override
                    public void onSucc(Object object) {
                        ispSupported = true;
                    }

                    @Override
                    public void onFail(ApiException e) {
                        ispSupported = false;
                    }
                }, this);
            }
        }

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Adds the status bar height as a top margin to the top bars, sets which apps the proxy
     * excludes, loads the home banner and restores the saved line. It then installs the proxy
     * state listener, loads the contact number, starts the timed reconnect service if it is
     * enabled, and schedules IpCheckTask.
     */
    @Override
    protected final void initView(View contentView) {
        super.initView(contentView);

        int statusHeight = -1;
        // The dimension is looked up by name in the "android" package; if it is not found,
        // statusHeight stays -1 and is used as the margin.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlGoBindPhone.getLayoutParams();
        layoutParams.setMargins(0, statusHeight, 0, 0);
        mRlGoBindPhone.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mRlIpTop.getLayoutParams();
        layoutParams2.setMargins(0, statusHeight, 0, 0);
        mRlIpTop.setLayoutParams(layoutParams2);


        SpeedApi.excludeShield(new BaseCallback() {
            @Override
            public void onSucc(Object object) {
                // On success, the proxy is told to leave a fixed comma-separated list of four
                // packages outside it; on failure, the empty string excludes none.
                IvanVpn.getInstance().setDisAllowedPackages("com.tencent.mm,com.tencent.mobileqq,com.eg.android.AlipayGphone,com.ss.android.ugc.aweme");
            }

            @Override
            public void onFail(ApiException e) {
                IvanVpn.getInstance().setDisAllowedPackages("");
            }
        }, this);

        Map<String, String> data = new HashMap<>();
        data.put("type", "index");
        // Requests ads of type "index". Every entry with place 1 makes the banner visible and
        // loads its image into the same ImageView.
        UserApi.getHomeAD(data, new BaseCallback<BaseResponse<List<AdEntity>>>() {
            @Override
            public void onSucc(BaseResponse<List<AdEntity>> object) {
                homeAds = object.data;
                if (ObjectUtils.isNotEmpty(homeAds)) {

                    for (int i = 0; i < homeAds.size(); i++) {
                        if (homeAds.get(i).getPlace() == 1) {

                            mRlHomeAd.setVisibility(View.VISIBLE);
                            ImageLoader.displayByUrl(getActivity(), homeAds.get(i).getImgUrl(), mIvWeixinIcon);
                        }
                    }
                }
            }
        }, this);

        // Restores the line saved in UserModel; applyLine then sets the label and the mode flags
        // from it.
        currentLine = UserModel.getInstance().getmLine();
        if (ObjectUtils.isNotEmpty(currentLine))
            applyLine(currentLine);

        IvanVpn.getInstance().setProxyListener(new IvanListener() {

            @Override
            public void proxyState(int status, IvanError errorType) {
                switch (status) {
                    // State 0 means disconnected: it records the close time and schedules
                    // handleDisconnect one second later, first removing any earlier copy so only
                    // one is pending.
                    case 0:
                        Log.e(getTag(), "已断开");
                        handler.removeCallbacks(stopProxyTask);
                        LineManager.updateCloseTime();
                        handler.removeCallbacks(reconnectTask);
                        handler.postDelayed(reconnectTask, 1000);
                        break;
                    // State 1 means connecting: it cancels a pending handleDisconnect but leaves
                    // the 15-second stop watchdog running.
                    case 1:
                        Log.e(getTag(), "连接中。。。");
                        handler.removeCallbacks(reconnectTask);
                        break;
                    // State 2 means connected: it cancels both pending tasks, stores the connect
                    // time in whole seconds (the division drops milliseconds) and reads the exit
                    // IP through updateProxyIp 500 ms later.
                    case 2:
                        Log.e(getTag(), "已连接");
                        handler.removeCallbacks(stopProxyTask);
                        handler.removeCallbacks(reconnectTask);
                        Log.e(logTag, "已连接");
                        connectTime = System.currentTimeMillis() / 1000;
                        handler.postDelayed(() -> updateProxyIp(), 500);
                        break;

                    case 3:
                        Log.e(getTag(), "断开中");
                        break;
                    // State 4 means timeout and follows the disconnect path without updating the
                    // close time; state 3 only logs.
                    case 4:
                        Log.e(getTag(), "超时");
                        handler.removeCallbacks(stopProxyTask);
                        handler.removeCallbacks(reconnectTask);
                        handler.postDelayed(reconnectTask, 1000);
                        break;
                }
            }
        });

        LineManager.reportLineUsage();

        // The contact number is fetched only while the field is still null, which is once per
        // fragment instance.
        if (kefuQq == null) {
            UserApi.getAbout(new BaseCallback<BaseResponse<AboutEntity>>() {
                @Override
                public void onSucc(BaseResponse<AboutEntity> object) {
                    AboutEntity about = object.data;
                    kefuQq = about.getQq();
                    LocalPrefs.getInstance(getContext()).putString("app_kefu", kefuQq);
                }
            }, this);

        }
        if (UserModel.getInstance().isReconnect())
            toggleTimeService(true);
        // The true argument makes the timer thread a daemon. IpCheckTask therefore runs on that
        // thread, not on the main thread.
        this.ipCheckTimer = new Timer(true);
        this.ipCheckTask = new IpCheckTask();
        this.ipCheckTimer.schedule(this.ipCheckTask, 1000L, 300000L);

    }

    /**
     * Switching on returns at once if a receiver is already registered. Otherwise it takes a
     * partial wake lock without a timeout (hence the suppressed lint), binds TimeService and
     * registers for the tick action and the end action. Switching off releases, unregisters, stops
     * and unbinds in that order.
     */
    @SuppressLint({"InvalidWakeLockTag", "WakelockTimeout"})
    private void toggleTimeService(boolean on) {
        if (on) {
            AppInitializer.log("定时切换设置");
            if (countDownReceiver != null) {
                return;
            }

            PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "myservice");
                wakeLock.acquire();
            }

            Intent bindIntent = new Intent(getActivity(), TimeService.class);
            getActivity().bindService(bindIntent, timeServiceConnection, Context.BIND_AUTO_CREATE);
            countDownReceiver = new CountDownReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.jalrelor.shuidi.action.inner");
            filter.addAction("com.jalrelor.shuidi.action.end");
            getActivity().registerReceiver(countDownReceiver, filter);
        } else {
            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }
            if (countDownReceiver != null) {
                getActivity().unregisterReceiver(countDownReceiver);
                countDownReceiver = null;
            }
            if (timeService != null) {
                timeService.stop();
            }
            getActivity().unbindService(timeServiceConnection);
            timeService = null;
        }
    }

    /**
     * Asks the proxy for a new exit, then checks the result one second later through
     * ipCheckRunnable.
     */
    private void switchProxyAndCheck() {
        IvanVpn.getInstance().switchProxy();
        handler.postDelayed(ipCheckRunnable, 1000L);

    }

    // True for 10.x, 100.x, 192.168.x and 172.16.x to 172.31.x addresses
    private static boolean isPrivateIp(String localIp) {
        if (!localIp.startsWith("10.") && !localIp.startsWith("100.") && !localIp.startsWith("192.168")) {
            boolean result = false;
            for (int i = 16; i < 32; i++) {
                result = localIp.startsWith("172." + i + ".");
                if (result) {

                    break;
                }
            }

            return result;
        }

        return true;
    }

    /**
     * Called once the proxy is connected and again after switch checks. It shows a placeholder,
     * then overwrites it with the real exit IP and region, marks the connection as up, resets the
     * retry counters, restarts the countdown and sends any pending logs. If the new address is
     * private, it switches again.
     */
    private void updateProxyIp() {
        stopConnectAnimation();
        handler.removeMessages(10001);
        stopConnectAnimation();
        if (mTvReplaceIp != null) {

            mTvReplaceIp.setText("参考归属地:正在获取中...");
            mTvReplaceIp.setVisibility(View.VISIBLE);
        }
        if (mTvReplaceAddress != null) {
            mTvReplaceAddress.setText("");
            mTvReplaceAddress.setVisibility(View.VISIBLE);
        }
        if (mIvChangeLog != null)
            mIvChangeLog.setVisibility(View.GONE);
        if (mLlIpBreak != null)
            mLlIpBreak.setVisibility(View.VISIBLE);

        connecting = true;
        countingDown = true;
        reconnectAttempts = 0;
        errorReconnectCount = 0;
        // The countdown restarts on every successful connect, with the interval re-read from
        // UserModel; this only happens while the service is bound.
        if (UserModel.getInstance().isReconnect() && timeService != null) {
            reconnectInterval = UserModel.getInstance().getReconnect();
            timeService.start(reconnectInterval);
        }
        if (ispSupported && statusLogPending) {

            String transfer = "1";
            String status = "";
            // The status is "1" when sendOnlineFlag is set and "2" otherwise. Both flags are
            // cleared before sending, so the log goes out once per setting.
            status = sendOnlineFlag ? "1" : "2";
            statusLogPending = false;
            sendOnlineFlag = false;

            Map<String, String> data = new HashMap<>();
            data.put("status", status);
            data.put("transfer", transfer);
            SpeedApi.sendLog(data, new BaseCallback() {
                @Override
                public void onSucc(Object object) {
                }

                @Override
                public void onFail(ApiException e) {

                }
            }, this);
        }
        // Only lines from LineEvent with type "2" report use history. lineType is cleared first,
        // so later reconnects to the same line do not report again. The "0" fields are fixed, and
        // the type and line id come from modelLine.
        if (lineType.equals("2")) {
            lineType = "";
            Map<String, String> map = new HashMap<>();
            map.put("ip_area", "0");
            map.put("ip_expire", "0");
            map.put("ip_used", "0");
            map.put("type", modelLine.getModelType());
            map.put("city_list", "0");
            map.put("ip", remoteIp);
            map.put("line_id", modelLine.getLineId());

            UserApi.sendUseHistory(map, new BaseCallback() {
                @Override
                public void onSucc(Object object) {
                }
            }, this);

            mLlIpReconnect.setVisibility(View.GONE);
        }

        // A static line displays its configured IP rather than the address the proxy reports.
        if (staticIp) {
            currentIp = currentLine.getIp();
        } else {
            currentIp = IvanVpn.getInstance().getProxyedIP();
        }
        if (mTvReplaceIp != null) {
            mTvReplaceIp.setText(currentIp);
        }
        if (mTvReplaceAddress != null) {
            mTvReplaceAddress.setText(currentLine.getProvince() + " " + currentLine.getCity());
        }

        // Saves the line, the exit IP and the connect time in seconds as a string.
        LineManager.saveLineInfo(currentLine, currentIp, connectTime + "");

        // A private exit address on a dynamic line starts the switch-and-check loop through
        // ipCheckRunnable.
        if (isPrivateIp(currentIp) && !staticIp) {
            switchProxyAndCheck();
        }

    }

    /**
     * Only stops the service countdown and hides its label; the receiver and the wake lock stay as
     * they are.
     */
    private void stopCountdown() {
        if (timeService != null) {
            timeService.stop();
        }
        mTvCountdown.setText("");
        mTvCountdown.setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_line_change, R.id.ll_ip_reconnect, R.id.ll_ip_change, R.id.ll_ip_break,
            R.id.ll_to_tc, R.id.rl_feedback, R.id.rl_customer, R.id.rl_go_bind_phone, R.id.tv_help,
            R.id.iv_del, R.id.rl_home_ad, R.id.iv_close_weixin})
    public void onClick(View view) {
        switch (view.getId()) {
            // The line picker is refused while connected or while the proxy runs. Before opening
            // it, every pending handler callback and message is dropped, including the reconnect
            // and the watchdog.
            case R.id.ll_line_change:
                if (connecting || IvanVpn.getInstance().isRunning()) {
                    ToastUtil.showToasts("选择线路请先断开当前连接");
                } else {
                    handler.removeCallbacksAndMessages(null);
                    Intent intent = new Intent(getActivity(), ProvinceActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.rl_home_ad:
                // Every loaded ad with place 1 goes to the click handler. If no ads are loaded, it
                // posts CountEvent(1), as the ll_to_tc button does.
                if (ObjectUtils.isNotEmpty(homeAds)) {
                    for (int i = 0; i < homeAds.size(); i++) {
                        if (homeAds.get(i).getPlace() == 1) {
                            ActivityNavigator.handleAdClick(getActivity(), homeAds.get(i));
                        }
                    }
                } else {
                    EventBus.getDefault().post(new CountEvent(1));
                }
                break;
            case R.id.iv_close_weixin:
                mRlHomeAd.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_ip_break:
                // userStopped makes the coming disconnect callback only reset the screen.
                // Cancelling by the fragment tag drops every request started here, and
                // showBreakState stops the proxy.
                userStopped = true;
                connecting = false;
                LineManager.updateCloseTime();
                OkGo.getInstance().cancelTag(this);
                IvanVpn.getInstance().setStatus(false);
                showBreakState();
                stopCountdown();
                break;
            case R.id.ll_ip_change:
                // Re-allows one outline dialog for the failure that may follow this attempt.
                outlineDialogEnabled = true;
                // Connected and running: it changes the exit in place. Random mode reconnects
                // through HomeFragmentRefreshTask after 10 ms with reconnectPending set; other
                // modes switch the exit after 300 ms.
                if (connecting && IvanVpn.getInstance().isRunning()) {
                    LineManager.updateCloseTime();
                    LineManager.uploadLineInfo(null, null);
                    showConnecting();
                    stopCountdown();
                    if (mTvReplaceIp != null) {
                        mTvReplaceIp.setText("");
                    }
                    if (mTvReplaceAddress != null) {
                        mTvReplaceAddress.setText("");
                    }
                    if (randomLineMode) {
                        reconnectPending = true;
                        handler.postDelayed(new HomeFragmentRefreshTask(this), 10);
                    } else {
                        handler.postDelayed(() -> switchProxyAndCheck(), 300);
                    }
                } else {
                    if (IvanVpn.getInstance().getStatus()) {
                        IvanVpn.getInstance().setStatus(false);
                    }
                    // A fresh connect marks the line as unproven for three minutes. It disables
                    // the button, which stopConnectAnimation enables again, clears the stop flag
                    // and runs the account check before connecting.
                    lineAvailable = false;
                    handler.removeCallbacks(resetOutlineTask);
                    handler.postDelayed(resetOutlineTask, 3 * 60 * 1000);
                    showConnecting();
                    OkGo.getInstance().cancelTag(this);
                    connectEnabled = true;
                    userStopped = false;
                    mLlIpChange.setEnabled(false);
                    checkAccountThenConnect();
                }
                break;
            case R.id.ll_ip_reconnect:
                // Sets reconnectPending, then stops the proxy through showBreakState. The
                // resulting disconnect reaches handleDisconnect, which calls reconnect when timed
                // reconnect is off.
                reconnectPending = true;
                LineManager.updateCloseTime();
                showBreakState();
                break;
            case R.id.tv_help:
                ActivityNavigator.openWeb(getActivity(), new WebEntity("", AccountModel.getInstance().getHelpUrl()));
                break;
            case R.id.rl_feedback:
                ActivityNavigator.openWeb(getActivity(), new WebEntity("", AccountModel.getInstance().getFeedbackUrl()));
                break;
            case R.id.rl_customer:
                // Opens a chat with kefuQq when the chat client is installed and the number is
                // known. Without the client, it copies a known number to the clipboard, and
                // otherwise asks for the client to be installed. With the client installed and no
                // number, nothing happens.
                if (AppInstallUtil.isQQInstalled(getActivity())) {
                    String url;
                    if (!TextUtils.isEmpty(kefuQq)) {
                        url = "mqqwpa://im/chat?chat_type=wpa&uin=" + kefuQq + "&version=1";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                } else {
                    if (ObjectUtils.isNotEmpty(kefuQq)) {
                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText(null, kefuQq));
                        ToastUtil.showToasts("QQ号已复制");
                    } else {
                        ToastUtil.showToasts("请安装QQ客户端");
                    }
                }
                break;
            case R.id.rl_go_bind_phone:
                Intent intent1 = new Intent(getActivity(), ReplacePhoneActivity.class);
                Bundle b = new Bundle();
                // Reads userInfo, which only getUserAll sets.
                b.putString("phone", userInfo.getPhone());
                b.putString("name", userInfo.getUsername());
                intent1.putExtras(b);
                startActivity(intent1);
                break;
            case R.id.ll_to_tc:
                EventBus.getDefault().post(new CountEvent(1));
                break;
            case R.id.iv_del:
                mRlGoBindPhone.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Switches the screen to the stopped state and stops the proxy. The listener then gets state
     * 0, which runs handleDisconnect.
     */
    private void showBreakState() {
        connectEnabled = false;
        mTvLine.setEnabled(true);

        mLlIpBreak.setVisibility(View.GONE);
        mLlIpChange.setVisibility(View.VISIBLE);
        mTvReplaceIp.setText("");
        mTvReplaceIp.setVisibility(View.GONE);
        mTvReplaceAddress.setText("");
        mTvReplaceAddress.setVisibility(View.GONE);
        mIvChangeLog.setVisibility(View.VISIBLE);
        stopConnectAnimation();

        IvanVpn.getInstance().stopProxy();
    }


    /**
     * Arms the 15-second stop watchdog and only goes further when the last account check
     * succeeded. When idle, it shows a connecting text and runs showConnectingTask two seconds
     * later. When connected with a VPN interface up, it stops the proxy with reconnectPending set,
     * so handleDisconnect calls this method again with connecting false.
     */
    private void reconnect() {
        AppInitializer.log("111");

        handler.removeCallbacks(stopProxyTask);
        handler.postDelayed(stopProxyTask, 15 * 1000);
        if (accountEnabled) {
            if (!connecting) {
                connectEnabled = true;
                mTvReplaceIp.setVisibility(View.VISIBLE);
                mTvReplaceIp.setText("正在连接...");
                handler.removeCallbacks(showConnectingTask);
                handler.postDelayed(showConnectingTask, 2000);
            } else {

                connectEnabled = false;
                if (CommonUtils.isVpnConnected()) {

                    reconnectPending = true;
                    IvanVpn.getInstance().stopProxy();
                } else {
                    // Connected in the fields but with no VPN interface up, so there is no
                    // disconnect callback to wait for; the screen is reset and the connect is
                    // scheduled directly.
                    resetConnectUi();
                    mTvReplaceIp.setVisibility(View.VISIBLE);
                    mTvReplaceIp.setText("正在连接...");
                    handler.removeCallbacks(showConnectingTask);
                    handler.postDelayed(showConnectingTask, 2000);
                }
            }
        }
    }

    /**
     * Receives the TimeService countdown, and every broadcast is ignored while the user has
     * stopped the proxy. A tick shows the seconds left from "countdown_time", or -1 if the extra
     * is missing. The end of a countdown starts a new exit.
     */
    public class CountDownReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (userStopped) {
                return;
            }
            if ("com.jalrelor.shuidi.action.inner".equals(action)) {
                int time = intent.getIntExtra("countdown_time", -1);
                if (mTvCountdown.getVisibility() != View.VISIBLE) {
                    OkGo.getInstance().cancelTag(this);
                    mTvCountdown.setVisibility(View.VISIBLE);
                }
                countingDown = true;
                mTvCountdown.setText(Html.fromHtml("将于<font color='#dd3e3f'>" + time + "</font>秒后重新连接"));

            } else if ("com.jalrelor.shuidi.action.end".equals(action)) {
                Log.e("shijianshijian", "倒计时结束     " + countdownRounds);
                countingDown = false;
                mTvCountdown.setText("");
                mTvCountdown.setVisibility(View.GONE);
                countdownRounds++;
                connecting = false;
                connectEnabled = false;
                stopCountdown();
                if (mTvReplaceIp != null) {
                    mTvReplaceIp.setText("正在连接...");
                }
                if (mTvReplaceAddress != null) {
                    mTvReplaceAddress.setText("");
                }

                showConnecting();
                // When a new line is wanted, stopping the proxy leads through state 0 to
                // handleDisconnect, which in timed mode calls reconnect; updateProxyIp reset
                // reconnectAttempts to 0, so the first retry is allowed. A pinned line instead
                // uploads its info and switches the exit in place after 500 ms.
                if (needRefresh) {
                    LineManager.updateCloseTime();
                    IvanVpn.getInstance().setStatus(false);
                    IvanVpn.getInstance().stopProxy();
                } else {
                    LineManager.updateCloseTime();
                    LineManager.uploadLineInfo(null, currentLine);
                    handler.postDelayed(() -> switchProxyAndCheck(), 500);
                }
            }
        }
    }

    /**
     * Cancels the connect timer, if one exists, when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (connectTimer != null) {
            connectTimer.cancel();
            connectTask.cancel();
            connectTimer.purge();
        }
    }

    /**
     * Runs on the daemon timer thread every five minutes: a silent account check followed by a
     * reachability probe.
     */
    protected final class IpCheckTask extends TimerTask {
        @Override
        public final void run() {

            checkAccountSilently();

            checkNetwork();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops every pending runnable and message, including the delayed reconnect, the watchdog
        // and the three-minute reset of lineAvailable.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        // The close time is recorded before anything is torn down. The try block means an
        // exception in one step skips the remaining steps, and the exception is logged instead of
        // crashing.
        LineManager.updateCloseTime();
        super.onDestroy();
        stopConnectAnimation();
        handler.removeMessages(10002);
        try {
            EventBus.getDefault().unregister(this);
            if (mBolangView != null)
                mBolangView.stopAnimation();
            if (ipCheckTimer != null) {
                ipCheckTimer.cancel();
                ipCheckTimer = null;
            }

            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }
            if (CommonUtils.isVpnConnected()) {
                IvanVpn.getInstance().stopProxy();
            }

            if (timeService != null) {
                timeService.stop();
                getActivity().unbindService(timeServiceConnection);
            }
            if (countDownReceiver != null) {
                getActivity().unregisterReceiver(countDownReceiver);
            }

            if (networkReceiver != null) {
                getActivity().unregisterReceiver(networkReceiver);
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e.getMessage());
        }
    }

    /**
     * Puts the screen into the idle state with the change button enabled; any exception is logged
     * and swallowed.
     */
    private void resetConnectUi() {
        try {

            mLlIpChange.setEnabled(true);
            mTvReplaceIp.setVisibility(View.GONE);
            mTvReplaceAddress.setVisibility(View.GONE);
            mIvChangeLog.setVisibility(View.VISIBLE);
            mLlIpChange.setVisibility(View.VISIBLE);
            mLlIpBreak.setVisibility(View.GONE);
            mTvCountdown.setText("");
            mTvCountdown.setVisibility(View.GONE);
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e.getMessage());
        }
    }


    /**
     * An empty address only shows a toast. Otherwise the connect time is cleared, the status flag
     * is re-synced, and the proxy starts on port 3000 of the address (host becomes "host:3000")
     * with the username from UserModel and the password from AccountModel.
     */
    private void startProxy2(String address) {
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToasts("请选择线路");
            return;
        }
        connectTime = 0;
        IvanVpn.getInstance().setStatus(UserModel.getInstance().getIsOutLine() == 1);

        IvanVpn.getInstance().startProxy(address + ":3000", UserModel.getInstance().getUsername(), AccountModel.getInstance().getPassword());
    }

    /**
     * Arms the 15-second stop watchdog, then sends the encrypted session token. On failure it
     * marks the account as disabled, restores the idle controls and stops the proxy, showing the
     * upgrade dialog when the message equals the recharge-first string and a toast otherwise. On
     * success it picks a line as showConnectingTask does.
     */
    private void checkAccountThenConnect() {
        handler.removeCallbacks(stopProxyTask);
        handler.postDelayed(stopProxyTask, 15 * 1000);
        Map<String, String> params = new HashMap<>();
        params.put("token", CipherUtils.encrypt(AccountModel.getInstance().getSessionId()));
        params.put("platform", "android");
        SpeedApi.checkAccountEnable(params, new BaseCallback() {
            @Override
            public void onFail(ApiException e) {
                accountEnabled = false;
                connectEnabled = false;
                mLlIpChange.setEnabled(true);
                mTvReplaceIp.setVisibility(View.GONE);
                mTvReplaceAddress.setVisibility(View.GONE);
                mIvChangeLog.setVisibility(View.VISIBLE);

                if (TextUtils.equals(e.getErrMsg(), getString(R.string.use_ling_recharge_first))) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();

                        Fragment fragment = fragmentManager.findFragmentByTag("type");
                        if (fragment == null) {
                            PackageUpgradeDialogFragment.newInstance().show(fragmentManager, "type");
                        }
                    }
                    stopConnectAnimation();
                    IvanVpn.getInstance().stopProxy();
                } else {
                    ToastUtil.showToasts(e.getErrMsg());
                    stopConnectAnimation();
                    IvanVpn.getInstance().stopProxy();
                }
            }

            @Override
            public void onSucc(Object object) {
                accountEnabled = true;
                mTvReplaceIp.setVisibility(View.VISIBLE);
                mTvReplaceAddress.setVisibility(View.VISIBLE);
                mIvChangeLog.setVisibility(View.GONE);
                mTvCountdown.setVisibility(View.GONE);
                mTvReplaceAddress.setText("");
                mTvCountdown.setText("");
                if (needRefresh || currentLine == null) {
                    if (randomLineMode && ObjectUtils.isNotEmpty(provinceLines)) {
                        SecureRandom random = new SecureRandom();
                        remoteIp = provinceLines.get(random.nextInt(provinceLines.size())).getIp();
                        startProxy2(remoteIp);
                        return;
                    }
                    staticLine = !randomLineMode;
                    Map<String, String> random = new HashMap<>();
                    random.put("session_id", AccountModel.getInstance().getSessionId());
                    random.put("platform", "android");
                    random.put("is_static", "" + staticLine);
                    random.put("is_ordinary_line", "true");
                    SpeedApi.getRandLine(random, new BaseCallback<BaseResponse<LineEntity>>() {
                        @Override
                        public void onSucc(BaseResponse<LineEntity> object) {
                            currentLine = object.data;
                            remoteIp = currentLine.getIp();
                            lineId = Integer.valueOf(currentLine.getId());
                            mTvReplaceAddress.setText("");
                            showConnecting();
                            startProxy2(remoteIp);
                        }

                        @Override
                        public void onFail(ApiException e) {
                            if (UserModel.getInstance().isReconnect()) {
                                LogUtils.e("LLLLLLLLL   Error");
                                SecureRandom rand = new SecureRandom();

                                String readPath = CommonUtils.getStoragePath(getActivity()) + "/3_false.txt";
                                if (FileUtils.isFile(readPath)) {
                                    String data = FileIOUtils.readFile2String(readPath);
                                    if (ObjectUtils.isNotEmpty(data)) {
                                        List<ProvinceEnetity> provinces = gson.fromJson(data, new TypeToken<List<ProvinceEnetity>>() {
                                        }.getType());
                                        if (!provinces.isEmpty()) {
                                            int index = rand.nextInt(provinces.size());
                                            if (ObjectUtils.isNotEmpty(provinces.get(index).getServList())) {
                                                int index2 = rand.nextInt(provinces.get(index).getServList().size());
                                                currentLine = provinces.get(index).getServList().get(index2);
                                                showConnecting();
                                                startProxy2(currentLine.getIp());
                                            }
                                        }
                                    }
                                } else {
                                    if (ObjectUtils.isNotEmpty(currentLine)) {
                                        showConnecting();
                                        startProxy2(currentLine.getIp());
                                    }
                                }
                            } else
                                super.onFail(e);
                        }

                        @Override
                        public void onError(Response response) {
                            if (UserModel.getInstance().isReconnect()) {
                                LogUtils.e("LLLLLLLLL   Error");
                                SecureRandom rand = new SecureRandom();
                                String readPath = CommonUtils.getStoragePath(getActivity()) + "/3_false.txt";
                                if (FileUtils.isFile(readPath)) {
                                    String data = FileIOUtils.readFile2String(readPath);
                                    if (ObjectUtils.isNotEmpty(data)) {
                                        List<ProvinceEnetity> province = gson.fromJson(data, new TypeToken<List<ProvinceEnetity>>() {
                                        }.getType());
                                        if (!province.isEmpty()) {
                                            int index = rand.nextInt(province.size());
                                            if (ObjectUtils.isNotEmpty(province.get(index).getServList())) {
                                                int index2 = rand.nextInt(province.get(index).getServList().size());
                                                currentLine = province.get(index).getServList().get(index2);
                                                showConnecting();
                                                startProxy2(currentLine.getIp());
                                            }
                                        }
                                    }
                                } else {
                                    if (ObjectUtils.isNotEmpty(currentLine)) {
                                        showConnecting();
                                        startProxy2(currentLine.getIp());
                                    }
                                }
                            } else
                                super.onError(response);
                        }
                    }, HomeFragment.this);
                } else {
                    mTvReplaceAddress.setText("");
                    // A type "2" line keeps the remoteIp set by LineEvent instead of currentLine's
                    // IP.
                    if (!TextUtils.equals(lineType, "2")) {
                        remoteIp = currentLine.getIp();
                    }
                    startProxy2(remoteIp);
                }
            }
        }, this);
    }

    /**
     * Sends the same account check as checkAccountThenConnect, but both overridden callbacks are
     * empty, so the result changes no state here.
     */
    private void checkAccountSilently() {
        Map<String, String> params = new HashMap<>();
        params.put("token", CipherUtils.encrypt(AccountModel.getInstance().getSessionId()));
        params.put("platform", "android");
        SpeedApi.checkAccountEnable(params, new BaseCallback() {
            @Override
            public void onFail(ApiException e) {
            }

            @Override
            public void onSucc(Object object) {
            }
        }, this);
    }

    /**
     * Reloads and starts the rotate animation on the start icon each time it is called, and
     * cancels any connect timer.
     */
    final void showConnecting() {
        mTvReplaceIp.setText("正在连接...");
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_start);
        mIvIpStart.startAnimation(rotateAnimation);
        if (connectTimer != null) {
            connectTimer.cancel();
            connectTimer = null;
        }
        if (connectTask != null) {
            connectTask.cancel();
            connectTask = null;
        }
    }

    /**
     * Cancels the connect timer and re-enables both buttons. The null checks let it run when the
     * views are not bound.
     */
    private void stopConnectAnimation() {
        if (connectTimer != null) {
            connectTimer.cancel();
            connectTimer = null;
        }
        if (connectTask != null) {
            connectTask.cancel();
            connectTask = null;
        }
        if (mLlIpReconnect != null) mLlIpReconnect.setEnabled(true);
        if (mLlIpChange != null) mLlIpChange.setEnabled(true);
        if (mIvIpStart != null) mIvIpStart.clearAnimation();
        if (mBolangView != null)
            mBolangView.stopAnimation();
    }

    /**
     * Pins the chosen line (needRefresh false) and stores its city label, address, id and type.
     * Only type "2" connects at once, using the model line carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LineEvent lineEvent) {

        needRefresh = false;
        mTvLine.setText(lineEvent.getCity());
        remoteIp = lineEvent.getRemoteIp();
        lineId = lineEvent.getId();
        lineType = lineEvent.getType();
        com.orhanobut.logger.Logger.e("类型：" + remoteIp);
        if (TextUtils.equals(lineType, "2")) {
            modelLine = lineEvent.getModelLine();
            checkAccountThenConnect();
        }

    }

    /**
     * A plain line entity is applied as a non-static request choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LineEntity lineEntity) {

        staticLine = false;
        applyLine(lineEntity);
    }

    /**
     * Turns the timed reconnect service on or off; turning it off also clears the countdown label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagEvent flagEvent) {

        toggleTimeService(flagEvent.getFlag());
        if (!flagEvent.getFlag())
            stopCountdown();
    }

    /**
     * A province entry with servers switches to random mode, draws one server as currentLine,
     * takes remoteIp from the province entry itself and labels it with the province name plus a
     * mix suffix. A province without servers only updates needRefresh, staticIp and provinceLines.
     * A single line is random and refreshing when its name contains the nationwide-mix marker, and
     * pinned otherwise.
     */
    private void applyLine(LineEntity lineEntity) {

        if (lineEntity.isProvince()) {

            needRefresh = true;
            staticIp = false;
            provinceLines = lineEntity.getServList();
            String province = lineEntity.getProvince();
            if (ObjectUtils.isNotEmpty(provinceLines)) {
                randomLineMode = true;
                SecureRandom random = new SecureRandom();
                currentLine = lineEntity.getServList().get(random.nextInt(lineEntity.getServList().size()));
                remoteIp = lineEntity.getIp();
                mTvLine.setText(province + "混拨");
            }
        } else {
            if (lineEntity.getName().contains("全国混拨")) {
                randomLineMode = true;
                needRefresh = true;
            } else {
                randomLineMode = false;
                needRefresh = false;
            }
            // staticIp is true only for the exact string "true"; null or any other value gives
            // false.
            staticIp = TextUtils.equals(lineEntity.getIs_static(), "true");
            mTvLine.setText(lineEntity.getName());
            currentLine = lineEntity;
        }
    }

    /**
     * Leaves province-random mode. A new line is requested when the event is random, and the
     * static flag comes from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RandomEvent randomEvent) {
        if (randomEvent.isChangeTitle())
            mTvLine.setText("随机选择");
        staticLine = randomEvent.isStatic();
        staticIp = false;
        randomLineMode = false;
        needRefresh = randomEvent.isRandom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(IndexEvent indexEvent) {

        if (indexEvent.getIndex() == 1) {
            // Posts CountEvent(1) one second later through a new Handler on the main thread, where
            // this subscriber runs.
            new Handler().postDelayed(() -> EventBus.getDefault().post(new CountEvent(1)), 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodeEvent codeEvent) {
        // Code 998 clears the status flag and stops the proxy; any other code sets the flag to
        // true only when it equals 1.
        if (codeEvent.getCode() == 998) {
            IvanVpn.getInstance().setStatus(false);
            IvanVpn.getInstance().stopProxy();
        } else {
            IvanVpn.getInstance().setStatus(codeEvent.getCode() == 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NameEvent nameEvent) {

        // Uploads the current line's info only when the name is "1" and the proxy is not running.
        if (TextUtils.equals(nameEvent.getName(), "1") && !IvanVpn.getInstance().isRunning()) {
            LineManager.uploadLineInfo(null, currentLine);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // For request code 1985, OK reconnects to the current line's IP if there is one, and a
        // cancel stops the countdown and shows the stopped state.
        if (requestCode == 1985) {
            if (resultCode == Activity.RESULT_OK) {
                if (currentLine != null) {
                    remoteIp = currentLine.getIp();
                    startProxy2(remoteIp);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {

                stopCountdown();
                showBreakState();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Probes reachability on a new thread with 500 ms connect and read timeouts. A success resets
     * networkFailCount. A failure probes again at once, so three failures in a row lead to the
     * dialog within one call. For example, fail, fail, fail shows it, while fail, success, fail
     * starts counting again from 1.
     */
    public final void checkNetwork() {// 创建线程来运行

        // Each call starts a new thread, and a failure calls checkNetwork again from inside it, so
        // one failing run can use up to three threads.
        new Thread(() -> {
            try {
                URL url = new URL(AppContext.getInstance().getString(R.string.net_check_url));
                URLConnection connection = url.openConnection();
                connection.setConnectTimeout(500);
                connection.setReadTimeout(500);
                InputStream stream = connection.getInputStream();
                // 当前有网络

                networkFailCount = 0;
                AppInitializer.log("有网");
                stream.close();
                return;
            } catch (MalformedURLException e1) {
                com.orhanobut.logger.Logger.e(e1.getMessage());
            } catch (IOException e2) {
                com.orhanobut.logger.Logger.e(e2.getMessage());
            }
            // 当前无网络
            AppInitializer.log("没有网");
            networkFailCount++;
            // On the third failure the count resets. The dialog only shows when timed reconnect is
            // off, it is still allowed and the outline value is non-zero; a value of 1 chooses the
            // device-offline message and any other the change-line message.
            if (networkFailCount == 3) {
                networkFailCount = 0;
                if (!UserModel.getInstance().isReconnect()) {
                    if (outlineDialogEnabled && UserModel.getInstance().getIsOutLine() != 0) {

                        outlineDialogEnabled = false;

                        ActivityNavigator.showOutLineDialog(getActivity(), UserModel.getInstance().getIsOutLine() == 1 ? "线路无网络，该设备网络已断开" : "线路无网络，请更换其他线路", UserModel.getInstance().getIsOutLine());
                    }
                }
            } else {
                checkNetwork();
            }
        }).start();

    }

    /**
     * First uploads the line info and stops the countdown. A user stop only resets the screen. In
     * timed mode with the service bound, it retries. Otherwise it marks the connection down and
     * either reconnects for a pending request or shows one outline dialog.
     */
    private void handleDisconnect() {
        LineManager.uploadLineInfo(null, currentLine);
        stopCountdown();
        try {
            countingDown = false;

            if (userStopped) {
                userStopped = false;
                resetConnectUi();
                return;
            }

            if (UserModel.getInstance().isReconnect() && timeService != null) {

                timeService.stop();

                AppInitializer.log("1111");
                if (!userStopped) {
                    AppInitializer.log("lianjie   " + reconnectAttempts + "    " + errorReconnectCount);

                    // Example after a successful connect: failures one to three retry with the
                    // same choice, and failures four to six retry with a fresh line when error
                    // reconnect is enabled. The seventh failure retries nothing, because
                    // errorReconnectCount has reached 3.
                    if (reconnectAttempts < 3) {
                        errorReconnectCount = 0;
                        reconnectAttempts += 1;
                        reconnect();
                    } else if (UserModel.getInstance().isErrorReconnect() && errorReconnectCount < 3
                    ) {

                        errorReconnectCount += 1;
                        needRefresh = true;
                        reconnect();
                    }
                    userStopped = false;
                }
                return;
            }

            AppInitializer.log("已断开");
            connecting = false;

            stopConnectAnimation();
            resetConnectUi();
            // Outside timed mode, a pending reconnect from the reconnect button or from reconnect
            // itself is used here once and then cleared.
            if (reconnectPending && !UserModel.getInstance().isReconnect()) {
                reconnectPending = false;
                AppInitializer.log("11111");
                reconnect();
                return;
            }
            if (!UserModel.getInstance().isReconnect() && outlineDialogEnabled) {

                outlineDialogEnabled = false;

                // Within three minutes of a manual connect, the flag is cleared and the proxy
                // stopped if a VPN is in use, and a toast replaces the dialog. Because
                // outlineDialogEnabled is already false, later disconnects show nothing until the
                // change button sets it again.
                if (!lineAvailable) {
                    if (IvanVpn.getInstance().getStatus()) {
                        IvanVpn.getInstance().setStatus(false);
                    }
                    if (IvanUtil.isVpnUsed()) {
                        IvanVpn.getInstance().stopProxy();
                    }
                    ToastUtil.showToasts("该线路无网络，请更换线路");
                    return;
                }
                ActivityNavigator.showOutLineDialog(getActivity(), UserModel.getInstance().getIsOutLine() == 1 ? "线路无网络，该设备网络已断开" : "线路无网络，请更换其他线路", UserModel.getInstance().getIsOutLine());
            }
        } catch (Exception e3) {
            com.orhanobut.logger.Logger.e(e3.getMessage());
        }

    }


}
