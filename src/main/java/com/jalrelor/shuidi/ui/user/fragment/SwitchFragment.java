/*
 * Edits the timed-switch settings: a main on/off switch, a dependent on-error switch and a
 * countdown in seconds. initView copies the stored values from UserModel into two local flags and
 * the text field, and draws the on-error row as active or dimmed according to the main flag. Taps
 * change only the local flags until the set button is pressed. The set button then validates the
 * countdown, writes all three values to UserModel, caches them and broadcasts a FlagEvent before
 * closing the screen.
 */
package com.jalrelor.shuidi.ui.user.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.base.TitleFragment;
import com.jalrelor.shuidi.event.FlagEvent;
import com.jalrelor.shuidi.model.UserModel;
import com.jalrelor.shuidi.util.core.ToastUtil;

/**
 * 定时切换
 */
public class SwitchFragment extends TitleFragment {
    @BindView(R.id.tv_error_switch)
    TextView mTvErrorSwitch;
    @BindView(R.id.iv_switch)
    ImageView mIvSwitch;
    @BindView(R.id.tv_switch)
    TextView mTvSwitch;
    @BindView(R.id.iv_switch_select)
    ImageView mIvSwitchSelect;
    @BindView(R.id.et_switch_times)
    EditText mEtSwitchTimes;
    @BindView(R.id.iv_error_switch)
    ImageView mIvErrorSwitch;
    @BindView(R.id.iv_error_switch_select)
    ImageView mIvErrorSwitchSelect;
    /**
     * Local copies of the stored flags; leaving the screen without pressing set discards any
     * change to them.
     */
    private boolean reconnectEnabled = false;
    private boolean errorReconnectEnabled = false;

    public static SwitchFragment newInstance() {
        Bundle args = new Bundle();
        SwitchFragment fragment = new SwitchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_switch;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle("定时切换");
        reconnectEnabled = UserModel.getInstance().isReconnect();
        errorReconnectEnabled = UserModel.getInstance().isErrorReconnect();
        // The stored countdown is an int, shown as text by appending an empty string.
        mEtSwitchTimes.setText(UserModel.getInstance().getReconnect() + "");
        mIvSwitchSelect.setSelected(reconnectEnabled);
        // The on-error row's icon and text color follow the main flag, so it looks dimmed while
        // the main switch is off.
        mIvErrorSwitch.setImageResource(reconnectEnabled ? R.mipmap.icon_time_error_switch_select : R.mipmap.icon_time_error_switch_unselect);
        mTvErrorSwitch.setTextColor(ContextCompat.getColor(getActivity(), reconnectEnabled ? R.color.color_333333 : R.color.color_cccccc));
        mIvErrorSwitchSelect.setSelected(errorReconnectEnabled);
    }

    @OnClick({R.id.ll_error_switch, R.id.ll_switch, R.id.tv_set_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_error_switch:
                // 错误切换
                if (reconnectEnabled) {
                    // The on-error flag can only change while the main switch is on.
                    errorReconnectEnabled = !errorReconnectEnabled;
                    mIvErrorSwitchSelect.setSelected(errorReconnectEnabled);
                } else {
                    ToastUtil.showToasts("");
                }
                break;
            case R.id.ll_switch:
                // Toggling the main switch redraws the on-error row the same way initView does.
                reconnectEnabled = !reconnectEnabled;
                mIvSwitchSelect.setSelected(reconnectEnabled);
                mIvErrorSwitch.setImageResource(reconnectEnabled ? R.mipmap.icon_time_error_switch_select : R.mipmap.icon_time_error_switch_unselect);
                mTvErrorSwitch.setTextColor(ContextCompat.getColor(getActivity(), reconnectEnabled ? R.color.color_333333 : R.color.color_cccccc));
                // Turning the main switch off also clears the on-error flag, so the on-error flag
                // is never true while the main flag is false.
                if (!reconnectEnabled) {
                    errorReconnectEnabled = false;
                    mIvErrorSwitchSelect.setSelected(errorReconnectEnabled);
                }
                break;
            case R.id.tv_set_switch:
                // 设置切换
                String str = mEtSwitchTimes.getText().toString();
                // Blank input is rejected first; then values below 30 are rejected, so "29" shows
                // a warning and stays on screen while "30" is accepted.
                if (ObjectUtils.isEmpty(str)) {
                    ToastUtil.showToasts("请输入倒计时时间");
                    return;
                } else if (Integer.valueOf(str) < 30) {
                    ToastUtil.showToasts("请输入倒计时时间,最短计时为30秒");
                    return;
                } else {
                    // The text is parsed again because the earlier parse was used only for the
                    // comparison.
                    int delay = Integer.valueOf(str);
                    // The two setReconnect calls are overloads: the int one stores the countdown
                    // seconds and the boolean one stores the main switch.
                    UserModel.getInstance().setReconnect(delay);
                    UserModel.getInstance().setReconnect(reconnectEnabled);
                    UserModel.getInstance().setErrorReconnect(errorReconnectEnabled);
                    // Written once, after all three setters, so the cache gets the full set
                    // together.
                    UserModel.getInstance().writeToCache();
                    hideKeyboard();
                    // 通过事件总线广播新的切换设置
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FlagEvent(reconnectEnabled || errorReconnectEnabled));
                    ToastUtil.showToasts("设置成功");
                    // The screen closes only on this path; both rejection branches return and keep
                    // the user here.
                    popFragment();
                }
                break;
        }
    }
}
