/*
 * Push receiver that adds no behaviour; all handling is inherited from MeizuPushReceiver.
 */
package com.jalrelor.shuidi.umeng;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 *魅族通道
 */
public class MeizuReceiver extends MeizuPushReceiver {

    public MeizuReceiver() {
        super();
    }

}
