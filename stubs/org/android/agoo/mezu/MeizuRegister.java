// Stands in for the vendor push registrar org.android.agoo.mezu.MeizuRegister (no registry serves it): the
// registration is accepted and nothing is sent, as no vendor push channel exists here.
package org.android.agoo.mezu;

import android.content.Context;

public final class MeizuRegister {

    private MeizuRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
