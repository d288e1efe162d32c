/*
 * Shows a full-screen payment-success dialog with an active button and a close area, and the user
 * cannot cancel it. The caller must put a String under the "qq" argument key, which onCreate
 * stores; the active button uses it to open a QQ chat through an ACTION_VIEW intent. Back presses
 * and outside touches are blocked, so only the close area dismisses the dialog, and the active
 * button leaves it open.
 */
package com.jalrelor.shuidi.ui.main.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.util.AppInstallUtil;
import com.jalrelor.shuidi.util.core.ToastUtil;


public class PaySuccessDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {


    /**
     * Stays null when no arguments were given, in which case the active button opens nothing even
     * with QQ installed.
     */
    private String qqNumber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ObjectUtils.isNotEmpty(getArguments())) {
            qqNumber = (String) getArguments().get("qq");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getDialog().setCanceledOnTouchOutside(false);
        View v = inflater.inflate(R.layout.dialog_pay_success, container, false);
        ButterKnife.bind(this, v);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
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
        // Returning true for the back key consumes it and keeps the dialog open; other keys return
        // false.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.tv_active, R.id.rl_active_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_active:
                // QQ must be installed; otherwise a toast asks the user to install it and nothing
                // opens.
                if (AppInstallUtil.isQQInstalled(getActivity())) {
                    // With a null or empty number the tap does nothing and the dialog stays open.
                    if (!TextUtils.isEmpty(qqNumber)) {
                        // Builds a QQ chat link from the stored number and hands it to any
                        // activity that can view it.
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber + "&version=1";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                } else {
                    ToastUtil.showToasts("请安装QQ客户端");
                }

                break;
            case R.id.rl_active_close:
                dismiss();
                break;
        }
    }
}
