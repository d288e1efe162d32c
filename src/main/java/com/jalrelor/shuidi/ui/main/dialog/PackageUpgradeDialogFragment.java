/*
 * Shows a full-screen dialog with a single go button that the user cannot dismiss by a back press
 * or an outside touch. Pressing the button posts a CountEvent carrying 1 on the default EventBus
 * and then dismisses. That button is the only way out, and it always sends the event first.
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


public class PackageUpgradeDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {


    /**
     * Attaches an empty argument Bundle, since the dialog takes no parameters.
     */
    public static PackageUpgradeDialogFragment newInstance() {
        final Bundle args = new Bundle();
        final PackageUpgradeDialogFragment fragment = new PackageUpgradeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getDialog().setCanceledOnTouchOutside(false);
        View v = inflater.inflate(R.layout.dialog_package_upgrade, container, false);
        ButterKnife.bind(this, v);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        // Zeroed decor padding and MATCH_PARENT dimensions stretch the window over the whole
        // screen with the reveal_five color behind it.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);
        return v;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes the back key by returning true, which keeps the dialog open; other keys are
        // left to default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick(R.id.tv_dialog_go)
    public void onViewClicked() {
        // Posted before dismiss, so the event goes out even though the dialog closes right after.
        EventBus.getDefault().post(new CountEvent(1));
        dismiss();
    }
}
