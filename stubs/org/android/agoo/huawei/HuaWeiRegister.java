/*
 * Plain stand-in for Umeng's Huawei push channel registrar (org.android.agoo, not served): the
 * registration is accepted and nothing is sent.
 */
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
