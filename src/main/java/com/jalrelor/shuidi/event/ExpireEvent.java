/*
 * Carries one boolean, fixed at construction and read back through isShowDialog.
 */
package com.jalrelor.shuidi.event;

public final class ExpireEvent {

    private boolean showDialog;

    public ExpireEvent(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public final boolean isShowDialog() {
        return showDialog;
    }

}
