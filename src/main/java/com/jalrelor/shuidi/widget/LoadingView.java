/*
 * Builds the loading dialog in code for the loading library's DialogFactory: a centred vertical
 * layout with a spinner above a text view, and setMessage writes into that text view.
 */
package com.jalrelor.shuidi.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dyhdyh.widget.loading.factory.DialogFactory;

/**
 * The app's loading dialog: a spinner over the message.
 */
public class LoadingView implements DialogFactory {

    @Override
    public Dialog onCreateDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Converts 16 dp to pixels; at density 2.0 this gives 32 px of padding.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        // setMessage finds the text view by this id, so the two must match.
        message.setId(android.R.id.message);
        content.addView(message);
        dialog.setContentView(content);
        return dialog;
    }

    @Override
    public void setMessage(Dialog dialog, CharSequence message) {
        ((TextView) dialog.findViewById(android.R.id.message)).setText(message);
    }
}
