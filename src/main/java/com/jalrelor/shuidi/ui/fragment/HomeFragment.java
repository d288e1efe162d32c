/*
 * Drives the home screen of a SoProxy-based connection client. It loads account, ISP,
 * shield-exclusion and ad data over HTTP with OkGo, takes line choices from clicks and EventBus
 * events, and starts, restarts or stops the proxy. A connect runs onClick → checkAccountEnable →
 * fetchLine → (requestRandomServer or direct) startProxy2, and startConnectingAnimation arms a
 * 20-second timeout. The SoListener set in onActivityCreated then drives the visible state, a
 * countdown of handler messages, one fallback retry through retryProxy, and transfer logging.
 * Shared fields such as nasIp, lineId, agreementType, switching, transferring and the transfer
 * flags must be set before the calls that read them.
 */
package com.jalrelor.shuidi.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.LogUtils;
import com.bumptech.glide.Glide;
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
import com.jalrelor.shuidi.event.IpSelectEvent;
import com.jalrelor.shuidi.event.LineSelectEvent;
import com.jalrelor.shuidi.event.MessageEvent;
import com.jalrelor.shuidi.event.RefreshEvent;
import com.jalrelor.shuidi.helper.UIHelper;
import com.jalrelor.shuidi.manager.AccountManager;
import com.jalrelor.shuidi.manager.ConfigManager;
import com.jalrelor.shuidi.manager.SessionManager;
import com.jalrelor.shuidi.model.BaseModel;
import com.jalrelor.shuidi.model.IpEnetity;
import com.jalrelor.shuidi.model.LineEntity;
import com.jalrelor.shuidi.model.ModelLine;
import com.jalrelor.shuidi.model.UserEnetity;
import com.jalrelor.shuidi.model.WeiXingImageEntity;
import com.jalrelor.shuidi.ui.activity.MainActivity;
import com.jalrelor.shuidi.ui.activity.ProvinceActivity;
import com.jalrelor.shuidi.ui.activity.ReplacePhoneActivity;
import com.jalrelor.shuidi.ui.interfaces.LineSwitchHelper;
import com.jalrelor.shuidi.ui.interfaces.SwitchListener;
import com.jalrelor.shuidi.utils.CryptoUtils;
import com.jalrelor.shuidi.utils.ToastUtils;
import com.jalrelor.shuidi.utils.common.Md5Utils;
import com.jalrelor.shuidi.utils.common.RandomUtils;
import com.proxy.tormedex.SoError;
import com.proxy.tormedex.SoListener;
import com.proxy.tormedex.SoProxy;
import com.proxy.tormedex.SoState;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Keeps its inflated root view across view recreation. The bound layout and the EventBus
 * registration therefore last from the first onCreateView until onDestroy.
 */
public class HomeFragment extends Fragment {

    /**
     * Uses MainActivity's simple name as the tag, so this fragment's log lines appear under that
     * activity's tag.
     */
    private static final String logTag = MainActivity.class.getSimpleName();

    @Bind(R.id.iv_ip_logo)
    ImageView mIvIpLogo;
    @Bind(R.id.rl_weixin)
    RelativeLayout mRlWeiXin;
    @Bind(R.id.iv_close_weixin)
    ImageView mIVClose;
    @Bind(R.id.rl_ip_top)
    RelativeLayout mRlIpTop;
    @Bind(R.id.tv_validity_time)
    TextView mTvValidityTime;
    @Bind(R.id.tv_line_select)
    TextView mTvLine;
    @Bind(R.id.ll_ip_change)
    LinearLayout mLlIpChange;
    @Bind(R.id.tv_replace_ip)
    TextView mTvReplaceIp;
    @Bind(R.id.ll_validity_time)
    LinearLayout mLlValidityTime;
    @Bind(R.id.rl_ip_start)
    RelativeLayout mRlIpStart;
    @Bind(R.id.iv_ip_start)
    ImageView mIvIpStart;
    @Bind(R.id.ll_ip_break)
    LinearLayout mLlIpBreak;
    @Bind(R.id.ll_ip_reconnect)
    LinearLayout mLlIpReconnect;
    @Bind(R.id.ll_ip_success)
    LinearLayout mLlIpSuccess;
    @Bind(R.id.iv_weixin_icon)
    ImageView mIvWeixinIcon;
    @Bind(R.id.iv_home_kefu)
    ImageView mIvHomeKefu;

