/*
 * Plain stand-in for Umeng's OPPO push channel registrar (org.android.agoo, not served): the
 * registration is accepted and nothing is sent.
 */
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
    }
}
