/*
 * Static entry points the UI calls to open screens, show dialog fragments, send payment and
 * profile-jump requests through the IWXAPI SDK, run downloads and apply hot patches. Each dialog
 * helper looks up its tag in the activity's support FragmentManager and shows a new fragment only
 * when nothing holds that tag, so repeated calls don't stack copies. Navigation helpers build
 * explicit intents with string extras. goLoginPage tears down the activity stack and session
 * before opening login, and loadPatch stores a version code and name only after a patch applies.
 */
package com.jalrelor.shuidi.helper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.meituan.robust.Patch;
import com.meituan.robust.PatchExecutor;
import com.meituan.robust.RobustCallBack;
import com.jalrelor.shuidi.ActivityStack;
import com.jalrelor.shuidi.AppContext;
import com.jalrelor.shuidi.manager.AppConfigStore;
import com.jalrelor.shuidi.manager.SessionManager;
import com.jalrelor.shuidi.model.ExceedUserEnetity;
import com.jalrelor.shuidi.model.PayInfo;
import com.jalrelor.shuidi.module.update.DownloadProgressListener;
import com.jalrelor.shuidi.module.update.DownloadService;
import com.jalrelor.shuidi.robust.PatchManipulator;
import com.jalrelor.shuidi.ui.account.activity.LoginActivity;
import com.jalrelor.shuidi.ui.activity.BindPhoneActivity;
import com.jalrelor.shuidi.ui.activity.HtmlWebActivity;
import com.jalrelor.shuidi.ui.activity.RegistBindPhoneActivity;
import com.jalrelor.shuidi.ui.dialog.AddEtDialogFragment;
import com.jalrelor.shuidi.ui.dialog.AddressDialogFragment;
import com.jalrelor.shuidi.ui.dialog.CollectDialogFragment;
import com.jalrelor.shuidi.ui.dialog.TerminalDialogFragment;
import com.jalrelor.shuidi.ui.web.activity.WebViewActivity;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.JumpToBizProfile;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 界面帮助类
 */
public class UIHelper {
    /**
     * TERMINAL, TYPE, ADD_ET and SELECT_ADDRESS are the tags the dialog helpers below check for
     * duplicates; each helper has its own tag, so different dialogs can be open at once.
     */
    public static final String SPLASH_DIALOG = "splsh_dialog";
    public static final String LOGIN_DIALOG = "login_dialog";
    public static final String TYPE = "type";
    public static final String TERMINAL = "teminal";
    public static final String NUMBER = "number";
    public static final String MODEL = "model";
    public static final String ADD_ET = "add_et";
    public static final String SELECT_ADDRESS = "select_address";
    public static final String LINE_ID = "line_id";
    public static final String PACKAGE_ID = "package_id";

    /**
     * 显示上网的设备标识
     *
     * @param activity
     * @param list
     * @param number
     * @param model
     */
    public static void showTerminal(FragmentActivity activity, List<ExceedUserEnetity> list, String number, String model) {
        // Create and show the dialog.
        FragmentManager manager = activity.getSupportFragmentManager();
        // A fragment still registered under TERMINAL means the dialog is already up, so the call
        // does nothing and the new list is not shown.
        Fragment prev = manager.findFragmentByTag(TERMINAL);
        if (prev == null) {
            TerminalDialogFragment newFragment = TerminalDialogFragment.newInstance(list, number, model);
            newFragment.show(manager, TERMINAL);
        }
    }

