/*
 * Landing activity opened when a push notification is clicked. After the Umeng base class handles
 * the message, it restarts the app at the launcher screen when no session is stored, or at the
 * main screen when one is, and then closes itself. The catch block repeats the same routing after
 * logging, so a failure in the first attempt still opens a screen, and the finally block finishes
 * this activity on every path.
 */
package com.jalrelor.shuidi.umeng;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.ui.main.activity.MainActivity;
import com.jalrelor.shuidi.ui.start.activity.LauncherActivity;
import com.umeng.message.UmengNotifyClickActivity;

public class MipushActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mipush);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        try {
            Intent intentAction;
            //如果用户离线还是登录
            if (TextUtils.isEmpty(AccountModel.getInstance().getSessionId())) {
                //未登录
                intentAction = new Intent(getApplicationContext(), LauncherActivity.class);
            } else {
                //已登录
                intentAction = new Intent(getApplicationContext(), MainActivity.class);
            }
            // NEW_TASK together with CLEAR_TASK replaces any existing task, so the chosen screen
            // starts with an empty back stack.
            intentAction.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intentAction);
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e.getMessage());
            Intent intentAction;
            //如果用户离线还是登录
            if (TextUtils.isEmpty(AccountModel.getInstance().getSessionId())) {
                //未登录
                intentAction = new Intent(getApplicationContext(), LauncherActivity.class);
            } else {
                //已登录
                intentAction = new Intent(getApplicationContext(), MainActivity.class);
            }
            intentAction.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intentAction);
        } finally {
            finish();
        }
    }
}
