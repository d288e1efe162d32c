// Stands in for the vendor push registrar org.android.agoo.xiaomi.MiPushRegistar (no registry serves it): the
// registration is accepted and nothing is sent, as no vendor push channel exists here.
package org.android.agoo.xiaomi;

import android.content.Context;

public final class MiPushRegistar {

    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