    /**
     * 执行支付
     */
    public static void doPay(Context context, final PayInfo payInfo) {
        Logger.e(payInfo.toString());
        final IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), "WECHAT_APP_ID_PLACEHOLDER");
        final PayReq req = new PayReq();
        // All seven fields are copied unchanged from PayInfo; nothing here computes or checks the
        // sign, so the values must already agree with it.
        req.appId = payInfo.appId;
        req.partnerId = payInfo.partnerId;
        req.prepayId = payInfo.prepayId;
        req.nonceStr = payInfo.nonceStr;
        req.timeStamp = payInfo.timeStamp;
        req.packageValue = payInfo.packageValue;
        req.sign = payInfo.sign;
        api.sendReq(req);
    }

    // 公众号
    public static void goWXPublic(String params) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(AppContext.getContext(), "WECHAT_APP_ID_PLACEHOLDER");
        JumpToBizProfile.Req req = new JumpToBizProfile.Req();
        req.toUserName = "example_official_account"; // 公众号Id
        req.profileType = 0;
        // The caller's params ride along as extMsg on the profile-jump request.
        req.extMsg = params;
        wxApi.sendReq(req);
    }

    /**
     * 输入手机号页面
     *
     * @param context
     */
    public static void bindPhonePage(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    public static void bindPhonePage2(Context context, String name, String username, String pass) {
        Intent intent = new Intent(context, RegistBindPhoneActivity.class);
        // RegistBindPhoneActivity receives name, username and pass as String extras under these
        // exact keys.
        intent.putExtra("name", name);
        intent.putExtra("username", username);
        intent.putExtra("pass", pass);
        context.startActivity(intent);
    }

    public static void goLoginPage(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Order matters: the caller's class and then every stacked activity are finished, the
        // session is cleared, and only then is LoginActivity started from the caller, which is
        // finished last after serving as the launch context.
        ActivityStack.getInstance().finishActivity(activity.getClass());
        ActivityStack.getInstance().finishAllActivity();
        SessionManager.getInstance().clearSession();
        activity.startActivity(intent);
        activity.finish();
    }

    public static void goWebViewIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // title and url go into a Bundle that is merged into the intent's extras.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openDownLoadService(Context context, String downloadUrl, String title) {
        // The listener ignores every progress value, so download progress is not reported back to
        // the caller.
        DownloadProgressListener listener = new DownloadProgressListener() {

            @Override
            public void onProgress(Object progress) {
            }
        };

        final Context appContext = context.getApplicationContext();
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                DownloadService.DownloadBinder downloadBinder = (DownloadService.DownloadBinder) service;
                downloadBinder.setProgressListener(listener);
                downloadBinder.startDownload();
                // Unbinds as soon as the download is started, through the same appContext that
                // bound, because the binding is only needed to reach the binder once.
                appContext.unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent execIntent = new Intent(context, DownloadService.class);
        execIntent.putExtra("download_url", downloadUrl);
        execIntent.putExtra("title", title);
        // Starting before binding makes it a started service carrying download_url and title, so
        // it keeps running after the unbind above instead of being destroyed with its last
        // binding.
        context.startService(execIntent);
        // Binding through the application context keeps the connection independent of the calling
        // activity's lifetime.
        appContext.bindService(execIntent, connection, Context.BIND_AUTO_CREATE);
    }

    public static void goWeb(Context context, String url) {
        Intent intent = HtmlWebActivity.createIntent(url);
        // setClass pins the component to HtmlWebActivity whatever createIntent set, keeping the
        // rest of the intent it built.
        intent.setClass(AppContext.getContext(), HtmlWebActivity.class);
        context.startActivity(intent);
    }

    public static void loadPatch(final boolean hasSaveVersion, final int code, final String name) {
        // Robust's PatchExecutor runs the fetch-and-apply cycle with PatchManipulator; start()
        // begins it and results come back through this callback.
        new PatchExecutor(AppContext.getContext(), new PatchManipulator(),
                new RobustCallBack() {
                    @Override
                    public void onPatchListFetched(boolean result, boolean isNet) {
                    }

                    @Override
                    public void onPatchFetched(boolean result, boolean isNet, Patch patch) {
                    }

                    @Override
                    public void onPatchApplied(boolean result, Patch patch) {
                        // The version is stored only when the caller asked for it and the patch
                        // applied; for example, hasSaveVersion true with result false just logs
                        // and leaves the stored version unchanged.
                        if (hasSaveVersion) {
                            if (result) {
                                AppConfigStore.getInstance().setVersionCode(code);
                                AppConfigStore.getInstance().setVersionName(name);
                                AppConfigStore.getInstance().save();
                            } else {
                                Logger.e("false");
                            }
                        } else {
                            Logger.e("没有保存版本信息");
                        }
                    }

                    @Override
                    public void logNotify(String log, String where) {
                        Logger.e("logNotify" + log);
                    }

                    @Override
                    public void exceptionNotify(Throwable throwable, String where) {
                    }
                }).start();
    }

    /**
     * 显示收藏的dialog
     *
     * @param activity
     * @param number
     */
    public static void showCollectDialog(FragmentActivity activity, String number) {
        // Create and show the dialog.
        FragmentManager manager = activity.getSupportFragmentManager();
        // Uses the generic TYPE tag, so any fragment tagged "type" in this manager suppresses the
        // collect dialog.
        Fragment prev = manager.findFragmentByTag(TYPE);
        if (prev == null) {
            CollectDialogFragment newFragment = CollectDialogFragment.newInstance(number);
            newFragment.show(manager, TYPE);
        }
    }

    public static void showAddEtDialog(FragmentActivity activity, String number, String id) {
        // Create and show the dialog.
        FragmentManager manager = activity.getSupportFragmentManager();
        // Blocked while a fragment tagged ADD_ET exists; otherwise number and id go to the new
        // dialog.
        Fragment prev = manager.findFragmentByTag(ADD_ET);
        if (prev == null) {
            AddEtDialogFragment newFragment = AddEtDialogFragment.newInstance(number, id);
            newFragment.show(manager, ADD_ET);
        }
    }

    public static void showAddressDialog(FragmentActivity activity, String number, String model) {
        // Create and show the dialog.
        FragmentManager manager = activity.getSupportFragmentManager();
        // Same duplicate guard, keyed on SELECT_ADDRESS.
        Fragment prev = manager.findFragmentByTag(SELECT_ADDRESS);
        if (prev == null) {
            AddressDialogFragment newFragment = AddressDialogFragment.newInstance(number, model);
            newFragment.show(manager, SELECT_ADDRESS);
        }
    }
}
