/*
 * Presents an AlertDialog-based expiry notice that shows an optional coupon code and offers to
 * continue buying or to close. The code travels through the "ExpireDialog" argument into couponNum
 * in onCreate, and onCreateDialog then displays it. Continuing opens the configured buy URL in a
 * web view, with the current session id and that code attached, then dismisses.
 */
package com.jalrelor.shuidi.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrelor.shuidi.AppSettings;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.helper.UIHelper;
import com.jalrelor.shuidi.manager.SessionManager;

public class ExpireDialog extends DialogFragment {


    @BindView(R.id.iv_continue_buy)
    ImageView mIvContinueBuy;
    @BindView(R.id.tv_close)
    TextView mTvClose;
    @BindView(R.id.tv_favorable_num)
    TextView mTvFavorableNum;
    private String couponNum;
    private Unbinder unbinder;

    public static ExpireDialog newInstance(String couponNum) {
        ExpireDialog dialog = new ExpireDialog();
        Bundle bundle = new Bundle();
        bundle.putString("ExpireDialog", couponNum);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the value stored by newInstance; it is null if none was given.
        couponNum = getArguments().getString("ExpireDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.Dialog_Share);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.view_pop_expire, null);
        dialogBuilder.setView(dialogView);
        unbinder = ButterKnife.bind(this, dialogView);
        showCoupon();
        return dialogBuilder.create();
    }

    private void showCoupon() {
        // A null or empty code leaves the label as the layout defines it; otherwise the label
        // shows a fixed prefix followed by the code.
        if (!TextUtils.isEmpty(couponNum)){
            mTvFavorableNum.setText("优惠码:"+couponNum);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog exists by then; from this point a touch outside no
        // longer dismisses it.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the dialog's view is gone.
        unbinder.unbind();
    }


    @OnClick({R.id.iv_continue_buy, R.id.tv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_continue_buy:
                // The query carries the session id and couponNum, and the coupon parameter is
                // appended even when the code is empty.
                UIHelper.goWeb(getActivity(), AppSettings.getInstance().getConfig().getBuyUrl() + "?session_id=" + SessionManager.getInstance().getSessionId() + "&&coupon_num=" + couponNum);
                dismiss();
                break;
            case R.id.tv_close:
                dismiss();
                break;
        }
    }
}
