/*
 * Base for fragments hosted by a BaseActivity: it keeps the host and the arguments, inflates the
 * layout from getLayoutId() once and reuses that root view on later onCreateView calls, and binds
 * ButterKnife to it. Subclasses hook in through onViewInflated, which runs before binding, and
 * initView, which runs after.
 */
package com.jalrelor.shuidi.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * <p>描述：Fragment基类</p>
 * <ul>
 * <li>Fragment基类</li>
 * <li>Butterknife绑定</li>
 * </ul>
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 宿主
     */
    protected BaseActivity activity;
    /**
     * 页面参数
     */
    protected Bundle arguments;
    /**
     * 根布局View
     */
    protected View rootView;
    /**
     * Butterknife
     */
    private Unbinder unbinder;
    /**
     * 输入法管理
     */
    private InputMethodManager inputMethodManager;
    /**
     * 标志位，标识是否需要当Fragment Pause的时候隐藏输入法
     */
    private boolean hideKeyboardOnPause;

    /**
     * 返回ContentView的LayoutId
     *
     * @return
     */
    protected abstract int getLayoutId();

    protected void initView(View view) {

    }

    /**
     * 获取BaseActivity
     *
     * @return
     */
    protected final BaseActivity getBaseActivity() {
        return activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to any context that is not a BaseActivity throws, so getBaseActivity() returns
        // a BaseActivity from onAttach on.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        } else {
            throw new RuntimeException(context.toString() + "must extends BaseActivity!");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 复用缓存的视图，避免出现页面重新被创建的情况
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
            onViewInflated(rootView);
            // Binding after onViewInflated lets subclasses first add views, such as a ViewStub's
            // content, that the bindings must find.
            unbinder = ButterKnife.bind(this, rootView);
            initView(rootView);

        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (hideKeyboardOnPause) {
            hideKeyboard();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        arguments = null;
        if (unbinder != null)
            unbinder.unbind();
    }

    protected void onViewInflated(View view) {

    }

    /**
     * 隐藏软键盘
     */
    protected final void hideKeyboard() {
        // There is no window token before the view exists or after it is destroyed, so nothing is
        // done then; the manager is looked up on first use and cached.
        if (getView() != null) {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }
}
