/*
 * Single-method callback invoked through onComplete once an action finishes.
 */
package com.jalrelor.shuidi.presenters.view;

public interface ActionListener {

    void onComplete();
}
