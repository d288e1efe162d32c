package com.jalrelor.shuidi.base;

/**
 * BaseActivity with the hooks the screens fill in: the launch extras are read before the layout is
 * set, then the title and the views are set up after ButterKnife has bound them.
 */
public abstract class BaseAppActivity extends BaseActivity {

    @Override
    protected boolean shouldInitLayout() {
        readIntentExtras();
        return initJumpType();
    }

    @Override
    protected void initData() {
        initTitle();
        initViews();
        initView();
    }

    protected boolean readIntentExtras() {
        return true;
    }

    protected boolean initJumpType() {
        return true;
    }

    protected void initTitle() {
    }

    protected void initViews() {
    }

    protected void initView() {
    }
}
