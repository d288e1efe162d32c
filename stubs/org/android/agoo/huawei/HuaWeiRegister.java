// Stands in for the vendor push registrar org.android.agoo.huawei.HuaWeiRegister (no registry serves it): the
// registration is accepted and nothing is sent, as no vendor push channel exists here.
package org.android.agoo.huawei;

import android.app.Application;

public final class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    public static void register(Application application) {
    }
}
