/*
 * Plain stand-in for Umeng's Xiaomi push channel registrar (org.android.agoo, not served): the
 * registration is accepted and nothing is sent.
 */
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
