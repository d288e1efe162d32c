/*
 * Common parent for the app's activities: it wraps the base context with LanguageHelper before
 * anything else, registers each instance with ActivityStack while it lives, and sets the layout
 * from getLayoutId() and binds ButterKnife views before calling initData().
 */
package com.jalrelor.shuidi.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.jalrelor.shuidi.ActivityStack;
import com.jalrelor.shuidi.util.language.LanguageHelper;

/**
 * 描述：BaseActivity
 */

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * 改变退出状态的变量
     */
    private boolean backPressed = true;

    /**
     * 获得ContentView布局id
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 布局设置前调用，返回值不影响布局设置
     *
     * @return
     */
    protected boolean shouldInitLayout() {
        return true;
    }

    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with remove in onDestroy; a subclass that skips super.onDestroy leaves this
        // activity in ActivityStack.
        ActivityStack.getInstance().push(this);

        getIntent().getExtras();
        shouldInitLayout();
        setContentView(getLayoutId());
        // Binding must follow setContentView so the views exist, and initData runs last so
        // subclasses can use the bound views.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so resources loaded anywhere in the activity
        // come from the context returned by LanguageHelper.
        newBase = LanguageHelper.applyLanguage(newBase);//绑定语言
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !backPressed) {
            backPressed = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 结束activity
     */
    @Override
    public void finish() {
        super.finish();
    }

}