    @Bind(R.id.tv_replace_address)
    TextView mTvReplaceAddress;
    @Bind(R.id.rl_go_bind_phone)
    RelativeLayout mRlGoBindPhone;

    /**
     * Link from the ad response. A click on rl_weixin opens it only when it is non-empty.
     */
    private String weiXinLink;

    /**
     * Set by loadShieldExclusion: false for ret "0", true for any other ret. Each startProxy2
     * passes it to setDisallowedPackages, and it stays false until that response arrives.
     */
    private boolean shieldExcluded;

    /**
     * True only when dns/get_isp answers ret "0". retryProxy uses it to choose between a second
     * start on the line's proxy address and ending in the disconnected state.
     */
    private boolean ispSupported;


    private boolean isReady = false;
    private int pendingCount = 0;

    /**
     * host:port of the line to connect to. It is filled from a random server, a LineEntity or an
     * IpSelectEvent, and is also sent with the IP lookup and the ip_use_add report.
     */
    private String nasIp = "";
    private boolean isRunning = false;
    /**
     * Set on CONNECTED so the listener's final-disconnect branch reports status 2 only once per
     * connection.
     */
    private boolean connected = false;

    private View rootView;

    // 旋转动画
    private Animation rotateAnimation;

    /**
     * Seconds left before the IP lookup after CONNECTED. The change and reconnect clicks set it to
     * 2, and each 10003 message lowers it by one.
     */
    private int countdown = 0;

    /**
     * 20000 ms between startConnectingAnimation and the 10001 timeout message.
     */
    private static int connectTimeout = 1000 * 20; //连接超时时间设置
    private Timer timer;
    private TimerTask timerTask;
    private String fetchedIp = "";
    /**
     * Text shown while the IP lookup is still running.
     */
    private String statusText = "连接成功";
    /**
     * In queryIpInfo, 1 is sent as agreement "open" and any other value as "ss".
     */
    private int agreementType = 1;
    private int lineId;
    /**
     * When true, fetchLine asks the server for a random line; when false, it connects straight to
     * nasIp.
     */
    private boolean randomLine = true;
    /**
     * "2" marks an IpSelectEvent line carrying a ModelLine. The first CONNECTED clears it so
     * reportIpUse runs once.
     */
    private String lineType = "";
    private ModelLine modelLine;
    private boolean isStatic = false;
    private UserEnetity user;
    private boolean isProxyConnected = false;
    private LineEntity line;
    /**
     * Stops retryProxy from starting a second fallback until a proxy state clears it.
     */
    private boolean transferring = false;
    /**
     * True while a user-started connect or reconnect is in flight. The first DISCONNECTED or
     * FAIILED clears it and calls retryProxy once instead of ending the session.
     */
    private boolean switching = true;
    /**
     * Records whether CONNECTED was seen, sent as "1" or "2" in the status field of the transfer
     * log.
     */
    private boolean transferStatus = false;
    /**
     * Records whether retryProxy started the fallback, sent as the transfer field. postTransferLog
     * resets both flags.
     */
    private boolean transferFlag = false;
    /**
     * Installed in onDestroy so later proxy states no longer touch this fragment's views.
     */
    private static final SoListener IDLE_LISTENER = new SoListener() {
        @Override
        public void proxyState(SoState state, SoError error) {
        }
    };

