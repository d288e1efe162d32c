/*
 * Callback receiving a response code with a message, plus a dismissal notice.
 */
package com.jalrelor.shuidi.presenters.view;

public interface ResultListener {

    void onResult(int responseCode, String msg);

    void onDismiss();
}
