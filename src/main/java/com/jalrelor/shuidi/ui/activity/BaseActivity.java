/*
 * Base for the app's screens. Each instance registers with EventBus and the shared ActivityStack
 * in onCreate, leaves both in onDestroy, and reports resume and pause to Umeng analytics. It also
 * receives PushEvent messages on the main thread. When the pushed version code is above the
 * installed one, it downloads a patch file with OkGo, runs it through PatchFileCrypt into a side
 * folder, swaps it into the robust folder and asks UIHelper to load it. Subclasses also get two
 * helpers that build one-field JSON request bodies.
 */
package com.jalrelor.shuidi.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.FileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.jalrelor.shuidi.ActivityStack;
import com.jalrelor.shuidi.event.PushEvent;
import com.jalrelor.shuidi.helper.UIHelper;
import com.jalrelor.shuidi.manager.AppConfigStore;
import com.jalrelor.shuidi.manager.SessionManager;
import com.jalrelor.shuidi.utils.PatchFileCrypt;
import com.dyhdyh.widget.loading.dialog.LoadingDialog;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {
    /**
     * Public and set to null in onDestroy; nothing in this class creates it, so subclasses assign
     * it.
     */
    public LoadingDialog progressDialog;
    /**
     * Static, so it is shared by every live BaseActivity; since each registered screen receives
     * the same posted event, this lets only the first one handle it.
     */
    private static PushEvent sHandledPushEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without that pairing the activity would keep
        // receiving events after it is destroyed.
        EventBus.getDefault().register(this);
        ActivityStack.getInstance().push(this);
        PushAgent.getInstance(this).onAppStart();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityStack.getInstance().remove(this);
        progressDialog = null;
    }

    /**
     * 获取推送服务的修复消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ongetRobustMsg(PushEvent pushEvent) {
        // Identity check, not equals: a second screen seeing the same event object returns here,
        // so one push starts one download.
        if (pushEvent == sHandledPushEvent) {
            return;
        }
        sHandledPushEvent = pushEvent;
        int versionCode = pushEvent.getUpdateInfo().getvCode();
        String versionName = pushEvent.getUpdateInfo().getvName();
        String url = pushEvent.getUpdateInfo().getAndroidUrl();
        Logger.e("baseactivity");

        // Example: installed code 5 with pushed vCode 6 starts a download; a pushed vCode of 5 or
        // lower does nothing.
        int currentVersionCode = AppConfigStore.getInstance().getCurrentVersionCode();
        //进行补丁修复 此处首先判断，如果当前版本小于修复版本 则下载相应的补丁文件修复
        if (currentVersionCode < versionCode) {
            downloadPatch(versionCode, versionName, url);
        }
    }

    private void downloadPatch(final int versionCode, final String versionName, final String finalUrl) {
        OkGo.get(finalUrl)
                .execute(new FileCallback(getFilesDir().getPath() + File.separator + "robust", "patch.jar") {

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        onPatchDownloaded(file, call, response);
                    }

                     public void onPatchDownloaded(File file, Call call, Response response){
                         applyPatch(versionCode,versionName,finalUrl);
                    }
                });
    }

    // 解密下载的补丁，替换原补丁文件后加载
    private void applyPatch(int versionCode, String versionName, String finalUrl) {
        // If processing fails, the method stops before deleting anything, so the existing robust
        // folder stays as it was.
        if (!PatchFileCrypt.process("PATCH_KEY_PLACEHOLDER", getFilesDir().getPath() + File.separator + "robust/patch.jar", getFilesDir().getPath() + File.separator + "robust1/patch.jar")) {
            return;
        }
        // Order matters: the old folder is cleared, the processed file is copied into its place,
        // and only then is the side folder removed; deleting robust1 first would lose the new
        // patch.
        FileUtils.delete(getFilesDir().getPath() + File.separator + "robust");
        FileUtils.copy(getFilesDir().getPath() + File.separator + "robust1/patch.jar", getFilesDir().getPath() + File.separator + "robust/patch.jar");
        FileUtils.delete(getFilesDir().getPath() + File.separator + "robust1");
        UIHelper.loadPatch(true, versionCode, versionName);
    }


    /**
     * 创建session_id的json请求体
     */
    public String buildSessionJson() {
        HashMap<String, String> params = new HashMap<>();
        params.put("session_id", SessionManager.getInstance().getSessionId());

        return new JSONObject(params).toString();
    }

    /**
     * 创建包含验证码的json请求体
     */
    public String buildVerifyJson(String verify_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("verify_id", verify_id);

        return new JSONObject(params).toString();
    }
}
