/*
 * Fragment with a shared title bar. Its fixed layout holds the top bar and a ViewStub that is
 * replaced with the subclass's getContentLayoutId() layout during inflation. After inflation the
 * bar is pushed below the status bar, and setTitle fills in the title and wires the bar's left
 * area to pop this fragment through TitleBackListener.
 */
package com.jalrelor.shuidi.base;

import android.os.Build;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.widget.CommonTopBar;

/**
 * <p>描述：带标题栏的BaseFragment </p>
 * 设置标题时同时设置返回点击事件
 */

public abstract class TitleFragment extends LoadingFragment {

    /**
     * 标题栏布局
     */
    private CommonTopBar topBar;
    /**
     * 标题栏分割线
     */
    private View titleLine;

    /**
     * 获取内容布局ID
     */
    @LayoutRes
    protected abstract int getContentLayoutId();

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_base_title;
    }

    @Override
    protected final void onViewInflated(View view) {
        super.onViewInflated(view);
        // Runs before BaseFragment binds ButterKnife, so views in the subclass's content layout
        // are bound too.
        ViewStub stub = (ViewStub) view.findViewById(R.id.layout_content);
        stub.setLayoutResource(getContentLayoutId());
        stub.inflate();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        topBar = (CommonTopBar) view.findViewById(R.id.top_bar);
        titleLine = view.findViewById(R.id.v_title_line);
        // On API 19 and higher the bar gets a top margin equal to the system status_bar_height
        // dimension; if that resource is not found, the margin is set to -1.
        if (Build.VERSION.SDK_INT >= 19) {
            int resourceId = getActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = -1;
            if (resourceId > 0) {
                height = getActivity().getResources().getDimensionPixelSize(resourceId);
            }
            RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
            topParams.setMargins(0, height, 0, 0);
            topBar.setLayoutParams(topParams);
        }

        ImmersionBar.with(getActivity())
                .statusBarDarkFont(false)
                .init();

    }

    /**
     * Package-private so TitleBackListener can call it; popFragment does nothing unless the host
     * is a BaseCommonActivity.
     */
    final void onBackClick() {
        // 返回，关闭当前页面
        popFragment();
    }

    /**
     * 设置标题
     *
     * @param title 标题内容
     * @return TitleFragment
     */
    public final TitleFragment setTitle(String title) {
        // topBar is set in initView, so calling setTitle before the view is created changes
        // nothing on screen but still returns this for chaining.
        if (topBar != null) {
            TextView centerTv = (TextView) topBar.findViewById(R.id.tv_title_center);
            centerTv.setText(title);
            centerTv.setTextColor(getActivity().getResources().getColor(R.color.color_white));
            centerTv.setTextSize(18f);
            topBar.setVisibility(View.VISIBLE);
        }
        if (topBar != null) {
            ImageView imageView = (ImageView) topBar.findViewById(R.id.iv_title_bg);
            if (imageView != null)
                imageView.setBackgroundColor(
                        getActivity().getResources().getColor(R.color.reveal));
        }
        // Each call creates a new listener, which replaces the previous one on the left area.
        final TitleBackListener listener = new TitleBackListener(this);
        if (topBar != null) {
            ((FrameLayout) topBar.findViewById(R.id.fl_title_left)).setOnClickListener(listener);
        }
        return this;
    }
}
