/*
 * Hosts LauncherFragment as its first fragment and passes key presses to it. When started with
 * FLAG_ACTIVITY_BROUGHT_TO_FRONT, it finishes right after super.onCreate.
 */
package com.jalrelor.shuidi.ui.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.jalrelor.shuidi.base.BaseCommonActivity;
import com.jalrelor.shuidi.base.BaseFragment;
import com.jalrelor.shuidi.ui.start.fragment.LauncherFragment;

public class LauncherActivity extends BaseCommonActivity {

    /**
     * Set by getFirstFragment2; onKeyDown checks its type before forwarding.
     */
    private BaseFragment fragment;

    @Override
    protected final BaseFragment getFirstFragment2() {
        this.fragment = LauncherFragment.newInstance();
        return fragment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int flags = getIntent().getFlags();
        if((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if(fragment instanceof LauncherFragment){
            LauncherFragment.isBackKey(keyCode, event);
        }
        // Returns false for every key, whatever isBackKey reports.
        return false;
    }

}
