/*
 * Stands in for LoadingBar's DialogFactory (com.dyhdyh.widget.loading, not served): makes the dialog
 * that LoadingDialog shows and puts the message on it.
 */
package com.dyhdyh.widget.loading.factory;

import android.app.Dialog;
import android.content.Context;

public interface DialogFactory {

    Dialog onCreateDialog(Context context);

    void setMessage(Dialog dialog, CharSequence message);
}
