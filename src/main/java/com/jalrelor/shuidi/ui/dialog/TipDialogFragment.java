/*
 * Shows a centered, wrap-width dialog built from dialog_tips. Its views are bound by ButterKnife
 * when the dialog is created and unbound when its view is destroyed. The close image only
 * dismisses, while the submit image first calls UIHelper.bindPhonePage with the host activity and
 * then dismisses. No fragment arguments are read.
 */
package com.jalrelor.shuidi.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.helper.UIHelper;

/**
 * 跳转绑定手机页弹窗
 */
public class TipDialogFragment extends DialogFragment {


    @BindView(R.id.iv_tips_bg)
    ImageView mIvTipsBg;
    @BindView(R.id.iv_tips_close)
    ImageView mIvTipsClose;
    @BindView(R.id.tv_tips_top)
    TextView mTvTipsTop;
    @BindView(R.id.tv_tips_bottom)
    TextView mTvTipsBottom;
    @BindView(R.id.iv_tips_submit)
    ImageView mIvTipsSubmit;
    private Unbinder unbinder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_Tips);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_tips, null);
        builder.setView(view);
        // Unlike the terminal dialog, this one is built cancelable, so it can also close without
        // either image being tapped.
        builder.setCancelable(true);
        unbinder = ButterKnife.bind(this, view);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is adjusted in onStart, after onCreateDialog has built the dialog. This
        // centers it and lets its width follow the content instead of the theme's default.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_tips_close, R.id.iv_tips_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tips_close:
                dismiss();
                break;
            case R.id.iv_tips_submit:
                // Navigation starts before dismiss so getActivity still returns the attached host.
                UIHelper.bindPhonePage(getActivity());
                dismiss();
                break;
        }
    }
}
