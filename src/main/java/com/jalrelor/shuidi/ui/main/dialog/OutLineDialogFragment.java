/*
 * Shows a full-screen dialog that the user cannot cancel, with its title and close-button
 * visibility taken from the arguments that newInstance writes and onCreate reads back before
 * onCreateView uses them. Back presses and outside touches do not dismiss it, so only its two
 * buttons close it. The close button first posts a CodeEvent carrying 998 on the default EventBus
 * and then dismisses, while the know button only dismisses.
 */
package com.jalrelor.shuidi.ui.main.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.event.CodeEvent;

import org.greenrobot.eventbus.EventBus;


public class OutLineDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {


    private String title;
    /**
     * Stays 0 when no arguments are present, which hides the close button.
     */
    private int type;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_close)
    TextView mTvClose;

    /**
     * Puts both values in the argument Bundle, so the framework keeps them when it re-creates the
     * fragment and onCreate reads them again.
     */
    public static OutLineDialogFragment newInstance(String title,int type) {
        final Bundle args = new Bundle();
        final OutLineDialogFragment fragment = new OutLineDialogFragment();
        args.putString("title", title);
        args.putInt("type", type);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ObjectUtils.isNotEmpty(getArguments())) {
            title = (String) getArguments().get("title");
            // Unboxes the stored Integer, which relies on the key being present as newInstance
            // ensures.
            type = (int) getArguments().get("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getDialog().setCanceledOnTouchOutside(false);
        View v = inflater.inflate(R.layout.dialog_out_line, container, false);
        ButterKnife.bind(this, v);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        // Zeroed decor padding plus MATCH_PARENT width and height make the window cover the whole
        // screen, painted with the reveal_five color.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);
        mTvTitle.setText(title);
        // Only type 1 keeps the close button; for example type 0, or the 0 default when no
        // arguments were given, hides it.
        if (type != 1) {
            mTvClose.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for the back key consumes it so the dialog stays up; every other key
        // returns false and is handled normally.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.tv_close, R.id.tv_know})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                // Posted before dismiss, so subscribers get the event even though the dialog
                // closes right after.
                EventBus.getDefault().post(new CodeEvent(998));
                dismiss();
                break;
            case R.id.tv_know:
                dismiss();
                break;
        }
    }
}
