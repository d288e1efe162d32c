/*
 * Callback pair signalling through onShow and onHide when something appears or disappears.
 */
package com.jalrelor.shuidi.presenters.view;

public interface VisibilityListener {

    void onShow();

    void onHide();
}
