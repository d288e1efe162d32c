/*
 * Hosts two tabs in a FragmentTabHost, a province-based line picker and an advanced mode, and
 * remembers which tab was chosen last. Tab titles come from a string array resource and double as
 * tab ids. The change listener maps the id back to mode 0 or 1 and saves it through ConfigManager,
 * and onCreate reopens the saved mode on start.
 */
package com.jalrelor.shuidi.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.manager.ConfigManager;
import com.jalrelor.shuidi.ui.fragment.ProvinceLineFragment;
import com.jalrelor.shuidi.ui.fragment.SeniorModelFragment;

/**
 * 类名：LineSelectActivity
 * 类描述：线路选择 省选 高级选
 */
public class LineSelectActivity extends BaseActivity {

    //每个Tab的图标
    private int tabIcons[] = {R.drawable.line_select_one, R.drawable.line_select_two};

    //标题
    private String tabTitles[];
    //tabhost对象
    private FragmentTabHost tabHost;
    //布局填充器
    private LayoutInflater inflater;
    //Fragment对应的class对象
    private final Class[] tabClasses = {ProvinceLineFragment.class, SeniorModelFragment.class};
    //文本
    private TextView tabTitleView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_select);
        //获取资源文件内标题数组
        tabTitles = getResources().getStringArray(R.array.line_select);
        //获取Tabhost对象
        tabHost = (FragmentTabHost) findViewById(R.id.tabhost);
        //获取填充器对象
        inflater = LayoutInflater.from(this);
        //绑定Fragment与Activity
        tabHost.setup(this, getSupportFragmentManager(), R.id.contentPanel);

        // tabIcons, tabClasses and tabTitles are indexed together by i, so the string array needs
        // at least two entries or tabTitles[i] throws.
        int count = tabClasses.length;
        for (int i = 0; i < count; i++) {
            //为每一个Tab按钮设置图标、文字、和内容
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
            //将Tab按钮添加进Tab选项卡中
            tabHost.addTab(tabSpec, tabClasses[i], null);
            //去掉Tab之间的分割线
            tabHost.getTabWidget().setDividerDrawable(null);
        }

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {

                int mode;

                // Any tab id other than the first title counts as mode 1.
                if (tabId.equals(tabTitles[0])) {
                    //第一个Fragment
                    mode = 0;
                } else {
                    //第二个Fragment
                    mode = 1;
                }

                //保存tab切换的状态
                ConfigManager.getInstance().setLineMode(mode);
                // The mode is saved on every tab change, not only when the screen is left.
                ConfigManager.getInstance().save();
            }
        });


        //设置初始显示哪一个tab
        int index = ConfigManager.getInstance().getLineMode();

        // The saved mode doubles as the tab index, matching the order the tabs were added. Since
        // the listener is already attached, switching to tab 1 here fires it and saves mode 1
        // again.
        tabHost.setCurrentTab(index);
    }

    //给Tab按钮设置图标和文字
    private View createTabView(int index) {
        // Each call inflates a fresh tab view, so tabTitleView ends up pointing at the last tab's
        // text.
        View view = inflater.inflate(R.layout.tab_content, null);
        ImageView mTabIcon = (ImageView) view.findViewById(R.id.tab_icon);
        tabTitleView = (TextView) view.findViewById(R.id.tab_tv);
        mTabIcon.setImageResource(tabIcons[index]);
        tabTitleView.setText(tabTitles[index]);
        return view;
    }

}
