/*
 * A dialog that offers to open the system's details page for this app so the user can turn
 * notifications on there. Both the open text and the close area dismiss it.
 */
package com.jalrelor.shuidi.ui.main.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrelor.shuidi.R;

/**
 * Asks the user to turn on the app's notifications; "open" goes to the app's settings page.
 */
public class NotifacationDialogFragment extends DialogFragment {

    @BindView(R.id.tv_dialog_open)
    TextView mTvDialogOpen;

    public static NotifacationDialogFragment newInstance() {
        return new NotifacationDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_notification, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick({R.id.tv_dialog_open, R.id.rl_dialog_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_dialog_open) {
            // The package URI makes ACTION_APPLICATION_DETAILS_SETTINGS open this app's own page.
            // getActivity must be non-null here, so the dialog has to be attached.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(intent);
        }
        // This also runs after startActivity, so the dialog is gone when the user comes back from
        // settings.
        dismiss();
    }
}