    /**
     * One handler carries the fragment's delayed work: 10001 is the connect timeout, 10002 re-runs
     * the account check, 10003 is the countdown tick and 10004 retries the IP lookup. Returning
     * true marks every message as handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                // Posted by the timer task. switching is cleared before stopProxy2, so the
                // DISCONNECTED that follows takes the final branch and is not retried.
                case 10001:
                    stopConnectingAnimation();
                    switching = false;
                    stopProxy2();
                    isProxyConnected = false;
                    ToastUtils.show("已超时");
                    mTvLine.setEnabled(true);
                    mTvReplaceIp.setVisibility(View.GONE);
                    break;
                case 10002:
                    checkAccountEnable();
                    break;
                // Example: countdown 2 → the first tick shows 1 and reschedules itself; the next
                // shows 0, logs the transfer and looks up the IP, about three seconds after
                // CONNECTED.
                case 10003:
                    countdown--;
                    mTvReplaceIp.setText("正在获取中... " + countdown);
                    if (countdown > 0) {
                        handler.sendEmptyMessageDelayed(10003, 1000);
                    } else {
                        postTransferLog(transferStatus?"1":"2",transferFlag?"1":"2");
                        queryIpInfo();
                    }
                    break;
                // Posted when the IP lookup fails or parses to null, and repeated every second
                // until a lookup succeeds. Each pass logs again, with flags already reset by the
                // previous log.
                case 10004:
                    postTransferLog(transferStatus?"1":"2",transferFlag?"1":"2");
                    queryIpInfo();
                    break;
            }


            return true;
        }
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Refreshes user info, validity time and ads each time the fragment starts. ISP support is
     * reloaded only while no proxy is connected, so retryProxy sees a fixed value during a
     * session.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadUserInfo();
        refreshValidityTime();
        if (!isProxyConnected) {
            loadIsp();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding, EventBus registration, the status bar inset and the shield request
        // run once per fragment instance because rootView is cached. EventBus rejects a second
        // register of the same subscriber.
        if (rootView==null) {
            rootView = inflater.inflate(R.layout.activity_home, container, false);
            ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            applyStatusBarInset();

            loadShieldExclusion();
        }
        //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Rebinding the reused view restores the fields that onDestroyView cleared through
        // ButterKnife.unbind.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.tv_line_select, R.id.ll_ip_change, R.id.rl_weixin, R.id.ll_ip_break, R.id.rl_go_bind_phone,
            R.id.ll_ip_reconnect, R.id.iv_close_weixin, R.id.iv_home_kefu, R.id.iv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_go_bind_phone:
                Intent mIntent = new Intent(getActivity(), ReplacePhoneActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("phone", user.getPhone());
                mBundle.putString("name", user.getUsername());
                mIntent.putExtras(mBundle);
                startActivity(mIntent);
                break;
            //微信图标点击
            case R.id.rl_weixin:
                if (EmptyUtils.isNotEmpty(weiXinLink) && !weiXinLink.equals("")) {
                    UIHelper.goWebViewIntent(getActivity(), "", weiXinLink);
                }
                break;
            case R.id.iv_del:
                mRlGoBindPhone.setVisibility(View.GONE);
                break;
            //在线客服点击
            case R.id.iv_home_kefu:
                // The service page URL gets the account id, encoded by CryptoUtils, appended as
                // the id parameter.
                String accountId = String.valueOf(AccountManager.getInstance().getAccountId());
                String encodeId = CryptoUtils.encode(accountId);
                UIHelper.goWebViewIntent(getActivity(), "售后服务", AppSettings.getInstance().getConfig().getServiceUrl() + "&id=" + encodeId);
                break;
            case R.id.iv_close_weixin:
                mRlWeiXin.setVisibility(View.INVISIBLE);
                break;
            // Starts a connect. switching=true lets the first failure fall back to retryProxy, and
            // the button stays disabled until stopConnectingAnimation or an error re-enables it.
            // countdown=2 sets the delay before the IP lookup once CONNECTED arrives.
            case R.id.ll_ip_change:
                switching = true;
                mTvReplaceIp.setVisibility(View.VISIBLE);
                //将按钮设置为不可点击状态
                mLlIpChange.setEnabled(false);
                mLlIpChange.setBackground(getActivity().getResources().getDrawable(R.drawable.home_fragment_break_bg));
                countdown = 2;
                checkAccountEnable();
                break;
            case R.id.tv_line_select:
                startActivity(new Intent(getActivity(), ProvinceActivity.class));

                break;
            // User disconnect. switching is cleared first so the DISCONNECTED callback ends the
            // session instead of retrying. The pending countdown is removed so no lookup fires.
            case R.id.ll_ip_break:
                switching = false;
                mTvLine.setEnabled(true);
                mLlIpSuccess.setVisibility(View.GONE);
                mLlIpChange.setVisibility(View.VISIBLE);
                mTvReplaceIp.setVisibility(View.GONE);
                handler.removeMessages(10003);
                stopConnectingAnimation();
                stopProxy2();
                break;
            // Restarts the current SoProxy session with no new account check or server request, so
            // nasIp and line stay unchanged. Removing 10003 keeps the old connection's countdown
            // from overlapping the new one.
            case R.id.ll_ip_reconnect:
                switching = true;
                mTvReplaceIp.setVisibility(View.VISIBLE);
                mLlIpReconnect.setEnabled(false);
                mLlIpChange.setEnabled(false);
                mLlIpChange.setBackground(getActivity().getResources().getDrawable(R.drawable.home_fragment_break_bg));
                handler.removeMessages(10003);
                countdown = 2;
                startConnectingAnimation();
                SoProxy.getInstance().restartProxy();
                break;
        }
    }


    /**
     * Called from the listener on the first DISCONNECTED or FAIILED of a switch. With ISP support
     * it starts once more against line's proxyIp:proxyPort instead of nasIp and sets transferFlag
     * so the log records a transfer. Without it, it logs and shows the disconnected state but
     * reports no status to LineSwitchHelper.
     */
    private void retryProxy() {
        //防止频繁点击换线 导致多次startProxy()
        if (ispSupported) {
            if (!transferring) {
                transferring = true;
                transferFlag = true;
                startProxy2(line.getProxyIp() + ":" + line.getProxyPort());
            }
        } else {
            LogUtils.e("已断开");
            postTransferLog(transferStatus?"1":"2",transferFlag?"1":"2");
            isProxyConnected = false;
            if (connected) {
                connected = false;
            }
            showDisconnectedState();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The helper here is used only for reportStatus: 1 after CONNECTED, 2 on a final
        // disconnect of a live connection, 4 on a final failure.
        final LineSwitchHelper lineSwitchHelper = new LineSwitchHelper(getActivity(), new SwitchListener() {
            @Override
            public void onSwitchStart(String type) {
            }

            @Override
            public void onSwitchEnd(String type) {

            }
        });


        //监听VPN结果
        SoProxy.getInstance().setProxyListener(new SoListener() {
            @Override
            public void proxyState(SoState state, SoError error) {
                switch (state) {
                    case CONNECTING:
                        // VPN connecting(连接中)
                        Log.e(logTag, "连接中...");
                        break;
                    // Schedules the first countdown tick one second out and clears transferring so
                    // a later switch can retry again. For a type "2" line, the IP use is reported
                    // once and the reconnect control hidden.
                    case CONNECTED:
                        // VPN connected(已连接)
                        transferStatus = true;
                        transferring = false;
                        handler.sendEmptyMessageDelayed(10003, 1000);
                        Log.e(logTag, "已连接");
                        showConnectedState();
                        isProxyConnected = true;
                        lineSwitchHelper.reportStatus(lineId, 1, "");
                        connected = true;
                        if (lineType.equals("2")) {
                            lineType = "";
                            reportIpUse(modelLine);
                            mLlIpReconnect.setVisibility(View.GONE);
                        }
                        break;
                    case DISCONNECTING:
                        // VPN disconnecting(断开中)
                        Log.e(logTag, "断开中...");
                        break;
                    case DISCONNECTED:
                        // VPN disconnected(已断开)
                        if (switching) {
                            LogUtils.e("走中转");
                            switching = false;
                            retryProxy();
                        } else {
                            LogUtils.e("已断开");
                            postTransferLog(transferStatus?"1":"2",transferFlag?"1":"2");
                            isProxyConnected = false;
                            transferring = false;
                            if (connected) {
                                lineSwitchHelper.reportStatus(lineId, 2, "");
                                connected = false;
                            }
                            showDisconnectedState();
                        }
                        break;
                    // Same two branches as DISCONNECTED. The final branch also cancels a pending
                    // timeout message and stops the animation, which also cancels the timer, so
                    // 10001 cannot fire afterwards.
                    case FAIILED:
                        if (switching) {
                            switching = false;
                            retryProxy();
                        } else {
                            // VPN connect failed(连接异常断开)
                            isProxyConnected = false;
                            transferring = false;
                            if (error.getCode() != 0) {
                                // Error code(错误码)
                                Log.e(logTag, "code: " + error.getCode() + ", msg: " + error.getMsg());
                            }
                            mTvLine.setEnabled(true);
                            ToastUtils.show("连接超时");
                            lineSwitchHelper.reportStatus(lineId, 4, "");
                            handler.removeMessages(10001);
                            showDisconnectedState();
                            stopConnectingAnimation();
                        }
                        break;
                }
            }
        });


    }

    /**
     * Cancels the timeout timer and clears bound fields; rootView itself is kept for the next
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
            timerTask.cancel();
            timer.purge();
        }

        ButterKnife.unbind(this);
    }

    /**
     * removeCallbacksAndMessages(null) already clears all pending messages, including 10002 and
     * 10003. The proxy listener is detached and the fragment leaves EventBus, but the proxy itself
     * is not stopped here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopConnectingAnimation();
        handler.removeMessages(10003);
        handler.removeMessages(10002);
        handler.removeCallbacksAndMessages(null);
        SoProxy.getInstance().setProxyListener(IDLE_LISTENER);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Hides the change button and shows the success panel, with a placeholder until queryIpInfo
     * fills in the address.
     */
    public void showConnectedState() {
        stopConnectingAnimation();
        mTvReplaceIp.setText("参考归属地:" + "正在获取中... ");
        mTvReplaceIp.setVisibility(View.VISIBLE);
        mLlIpChange.setVisibility(View.GONE);
        mLlIpSuccess.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses showConnectedState and leaves the change button as the only visible action.
     */
    public void showDisconnectedState() {
        mTvReplaceIp.setVisibility(View.GONE);
        mLlIpChange.setVisibility(View.VISIBLE);
        mLlIpSuccess.setVisibility(View.GONE);
    }


    /**
     * Authenticates with the account username and the lowercase MD5 hex of the session token
     * followed by a fixed suffix. An empty address shows a toast and returns without starting.
     */
    private void startProxy2(String nasIp) {
        if (TextUtils.isEmpty(nasIp)) {
            ToastUtils.show("请选择线路");
            return;
        }
        String username = AccountManager.getInstance().getUsername();
        String password = Md5Utils.md5(SessionManager.getInstance().getToken() + "YOUR_PASSWORD_SALT").toLowerCase();

        // The shield flag must be applied before startProxy so the new session uses it.
        SoProxy.getInstance().setDisallowedPackages(shieldExcluded);
        SoProxy.getInstance().startProxy(username, password, nasIp);
    }

    private void stopProxy2() {
        SoProxy.getInstance().stopProxy();
    }


    //去屏弊专用
    private void loadShieldExclusion() {
        // Headers are added to the shared OkGo instance before each request, which is why every
        // request method here repeats this call.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
        PostRequest request = OkGo.<String>post(AppContext.getInstance().getBaseUrl() + "shield/exclude_shield").tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String o, Call call, Response response) {
                parseShieldResponse(o, call, response);
            }

            /**
             * 解析请求屏弊包的返回数据
             */
            public void parseShieldResponse(String o, Call call, Response response) {
                //解析
                Gson gson = new Gson();
                BaseModel baseModel = gson.fromJson(o, BaseModel.class);
                if (baseModel.getRet().equals("0")) {
                    shieldExcluded = false;
                } else {
                    shieldExcluded = true;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.show(e.getMessage());
            }

        });

    }

