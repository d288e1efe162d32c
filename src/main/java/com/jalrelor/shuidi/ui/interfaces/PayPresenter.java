/*
 * Adapts presenters.PayPresenter to a PayView. The constructor builds the inner presenter with a
 * VisibilityListener whose onHide reports view.onPayError, and pay hands each order to that
 * presenter.
 */
package com.jalrelor.shuidi.ui.interfaces;

import android.app.Activity;

import com.jalrelor.shuidi.presenters.view.VisibilityListener;

/**
 * Pays PackageTypeActivity's order through presenters.PayPresenter and tells the PayView when the
 * payment can't go on.
 */
public class PayPresenter {

    private final Activity activity;
    private final com.jalrelor.shuidi.presenters.PayPresenter presenter;

    public PayPresenter(Activity activity, final PayView view) {
        this.activity = activity;
        presenter = new com.jalrelor.shuidi.presenters.PayPresenter(activity, new VisibilityListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onHide() {
                view.onPayError();
            }
        });
    }

    public void pay(String orderId, String payType) {
        // The activity stored at construction is passed on, so callers supply only the order id
        // and pay type.
        presenter.pay(activity, orderId, payType);
    }
}
