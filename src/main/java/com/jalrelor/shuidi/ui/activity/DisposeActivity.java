/*
 * Presents a two-choice setting screen: a yes row and a no row, each with a check-mark image, plus
 * a save action and a back button. The current choice lives in selectedOption and starts as yes.
 * When a tap changes the choice, onClick swaps the two images' visibility so that only the chosen
 * row's mark is shown.
 */
package com.jalrelor.shuidi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrelor.shuidi.R;

public class DisposeActivity extends BaseActivity {

    @BindView(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @BindView(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @BindView(R.id.rl_dispose_yes)
    RelativeLayout mRlDisposeYes;
    @BindView(R.id.iv_dispose_yes)
    ImageView mIvDisposeYes;
    @BindView(R.id.rl_dispose_no)
    RelativeLayout mRlDisposeNo;
    @BindView(R.id.iv_dispose_no)
    ImageView mIvDisposeNo;
    @BindView(R.id.tv_dispose_break)
    TextView mTvDisposeBreak;
    @BindView(R.id.tv_dispose_break_second)
    TextView mTvDisposeBreakSecond;
    @BindView(R.id.tv_dispose_reconnect)
    TextView mTvDisposeReconnect;
    @BindView(R.id.tv_dispose_reconnect_second)
    TextView mTvDisposeReconnectSecond;
    @BindView(R.id.tv_dispose_save)
    TextView mTvDisposeSave;
    /**
     * Holds only "yes" or "no". The row handlers compare against these exact strings, so any other
     * value would make both rows ignore taps.
     */
    private String selectedOption = "yes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispose);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        mTvGenericTitle.setText("软件配置");
        // Shows the yes mark to match the initial yes selection.
        mIvDisposeYes.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.rl_generic_back, R.id.rl_dispose_yes, R.id.rl_dispose_no, R.id.tv_dispose_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_generic_back:
                onBackPressed();
                break;
            case R.id.rl_dispose_yes:
                // Tapping the row that is already chosen does nothing: with "yes" selected, a yes
                // tap skips this block and both images keep their visibility.
                if (selectedOption.equals("no")) {
                    selectedOption = "yes";
                    mIvDisposeYes.setVisibility(View.VISIBLE);
                    mIvDisposeNo.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_dispose_no:
                if (selectedOption.equals("yes")) {
                    selectedOption = "no";
                    mIvDisposeYes.setVisibility(View.GONE);
                    mIvDisposeNo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_dispose_save:
                // Save closes the screen with finish() rather than going through onBackPressed.
                finish();
                break;
        }
    }
}
