package com.jalrelor.shuidi.ui.interfaces;

/**
 * A screen that pays through PayPresenter and hears how the payment went.
 */
public interface PayView {

    void onPaySuccess();

    void onPayError();
}
