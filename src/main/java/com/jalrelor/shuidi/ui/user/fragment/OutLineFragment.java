/*
 * Lets the user choose one of two exclusive options for what happens on disconnection, or neither,
 * and saves the choice. initView reads the stored value (1 or 2) from UserModel and selects the
 * matching icon. Row taps toggle the two icons against each other. The save button turns the
 * selection into 0, 1 or 2, stores it in UserModel, writes the cache, posts it as a CodeEvent and
 * closes the screen.
 */
package com.jalrelor.shuidi.ui.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.base.TitleFragment;
import com.jalrelor.shuidi.event.CodeEvent;
import com.jalrelor.shuidi.model.UserModel;
import com.jalrelor.shuidi.util.core.ToastUtil;

public class OutLineFragment extends TitleFragment {

    @BindView(R.id.iv_outline)
    ImageView mIvOutline;
    @BindView(R.id.iv_back_line)
    ImageView mIvBackLine;

    public static OutLineFragment newInstance() {
        Bundle args = new Bundle();
        OutLineFragment fragment = new OutLineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_outline;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle("掉线设置");
        // Any stored value other than 1 or 2, such as 0, leaves both icons unselected.
        if (UserModel.getInstance().getIsOutLine() == 1) {
            mIvOutline.setSelected(true);
        } else if (UserModel.getInstance().getIsOutLine() == 2) {
            mIvBackLine.setSelected(true);
        }
    }

    @OnClick({R.id.ll_outline, R.id.ll_back_line, R.id.ll_me_out})
    public void onViewClicked(View view) {
        // Stays 0 when neither icon is selected at save time.
        int state=0;
        switch (view.getId()) {
            case R.id.ll_outline:
                // Tapping the first row toggles its icon and always clears the other, so at most
                // one is ever selected; tapping a selected row deselects both.
                mIvOutline.setSelected(!mIvOutline.isSelected());
                mIvBackLine.setSelected(false);
                break;
            case R.id.ll_back_line:
                mIvOutline.setSelected(false);
                mIvBackLine.setSelected(!mIvBackLine.isSelected());
                break;
            // Example: the second icon is selected, so state is 2; it is stored, cached, posted as
            // CodeEvent(2), and then the fragment is popped.
            case R.id.ll_me_out:
                if (mIvOutline.isSelected()) {
                    state=1;
                } else if (mIvBackLine.isSelected()) {
                    state=2;
                }
                ToastUtil.showToasts("设置成功");
                UserModel.getInstance().setIsOutLine(state);
                UserModel.getInstance().writeToCache();
                org.greenrobot.eventbus.EventBus.getDefault().post(new CodeEvent(state));
                popFragment();
                break;
        }
    }
}
