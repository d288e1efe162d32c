/*
 * Shows a full-screen dialog that the user cannot cancel, displaying one ad image that arrives
 * through the fragment arguments. newInstance stores the AdEntity in the argument bundle, onCreate
 * reads it back into the ad field, and onCreateView loads its image URL into the image view, so
 * onCreate must run before onCreateView. Tapping the image hands the ad to ActivityNavigator and
 * then closes the dialog, while the close button only closes it.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.model.entity.AdEntity;
import com.jalrelor.shuidi.ui.ActivityNavigator;
import com.jalrelor.shuidi.util.core.ImageLoader;

public class ActiveDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener{

    /**
     * Filled from the arguments in onCreate and read by onCreateView and the click handler; stays
     * null when the fragment has no arguments bundle.
     */
    private AdEntity ad;

    /**
     * Puts the ad in the arguments bundle under "entity", the key onCreate reads, so it survives
     * the system recreating the fragment.
     */
    public static ActiveDialogFragment newInstance(AdEntity ad) {
        Bundle args = new Bundle();
        args.putSerializable("entity",ad);
        ActiveDialogFragment fragment = new ActiveDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ObjectUtils.isEmpty returns true for a null bundle, so a fragment without arguments
        // skips the read and leaves ad unset.
        if (ObjectUtils.isEmpty(getArguments())) return;
        ad = (AdEntity) getArguments().getSerializable("entity");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_active_home, container, false);
        ButterKnife.bind(this, view);
        // Stretching the window to MATCH_PARENT with zero decor padding makes the tinted
        // background cover the whole screen behind the image.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.color_880000);
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        ImageView ivActive = view.findViewById(R.id.iv_active);
        ImageLoader.displayByUrl(getContext(),ad.getImgUrl(),ivActive);
        getDialog().setCanceledOnTouchOutside(false);
        // Non-cancelable means neither an outside tap nor back closes the dialog, so only the two
        // clickable images can close it.
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);
        return view;
    }
    @OnClick({R.id.iv_active, R.id.iv_active_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_active:
                ActivityNavigator.handleAdClick(getActivity(),ad);
                // falls through: the dialog is dismissed after handling the ad
            case R.id.iv_active_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for KEYCODE_BACK consumes the back key; any other key returns false and
        // gets default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
