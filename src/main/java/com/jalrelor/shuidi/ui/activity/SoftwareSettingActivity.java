/*
 * Shows a two-way software setting as a pair of indicator images and saves the user's choice.
 * onCreate loads the stored value from ConfigManager. The two rows change settingValue in memory
 * and refresh the images, and only the save view writes the value back, with setSoftwareSetting
 * followed by save, before closing. Back closes without writing, so an unsaved choice is lost.
 */
package com.jalrelor.shuidi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.manager.ConfigManager;

public class SoftwareSettingActivity extends BaseActivity {


    @BindView(R.id.iv_set_open)
    ImageView mIvSetOpen;
    @BindView(R.id.iv_set_close)
    ImageView mIvSetClose;
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    /**
     * The pending choice, "1" for open or "2" for close once a row is tapped; it is kept only in
     * memory until save is tapped.
     */
    private String settingValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_software_setting);
        ButterKnife.bind(this);

        mTvGenericTitle.setText("软件设置");
        // An empty or null stored setting falls back to "2", which shows the close indicator.
        String configData = ObjectUtils.isEmpty(ConfigManager.getInstance().getSoftwareSetting()) ? "2" : ConfigManager.getInstance().getSoftwareSetting();
        settingValue = configData;
        updateToggleViews(configData);

    }

    @OnClick({R.id.rl_generic_back, R.id.rl_set_open, R.id.rl_set_close, R.id.tv_set_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_generic_back:
                finish();
                break;
            case R.id.rl_set_open:
                settingValue = "1";
                updateToggleViews(settingValue);
                break;
            case R.id.rl_set_close:
                settingValue = "2";
                updateToggleViews(settingValue);
                break;
            case R.id.tv_set_save:
                ConfigManager.getInstance().setSoftwareSetting(settingValue);
                ConfigManager.getInstance().save();
                finish();
                break;
        }
    }

    /**
     * Each image is visible only for its exact value, so for a stored value other than "1" or "2"
     * both images are hidden.
     */
    private void updateToggleViews(String value) {
        mIvSetOpen.setVisibility(value.equals("1") ? View.VISIBLE : View.GONE);
        mIvSetClose.setVisibility(value.equals("2") ? View.VISIBLE : View.GONE);
    }
}
