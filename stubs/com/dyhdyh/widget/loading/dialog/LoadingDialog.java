/*
 * Stands in for LoadingBar's LoadingDialog (com.dyhdyh.widget.loading, not served): builds one loading
 * dialog from a DialogFactory and keeps it, so the static cancel() can close it from anywhere.
 */
package com.dyhdyh.widget.loading.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dyhdyh.widget.loading.factory.DialogFactory;

public final class LoadingDialog {

    private static Dialog current;

    private final Context context;
    private final DialogFactory factory;
    private CharSequence message;
    private boolean cancelable = true;

    private LoadingDialog(Context context, DialogFactory factory) {
        this.context = context;
        this.factory = factory;
    }

    public static LoadingDialog make(Context context, DialogFactory factory) {
        return new LoadingDialog(context, factory);
    }

    public LoadingDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public LoadingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public Dialog create() {
        cancel();
        Dialog dialog = factory.onCreateDialog(context);
        factory.setMessage(dialog, message);
        dialog.setCancelable(cancelable);
        current = dialog;
        return dialog;
    }

    public static void cancel() {
        try {
            if (current != null && current.isShowing()) {
                current.dismiss();
            }
        } catch (IllegalArgumentException detached) {
            // the dialog's window went with its activity
        }
        current = null;
    }
}
