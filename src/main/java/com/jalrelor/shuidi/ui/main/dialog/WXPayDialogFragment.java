package com.jalrelor.shuidi.ui.main.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.event.LabelEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Shown on return from the WeChat payment page: "done" reports the payment as WXPayEntryActivity
 * does (LabelEvent "0"), so the buy screen and the account refresh from the server.
 */
public class WXPayDialogFragment extends DialogFragment {

    public static WXPayDialogFragment newInstance() {
        return new WXPayDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_wx_pay, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick({R.id.tv_success, R.id.tv_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_success) {
            EventBus.getDefault().post(new LabelEvent("0"));
        }
        dismiss();
    }
}
