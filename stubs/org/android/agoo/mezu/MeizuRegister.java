/*
 * Plain stand-in for Umeng's Meizu push channel registrar (org.android.agoo, not served): the
 * registration is accepted and nothing is sent.
 */
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}
