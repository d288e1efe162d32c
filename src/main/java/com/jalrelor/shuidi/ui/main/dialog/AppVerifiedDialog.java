/*
 * Shows a full-screen real-name verification prompt that the user cannot cancel, offering a
 * personal route or a company route. The "type" argument, read in onCreate, sets the layout in
 * onCreateView: "true" hides the close icon so a route must be picked, "false" shows it, and
 * "status" changes the verify text. Picking a route starts the matching activity and dismisses;
 * the close icon only dismisses; the back key is consumed.
 */
package com.jalrelor.shuidi.ui.main.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.ui.user.activity.VerifiedCompanyActivity;
import com.jalrelor.shuidi.ui.user.activity.VerifiedPersonalActivity;

public class AppVerifiedDialog extends DialogFragment implements DialogInterface.OnKeyListener{
    @BindView(R.id.iv_update_close)
    ImageView mIvUpdateClose;
    @BindView(R.id.tv_verified)
    TextView mTvVerified;
    /**
     * Compared with three fixed strings in onCreateView; any other value leaves the layout's
     * defaults.
     */
    private String type;

    /**
     * Stores the mode under "type", the key onCreate reads.
     */
    public static AppVerifiedDialog newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        AppVerifiedDialog fragment = new AppVerifiedDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_verified, container, false);
        ButterKnife.bind(this, view);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);
        if (type.equals("true")) { //是否强制实名认证
            mIvUpdateClose.setVisibility(View.GONE);
        } else if (type.equals("false")) {
            mIvUpdateClose.setVisibility(View.VISIBLE);
        } else if (type.equals("status")) {
            mTvVerified.setText("实名认证");
        }
        return view;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes back so the prompt stays open; other keys get default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    @OnClick({R.id.tv_verified_personal, R.id.tv_verified_company, R.id.iv_update_close})
    public void onViewClicked(View view) {
        // Both route cases and the close case fall through to the dismiss after the switch;
        // default returns early, so an unexpected id does not dismiss.
        switch (view.getId()) {
            case R.id.tv_verified_personal://个人
            {
                Intent intent = new Intent(getActivity(), VerifiedPersonalActivity.class);
                // Started from the host activity, which keeps running underneath once the dialog
                // dismisses.
                getActivity().startActivity(intent);
            }
            break;
            case R.id.tv_verified_company: //企业
            {
                Intent intent = new Intent(getActivity(), VerifiedCompanyActivity.class);
                getActivity().startActivity(intent);
            }
            break;
            case R.id.iv_update_close:
               break;
            default:
                return;
        }
        dismiss();
    }
}
