/*
 * Shows a full-screen dialog that can't be closed by touching outside, by cancelling or by Back,
 * so only its two tappable views close it. onCreateView inflates dialog_active, binds the click
 * handlers and stretches the window. onViewClicked reacts to tv_active and rl_active_close, and
 * onKey swallows Back. The dialog takes no data.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.event.CountEvent;

import org.greenrobot.eventbus.EventBus;

public class HomeActiveDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Attaches an empty arguments Bundle; nothing in the class reads it.
     */
    public static HomeActiveDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeActiveDialogFragment fragment = new HomeActiveDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog()
                .setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_active, container, false);
        // Attaches the handlers declared by @OnClick to the views of the freshly inflated layout.
        ButterKnife.bind(this, view);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        window.getDecorView()
                .setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // MATCH_PARENT on both axes, after the decor padding is zeroed, makes the dialog cover the
        // whole window instead of its default inset size.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);
        return view;
    }

    @OnClick({R.id.tv_active, R.id.rl_active_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_active:
                // tv_active hands CountEvent(1) to EventBus.getDefault().post before dismissing; rl_active_close only
                // dismisses.
                EventBus.getDefault()
                        .post(new CountEvent(1));
                dismiss();
                break;
            case R.id.rl_active_close:
                dismiss();
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface v, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