    //更换线路时判断是否可以换线
    private void checkAccountEnable() {
        // Gate before every connect. ret "0" continues to fetchLine (codes bind and recharge only
        // add a toast). ret "1" with code timeout shows a dialog leading to login. Any other
        // result shows the message and stops the countdown, animation and proxy.
        Map<String, String> params = new HashMap<>();
        params.put("token", CryptoUtils.encrypt(SessionManager.getInstance().getSessionId()));
        params.put("platform", "android");
        JSONObject jsonObject = new JSONObject(params);
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
        ((PostRequest) OkGo.post(AppContext.getInstance().getBaseUrl() + "account/chk_account_enable").tag(this).upJson(jsonObject.toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String o, Call call, Response response) {
                        parseAccountResponse(o, call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network failure re-enables the line picker and the change button so
                        // the user can try again.
                        super.onError(call, response, e);
                        ToastUtils.show(e.getMessage());
                        mTvLine.setEnabled(true);
                        mLlIpChange.setEnabled(true);
                        mLlIpChange.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_white));
                    }

                    /**
                     * 解析account/chk_account_enable请求结果
                     */
                    public void parseAccountResponse(String o, Call call, Response response) {
                        //解析
                        Gson gson = new Gson();
                        BaseModel baseModel = gson.fromJson(o, BaseModel.class);
                        LogUtils.e(o);
                        if (baseModel.getRet().equals("0")) {
                            if (baseModel.getCode().equals("bind")) {
                                ToastUtils.show("绑定手机号送时间哦,骚年快点行动吧!");
                            } else if (baseModel.getCode().equals("recharge")) {
                                ToastUtils.show("我就要离你远去,来续费留住我吧!");
                            } else if (baseModel.getCode().equals("1")) {
                            }
                            //请求服务器的当前线路
                            fetchLine();
                        } else if (baseModel.getRet().equals("1") && baseModel.getCode().equals("timeout")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(baseModel.getMsg());
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    UIHelper.goLoginPage(getActivity());
                                }
                            });
                            builder.show();
                        } else {
                            ToastUtils.show(baseModel.getMsg());
                            //隐藏倒数
                            mTvReplaceIp.setVisibility(View.GONE);
                            handler.removeMessages(10003);
                            //停止旋转动画
                            stopConnectingAnimation();
                            //断开连接
                            stopProxy2();
                        }
                    }
                });
    }

    //获取ISP信息,决定断开后是否走中转
    private void loadIsp() {
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
        PostRequest request = OkGo.<String>post(AppContext.getInstance().getBaseUrl() + "dns/get_isp").tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String o, Call call, Response response) {
                parseIspResponse(o, call, response);
            }

            public void parseIspResponse(String o, Call call, Response response) {
                //解析
                Gson gson = new Gson();
                BaseModel baseModel = gson.fromJson(o, BaseModel.class);
                if (baseModel.getRet().equals("0")) {
                    ispSupported = true;
                } else {
                    ispSupported = false;
                }
            }

        });

    }

    //中转日志数据
    private void postTransferLog(String status, String transfer) {
        transferFlag = false;
        transferStatus = false;
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        // 1：走中转  2：没有走中转
        params.put("transfer", transfer);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
        ((PostRequest) OkGo.post(AppContext.getInstance().getBaseUrl() + "transfer/log").tag(this).upJson(jsonObject))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String o, Call call, Response response) {
                        parseTransferResponse(o, call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    /**
                     * 解析中转信息消息
                     */
                    public void parseTransferResponse(String o, Call call, Response response) {
                    }
                });
    }

    //请求服务当前线路ip
    private void fetchLine() {
        // The line picker stays disabled until a failure, timeout or user disconnect re-enables
        // it.
        mTvLine.setEnabled(false);

        if (randomLine) {
            requestRandomServer();
        } else {
            startConnectingAnimation();
            startProxy2(nasIp);

        }
    }


    /**
     * 请求随机服务器接口
     * 组装请求参数并解析响应结果,还有开始执行动画
     */
    private void requestRandomServer() {
        // Body holds the session id, platform, is_static as "true" or "false" from isStatic, and
        // is_foreign, which defaults to "2" when ConfigManager has none.
        Map<String, String> map = new HashMap<>();
        map.put("session_id", SessionManager.getInstance().getSessionId());
        map.put("platform", "android");
        map.put("is_static", isStatic + "");
        map.put("is_foreign", EmptyUtils.isEmpty(ConfigManager.getInstance().getIsForeign()) ? "2" : ConfigManager.getInstance().getIsForeign());
        JSONObject jsonObject = new JSONObject(map);
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
        ((PostRequest) OkGo.post(AppContext.getInstance().getBaseUrl() + "server/get_rand_srv_new").tag(this).upJson(jsonObject.toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String o, Call call, Response response) {
                        parseRandomServerResponse(o, call, response);
                    }

                    public void parseRandomServerResponse(String o, Call call, Response response) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<BaseModel<LineEntity>>() {
                        }.getType();
                        BaseModel<LineEntity> baseModel;

                        try {
                            baseModel = gson.fromJson(o, type);
                        } catch (JsonSyntaxException e) {
                            // If the typed parse fails, the untyped BaseModel still carries ret
                            // and msg for the error branch.
                            baseModel = gson.fromJson(o, BaseModel.class);
                        }

                        if (baseModel.getRet().equals("0")) {
                            ConfigManager.getInstance().getIsForeign();

                            line = baseModel.getData();
                            nasIp = baseModel.getData().getIp() + ":" + baseModel.getData().getNewPort();
                            lineId = baseModel.getData().getId();
                            // null or any value other than "ss" gives 1; "ss" gives 2.
                            if (baseModel.getData().getAgreeType() == null) {
                                agreementType = 1;
                            }else if (baseModel.getData().getAgreeType().equals("ss")) {
                                agreementType = 2;
                            } else {
                                agreementType = 1;
                            }
                            startConnectingAnimation();
                            startProxy2(nasIp);

                        } else {
                            mTvLine.setEnabled(true);
                            ToastUtils.show(baseModel.getMsg());
                            mLlIpChange.setEnabled(true);
                            mLlIpChange.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_bg_white_checks));
                        }
                    }
                });
    }


    /**
     * Looks up the public IP and its location after connecting. The map passed to CryptoUtils.sign
     * holds the same eight values as the query string, whose user-supplied parts are URL-encoded.
     * A null parse or a network error schedules 10004 to retry one second later.
     */
    public void queryIpInfo() {
        mTvReplaceIp.setText("参考归属地: " + statusText);

        String username = AccountManager.getInstance().getUsername();
        String phone = AccountManager.getInstance().getPhone();
        String localIp = CryptoUtils.getLocalIp(true);
        String agree = "";
        if (agreementType == 1) {
            agree = "open";
        } else {
            agree = "ss";
        }
        Long t = RandomUtils.getTimestamp();

        Map<String, String> param = new HashMap<>();
        param.put("username", username);
        param.put("agreement", agree);
        param.put("time", t + "");
        param.put("local_ip", localIp);
        param.put("nas_ip", nasIp);
        param.put("phone", phone);
        param.put("platform", "demoplatform");
        param.put("client", "android");
        String sign = CryptoUtils.sign(param);

        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
        PostRequest request = (PostRequest) OkGo.<String>post("https://ip-lookup.example?username=" +
                Uri.encode(username)
                + "&client=android"
                + "&platform=" + "demoplatform"
                + "&phone=" + Uri.encode(phone)
                + "&nas_ip=" + Uri.encode(nasIp)
                + "&local_ip=" + Uri.encode(localIp)
                + "&agreement=" + agree
                + "&time=" + t
                + "&sign=" + sign
        ).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String o, Call call, Response response) {
                parseIpResponse(o, call, response);
            }

            public void parseIpResponse(String o, Call call, Response response) {
                Gson gson = new Gson();
                IpEnetity ipinfo = null;

                try {
                    ipinfo = gson.fromJson(o, new TypeToken<IpEnetity>() {
                    }.getType());
                } catch (Exception e) {
                    try {
                        ipinfo = gson.fromJson(o, IpEnetity.class);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                if (ipinfo != null) {
                    fetchedIp = ipinfo.getIp();
                    mTvReplaceIp.setText("参考归属地: " + fetchedIp + "   " + ipinfo.getmProvince() + ipinfo.getmCity());
                    // The IP is only shown, never reused, so the field is emptied right after
                    // display.
                    fetchedIp = "";
                } else {
                    handler.sendEmptyMessageDelayed(10004, 1000);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                handler.sendEmptyMessageDelayed(10004, 1000);
            }

        });
    }

    //开始转动画
    private void startConnectingAnimation() {
        mTvReplaceIp.setText("正在连接...");
        // 加载动画
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_start);
        // 使用ImageView显示动画
        mIvIpStart.startAnimation(rotateAnimation);
        //设置定时连接超时
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(10001);
            }
        };
        timer.schedule(timerTask, connectTimeout);
    }

    //关闭转动画
    private void stopConnectingAnimation() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (mLlIpReconnect != null) {
            mLlIpReconnect.setEnabled(true);
        }

        if (mLlIpChange != null) {
            mLlIpChange.setEnabled(true);
            mLlIpChange.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_bg_white_checks));
        }


        if (mIvIpStart != null) {
            mIvIpStart.clearAnimation();
        }
    }

    /**
     * Validity text comes from AccountManager; it then reloads the ad banner.
     */
    public void refreshValidityTime() {
        mTvValidityTime.setText(AccountManager.getInstance().getValidityTime());
        loadAdsWater();
    }

    //获取广告信息
    public void loadAdsWater() {
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
        PostRequest request = OkGo.<String>post(AppContext.getInstance().getBaseUrl() + "account/get_ads_water").tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String o, Call call, Response response) {
                parseAdsResponse(o, call, response);
            }

            public void parseAdsResponse(String o, Call call, Response response) {
                Gson gson = new Gson();
                Type type = new TypeToken<BaseModel<WeiXingImageEntity>>() {
                }.getType();
                BaseModel<WeiXingImageEntity> baseModel;

                try {
                    baseModel = gson.fromJson(o, type);
                } catch (JsonSyntaxException e) {
                    baseModel = gson.fromJson(o, BaseModel.class);
                }

                if (baseModel.getRet().equals("0")) {
                    String url = baseModel.getData().getImage();
                    weiXinLink = baseModel.getData().getLink();
                    if (EmptyUtils.isNotEmpty(url)) {
                        mRlWeiXin.setVisibility(View.VISIBLE);
                        //微信图标显示
                        Glide.with(getActivity()).load(url).b().into(mIvWeixinIcon);
                    } else {
                        mRlWeiXin.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IpSelectEvent ipSelectEvent) {
        randomLine = false;
        mTvLine.setText(ipSelectEvent.getName());
        nasIp = ipSelectEvent.getIp();
        lineId = ipSelectEvent.getLineId();

        if (EmptyUtils.isNotEmpty(ipSelectEvent.getAgreeType())) {
            if (ipSelectEvent.getAgreeType().equals("ss")) {
                agreementType = 2;
            } else {
                agreementType = 1;
            }
        }




        lineType = ipSelectEvent.getType();
        com.orhanobut.logger.Logger.e("类型：" + nasIp);
        //如果是线路
        if (lineType.equals("2")) {
            modelLine = ipSelectEvent.getModelLine();
            agreementType = 2;
            checkAccountEnable();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LineEntity lineEntity) {
        randomLine = false;
        mTvLine.setText(lineEntity.getName());
        line = lineEntity;
        nasIp = lineEntity.getIp() + ":" + lineEntity.getNewPort();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LineSelectEvent lineSelectEvent) {
        if (lineSelectEvent.shouldShowRandom()) {
            mTvLine.setText("随机选择");
        }
        isStatic = lineSelectEvent.isStatic();
        randomLine = lineSelectEvent.isRandom();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        if (messageEvent.getType() == 1) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    EventBus.getDefault().post(new RefreshEvent(1));
                }
            }, 1000);
        }
    }

    /**
     * 请求服务器获取中心获取客户信息 回调函数 onSuccess 中解析响应数据
     */
    public void loadUserInfo() {
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
        PostRequest request = OkGo.<String>post(AppContext.getInstance().getBaseUrl() + "account/get_user_all").tag(getActivity());
        request.upJson(buildSessionJson());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String o, Call call, Response response) {
                parseUserResponse(o, call, response);
            }

            public void parseUserResponse(String o, Call call, Response response) {
                com.orhanobut.logger.Logger.e("用户信息:" + o);
                Gson gson = new Gson();
                Type type = new TypeToken<BaseModel<UserEnetity>>() {
                }.getType();
                BaseModel<UserEnetity> baseModel;

                try {
                    baseModel = gson.fromJson(o, type);
                } catch (JsonSyntaxException e) {
                    baseModel = gson.fromJson(o, BaseModel.class);
                }

                if (baseModel.getRet().equals("0")) {
                    user = baseModel.getData();
                    if (EmptyUtils.isEmpty(baseModel.getData().getPhone())) {
                        mRlGoBindPhone.setVisibility(View.VISIBLE);
                    } else {
                        mRlGoBindPhone.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.show(baseModel.getMsg());
                }
            }
        });
    }


    /**
     * JSON body holding only the session id, used by loadUserInfo.
     */
    private String buildSessionJson() {
        Map<String, String> params = new HashMap<>();
        params.put("session_id", SessionManager.getInstance().getSessionId());
        JSONObject jsonObject = new JSONObject(params);
        return jsonObject.toString();
    }

    /**
     * 添加使用某个IP
     */
    private void reportIpUse(final ModelLine modelLine) {
        Map<String, String> params = new HashMap<>();
        params.put("ip_area", "0");
        params.put("ip_expire", "0");
        params.put("ip_used", "0");
        params.put("type", modelLine.getModelType());
        params.put("city_list", "0");
        params.put("ip", nasIp);
        params.put("line_id", modelLine.getLineId());
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
        ((PostRequest) ((PostRequest) OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/ip_use_add").tag(this)).params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String o, Call call, Response response) {
                        parseIpUseResponse(o, call, response);
                    }

                    public void parseIpUseResponse(String o, Call call, Response response) {
                    }
                });

    }


    //为绑定手机提示条留出状态栏高度
    private void applyStatusBarInset() {
        // Stays -1 when the system dimension is missing, and is then used as is for the top
        // margin.
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        //为mRlGoBindPhone设置高度为statusBarHeight的顶部边距
        RelativeLayout.LayoutParams mRlGoBindPhoneLayoutParams = (RelativeLayout.LayoutParams) mRlGoBindPhone.getLayoutParams();
        // Example: a 24dp status bar at density 3 gives a 72 px top margin. mRlGoBindPhone must be
        // bound before this runs, so onCreateView calls it after ButterKnife.bind.
        mRlGoBindPhoneLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        mRlGoBindPhone.setLayoutParams(mRlGoBindPhoneLayoutParams);
    }


}
