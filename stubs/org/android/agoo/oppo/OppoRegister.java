// Stands in for the vendor push registrar org.android.agoo.oppo.OppoRegister (no registry serves it): the
// registration is accepted and nothing is sent, as no vendor push channel exists here.
package org.android.agoo.oppo;

import android.content.Context;

public final class OppoRegister {

    private OppoRegister() {
    }

    public static void register(Context context, String appKey, String appSecret) {
    }
}
