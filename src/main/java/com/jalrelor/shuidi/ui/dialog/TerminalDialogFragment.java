/*
 * Shows a centered dialog with two text buttons. Its data is a list of users, a dialog type and a
 * close type, passed through newInstance arguments and read back in onCreate. The first button
 * constructs a TerminalAction with those values and marks coilClicked before dismissing, while the
 * second dismisses without marking it. When the view is destroyed, an unmarked dismissal that is
 * not a configuration change starts LoginActivity and finishes the host activity, but only when
 * the close type is "1".
 */
package com.jalrelor.shuidi.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.model.ExceedUserEnetity;
import com.jalrelor.shuidi.ui.account.activity.LoginActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 终端阻断弹窗
 */
public class TerminalDialogFragment extends DialogFragment {


    public static TerminalDialogFragment newInstance(List<ExceedUserEnetity> list, String dialogType, String closeType) {
        TerminalDialogFragment fragment = new TerminalDialogFragment();
        Bundle args = new Bundle();
        // The cast to Serializable means callers must pass a serializable List implementation such
        // as ArrayList, or a ClassCastException is thrown.
        args.putSerializable("exceed_user", (Serializable) list);
        args.putString("dialog_type", dialogType);
        args.putString("close_type", closeType);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_terminal_coil)
    TextView mTvTerminalCoil;
    @BindView(R.id.tv_terminal_renewal)
    TextView mTvTerminalRenewal;

    private List<ExceedUserEnetity> exceedUsers;// 超出用户
    private boolean coilClicked = false;
    private String dialogType;
    private String closeType;   // 为"1"时关闭弹窗后返回登录页
    private Unbinder unbinder;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        exceedUsers = (List<ExceedUserEnetity>) getArguments().getSerializable("exceed_user");
        dialogType = getArguments().getString("dialog_type");
        closeType = getArguments().getString("close_type");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_Tips);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_terminal, null);
        builder.setView(view);
        builder.setCancelable(false);
        unbinder = ButterKnife.bind(this, view);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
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
        // The isChangingConfigurations check keeps a rotation, which also destroys the view, from
        // counting as the user closing the dialog. Example: with closeType "1", the renewal button
        // leaves coilClicked false, so LoginActivity starts and the host activity finishes. The
        // kick-out button sets coilClicked first, so neither happens.
        if (!coilClicked && !getActivity().isChangingConfigurations()) {
            if (closeType.equals("1")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
            }
        }

    }

    @OnClick({R.id.tv_terminal_coil, R.id.tv_terminal_renewal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_terminal_coil:
                //终端踢出按钮
                new TerminalAction(getActivity(), dialogType, exceedUsers, 0, closeType);
                // Set before dismiss so the later onDestroyView skips the return to LoginActivity.
                coilClicked = true;
                dismiss();
                break;
            case R.id.tv_terminal_renewal:
                //续费按钮
                coilClicked = false;
                dismiss();
                break;
        }
    }
}
