/*
 * BaseFragment that adds a shared loading dialog, cancels OkGo requests tagged with the fragment
 * when its view is destroyed, and closes itself by asking a BaseCommonActivity host to pop it.
 */
package com.jalrelor.shuidi.base;

import com.lzy.okgo.OkGo;
import com.jalrelor.shuidi.widget.LoadingView;

/**
 * 添加LoadingDialog的Base Fragment
 */
public abstract class LoadingFragment extends BaseFragment {

    /**
     * 显示等待对话框
     */
    public final void showLoadingDialog(final String tip, final boolean cancelable) {
        com.dyhdyh.widget.loading.dialog.LoadingDialog.make(getActivity(),new LoadingView())
                .setMessage(tip)
                .setCancelable(cancelable)
                .create()
                .show();

    }


    /**
     * 关闭等待对话框
     */
    public static void dismissLoadingDialog() {
        com.dyhdyh.widget.loading.dialog.LoadingDialog.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests sent with this fragment as their OkGo tag are cancelled here, so their
        // callbacks do not run against a destroyed view.
        OkGo.getInstance().cancelTag(this);
    }

    protected final void popFragment() {
        if (getBaseActivity() instanceof BaseCommonActivity){
            ((BaseCommonActivity) getBaseActivity()).popFragmentOrFinish();
        }
    }
}
