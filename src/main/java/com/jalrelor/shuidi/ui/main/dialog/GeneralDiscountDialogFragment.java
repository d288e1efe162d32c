/*
 * Shows a full-screen dialog, which the user cannot cancel, with an expiring coupon taken from a
 * VipDiscountEntity: its description, amount and expiry. newInstance stores the entity under
 * "content", onCreate reads it into discount, and onCreateView fills the three texts from it. The
 * pay button posts CountEvent(1) on EventBus and dismisses; the close control only dismisses; the
 * back key is consumed.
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
import com.jalrelor.shuidi.event.CountEvent;
import com.jalrelor.shuidi.model.entity.VipDiscountEntity;

import org.greenrobot.eventbus.EventBus;

public class GeneralDiscountDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    @BindView(R.id.tv_dialog_title)
    TextView mTvDialogTitle;
    @BindView(R.id.tv_dialog_money)
    TextView mTvDialogMoney;
    @BindView(R.id.tv_dialog_time)
    TextView mTvDialogTime;
    @BindView(R.id.tv_dialog_desc)
    TextView mTvDialogDesc;
    /**
     * Read from the arguments in onCreate; stays null when the fragment has no arguments bundle.
     */
    private VipDiscountEntity discount;

    public static GeneralDiscountDialogFragment newInstance(VipDiscountEntity discount) {

        Bundle args = new Bundle();
        args.putSerializable("content", discount);
        GeneralDiscountDialogFragment fragment = new GeneralDiscountDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ObjectUtils.isEmpty returns true for a null bundle, so a fragment without arguments
        // skips the read.
        if (ObjectUtils.isEmpty(getArguments())) return;
        discount = (VipDiscountEntity) getArguments().getSerializable("content");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_general_discount, container, false);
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
        // All three texts come from getExpire_coupon(), so the entity is expected to carry an
        // expiring coupon.
        mTvDialogDesc.setText(discount.getExpire_coupon().getDesc());
        // Appending "" turns the amount into a String so the number itself is shown; for example
        // 50 displays as "50".
        mTvDialogMoney.setText(discount.getExpire_coupon().getMoney() + "");
        mTvDialogTime.setText(discount.getExpire_coupon().getExpire());
        return view;
    }

    @OnClick({R.id.rl_dialog_close, R.id.tv_dialog_pay})
    public void onViewClicked(View view) {
        // The switch has no default, so a click from any other id does nothing.
        switch (view.getId()) {
            case R.id.rl_dialog_close:
                dismiss();
                break;
            case R.id.tv_dialog_pay:
                // Posted before dismiss so subscribers receive the pay request as the dialog
                // closes.
                EventBus.getDefault().post(new CountEvent(1));
                dismiss();
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes back so the dialog stays open; other keys get default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
