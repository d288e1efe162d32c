/*
 * Starts screens and shows the update dialog on behalf of a calling activity. Each method first
 * returns silently when the activity is null, then builds an Intent or dialog and launches it from
 * that activity. The only state consulted is the activity's fragment manager, which the update
 * dialog uses to avoid stacking duplicates.
 */
package com.jalrelor.shuidi.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.jalrelor.shuidi.common.ItemType;
import com.jalrelor.shuidi.model.entity.UpdateEntity;
import com.jalrelor.shuidi.model.entity.WebEntity;
import com.jalrelor.shuidi.ui.account.activity.LoginActivity;
import com.jalrelor.shuidi.ui.main.activity.MainActivity;
import com.jalrelor.shuidi.ui.main.dialog.AppUpdateDialogFragment;
import com.jalrelor.shuidi.ui.user.activity.MeActivity;
import com.jalrelor.shuidi.ui.web.activity.WebViewActivity;

/**
 * 界面导航器
 */
public final class Navigator {

    /**
     * 打开主界面
     */
    public static void openMain(@Nullable Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing the caller removes it from the back stack, so pressing back in the main screen
        // does not return to it.
        activity.finish();
    }

    /**
     * 打开登录界面
     */
    public static void openLogin(@Nullable Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, LoginActivity.class);
        // Together these flags wipe the existing task, so login becomes the only activity and the
        // caller is discarded without an explicit finish.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * 打开web界面
     *
     * @param entity WebEntity
     */
    public static void openWeb(@Nullable Activity activity, WebEntity entity) {
        if (activity == null) return;
        // The target activity's own factory packs the entity into the Intent; the entity is passed
        // through unchecked.
        Intent intent = WebViewActivity.createIntent(activity, entity);
        activity.startActivity(intent);
    }

    /**
     * 打开账户管理界面
     */
    public static void openMe(@Nullable Activity activity, ItemType type) {
        if (activity == null) return;
        Intent intent = MeActivity.createIntent(activity, type);
        activity.startActivity(intent);
    }

    /**
     * 打开更新界面
     */
    public static void showUpdateDialog(@Nullable FragmentActivity activity, UpdateEntity entity, boolean bol) {
        if (activity == null) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        String tag = "type";
        // A fragment already registered under this tag means the dialog is up, so repeated calls
        // do nothing instead of stacking copies.
        Fragment targetFragment = fm.findFragmentByTag(tag);
        if (targetFragment == null) {
            //创建Fragment对象
            AppUpdateDialogFragment fragment = AppUpdateDialogFragment.newInstance(entity, bol);
            // Showing with the same tag is what lets the lookup above find this dialog on later
            // calls.
            fragment.show(fm, tag);
        }
    }
}
