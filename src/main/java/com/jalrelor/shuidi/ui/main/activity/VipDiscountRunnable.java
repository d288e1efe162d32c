/*
 * Runs on MainActivity's handler 300 ms after the VIP discount request succeeds, and shows one of
 * two discount dialogs under the tag "type". A non-null send_coupon picks
 * GeneralDiscountTwoDialogFragment, otherwise GeneralDiscountDialogFragment is used. Each branch
 * skips showing only when the fragment already under "type" is its own dialog class, so a
 * different dialog under that tag does not block it.
 */
package com.jalrelor.shuidi.ui.main.activity;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.jalrelor.shuidi.api.BaseResponse;
import com.jalrelor.shuidi.model.entity.VipDiscountEntity;
import com.jalrelor.shuidi.ui.main.dialog.GeneralDiscountDialogFragment;
import com.jalrelor.shuidi.ui.main.dialog.GeneralDiscountTwoDialogFragment;

final class VipDiscountRunnable implements Runnable {
    private final MainActivity callback;
    /**
     * Stored as a raw BaseResponse, so every read of data below needs a cast to VipDiscountEntity.
     */
    private final BaseResponse response;

    @Override
    public final void run() {
        // response.data is cast to VipDiscountEntity without a check, so other data throws
        // ClassCastException and null data throws NullPointerException.
        if (((VipDiscountEntity) response.data).getSend_coupon() != null) {
            FragmentActivity activity = callback;
            // The whole discount entity goes to the dialog, not only the coupon field tested
            // above.
            VipDiscountEntity discount = (VipDiscountEntity) response.data;
            if (activity!=null) {
                FragmentManager manager = activity.getSupportFragmentManager();
                //获取是否已经存在该Fragment实例（TAG）
                if (!(manager.findFragmentByTag("type") instanceof GeneralDiscountTwoDialogFragment)) {
                    GeneralDiscountTwoDialogFragment
                            .newInstance(discount)
                            .show(manager, "type");
                }
            }
        } else {
            FragmentActivity activity = callback;
            // This branch gets the same entity, whose send_coupon is null here.
            VipDiscountEntity discount = (VipDiscountEntity) response.data;
            if (activity!=null) {
                FragmentManager manager = activity.getSupportFragmentManager();
                //获取是否已经存在该Fragment实例（TAG）
                if (!(manager.findFragmentByTag("type") instanceof GeneralDiscountDialogFragment)) {
                    GeneralDiscountDialogFragment
                            .newInstance(discount)
                            .show(manager, "type");
                }
            }
        }
    }

    VipDiscountRunnable(MainActivity callback, BaseResponse result) {
        this.callback = callback;
        this.response = result;
    }
}
