/*
 * Static helpers that open the app's screens and dialogs from a given activity. Activity starters
 * return silently on a null context and build intents either directly or through the target
 * activity's createIntent factories. All three dialog helpers use the fragment tag "type"; the
 * update and outline helpers skip showing while any fragment with that tag exists. handleAdClick
 * maps an ad's jump type and jump URL to a web page, a fixed page, a chat link, or a CountEvent
 * handed to EventBus.getDefault().post.
 */
package com.jalrelor.shuidi.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.jalrelor.shuidi.common.ItemType;
import com.jalrelor.shuidi.event.CountEvent;
import com.jalrelor.shuidi.model.entity.AdEntity;
import com.jalrelor.shuidi.model.entity.UpdateEntity;
import com.jalrelor.shuidi.model.entity.WebEntity;
import com.jalrelor.shuidi.ui.account.activity.LoginActivity;
import com.jalrelor.shuidi.ui.line.activity.ProvinceActivity;
import com.jalrelor.shuidi.ui.main.activity.MainActivity;
import com.jalrelor.shuidi.ui.main.dialog.AppUpdateDialogFragment;
import com.jalrelor.shuidi.ui.main.dialog.AppVerifiedDialog;
import com.jalrelor.shuidi.ui.main.dialog.OutLineDialogFragment;
import com.jalrelor.shuidi.ui.user.activity.MeActivity;
import com.jalrelor.shuidi.ui.web.activity.WebViewActivity;
import com.jalrelor.shuidi.util.core.ToastUtil;
import com.jalrelor.shuidi.util.AppInstallUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面跳转与对话框的统一入口
 */
public final class ActivityNavigator {

    public static void startLogin(Activity context) {
        if (context == null) return;
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK discards the existing task, so login becomes the only screen
        // and Back cannot return to the caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void startMain(Activity context) {
        if (context == null) return;
        context.startActivity(new Intent(context, MainActivity.class));
        // Finishing the caller keeps it off the back stack behind the main screen.
        context.finish();
    }

    public static void openWeb(Activity context, WebEntity webEntity) {
        if (context == null) return;
        context.startActivity(WebViewActivity.createIntent(context, webEntity));
    }

    public static void openWebWithTitle(Activity context, WebEntity webEntity, String type) {
        if (context == null) return;
        context.startActivity(WebViewActivity.createIntentWithType(context, webEntity, type));
    }

    public static void openMe(Activity context, ItemType type) {
        if (context == null) return;
        context.startActivity(MeActivity.createIntent(context, type));
    }

    public static void showUpdateDialog(FragmentActivity context, UpdateEntity updateEntity, boolean isForce) {
        if (context == null) return;
        FragmentManager fragment = context.getSupportFragmentManager();
        // Skips showing when any fragment tagged "type" exists, including a verified or outline
        // dialog, since all three helpers use that tag.
        if (fragment.findFragmentByTag("type") == null) {
            AppUpdateDialogFragment.newInstance(updateEntity, isForce).show(fragment, "type");
        }
    }

    public static void showVerifiedDialog(FragmentActivity context, String name) {

        if (context == null) return;
        FragmentManager fragment = context.getSupportFragmentManager();
        // Unlike the other two dialog helpers, no tag check is made here, so repeated calls can
        // add several dialogs under the same tag.
        AppVerifiedDialog.newInstance(name).show(fragment, "type");

    }

    public static void showOutLineDialog(FragmentActivity context, String message, int type) {

        if (context == null) return;
        FragmentManager fragment = context.getSupportFragmentManager();
        if (fragment.findFragmentByTag("type") == null) {
            OutLineDialogFragment.newInstance(message, type).show(fragment, "type");
        }
    }

    /**
     * ad and its jump type must be non-null, because equals is called on getJump_type() directly.
     * Example: type "1" with an empty jump URL fails the first test, matches neither "2" nor "3",
     * and falls to the last branch, sending CountEvent(1). There is no null check on context here.
     */
    public static void handleAdClick(Activity context, AdEntity ad) {

        if (ad.getJump_type().equals("1") && ObjectUtils.isNotEmpty(ad.getJumpUrl())) {
            WebEntity web = new WebEntity("", ad.getJumpUrl());
            ActivityNavigator.openWeb(context, web);

        } else if (ad.getJump_type().equals("2")) {//跳转固定页面
            // Type "2" picks a fixed destination by jump URL; any URL other than these four does
            // nothing.
            if (TextUtils.equals(ad.getJumpUrl(), "index")) {
                EventBus.getDefault().post(new CountEvent(0));
            } else if (TextUtils.equals(ad.getJumpUrl(), "ucenter")) {
                EventBus.getDefault().post(new CountEvent(2));
            } else if (TextUtils.equals(ad.getJumpUrl(), "package")) {
                EventBus.getDefault().post(new CountEvent(1));
            } else if (TextUtils.equals(ad.getJumpUrl(), "route")) {
                Intent li = new Intent(context, ProvinceActivity.class);
                context.startActivity(li);
            }
        } else if (ad.getJump_type().equals("3")) {

            if (AppInstallUtil.isQQInstalled(context)) {
                // The ad's jump URL is inserted unencoded as the uin parameter of the chat deep
                // link.
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + ad.getJumpUrl() + "&version=1";
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                ToastUtil.showToasts("请安装QQ客户端");
            }
        } else {
            EventBus.getDefault().post(new CountEvent(1));
        }
    }
}
