/*
 * Shows a full-screen promotional dialog that can't be cancelled, whose picture comes from the
 * VipDiscountEntity passed to newInstance. The entity travels through the fragment arguments under
 * "content", is read back in onCreate, and onCreateView loads its send_coupon image into
 * mIvContent. Tapping the picture either opens a screen or posts an event, depending on the
 * coupon's jump_url, and then closes the dialog. The close button only closes it, and onKey
 * swallows Back.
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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.common.ItemType;
import com.jalrelor.shuidi.event.CountEvent;
import com.jalrelor.shuidi.model.entity.VipDiscountEntity;
import com.jalrelor.shuidi.ui.ActivityNavigator;
import com.jalrelor.shuidi.util.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class GeneralDiscountTwoDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Putting the entity in the arguments Bundle keeps it available if the fragment is recreated;
     * putSerializable requires VipDiscountEntity to be Serializable.
     */
    public static GeneralDiscountTwoDialogFragment newInstance(VipDiscountEntity data) {
        Bundle args = new Bundle();
        args.putSerializable("content",data);
        GeneralDiscountTwoDialogFragment fragment = new GeneralDiscountTwoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.iv_content)
    ImageView mIvContent;

    /**
     * Stays null when onCreate returns early; onCreateView and onViewClicked read it through
     * getSend_coupon().
     */
    private VipDiscountEntity entity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips reading the entity when getArguments() is null or ObjectUtils judges it empty.
        if (ObjectUtils.isEmpty(getArguments())) return;
        entity = (VipDiscountEntity) getArguments().getSerializable("content");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_general_discount_two, container, false);
        ButterKnife.bind(this, view);
        // The background is replaced and the decor padding zeroed so the layout can fill the
        // screen once width and height become MATCH_PARENT below.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(false);
        // Together with setCanceledOnTouchOutside(false) and the key listener, this leaves the two
        // bound views as the only way to close the dialog.
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);
        // Loads the coupon picture from send_coupon's image URL into mIvContent; entity and its
        // send_coupon must already be set.
        ImageLoader.displayByUrl(getActivity(),entity.getSend_coupon().getImg(),mIvContent);
        return view;
    }

    @OnClick({R.id.iv_click, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_click:
                // Only a jump_url of exactly "list" opens ActivityNavigator.openMe with
                // ItemType.LINE; any other value hands CountEvent(1) to EventBus.getDefault().post instead.
                if (entity.getSend_coupon().getJump_url().equals("list")) {
                    ActivityNavigator.openMe(getActivity(), ItemType.LINE);
                } else {
                    EventBus.getDefault().post(new CountEvent(1));
                }
                // falls through: the dialog is closed in both cases
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface v, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
