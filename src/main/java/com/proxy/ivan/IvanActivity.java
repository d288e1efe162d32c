/*
 * Asks the user for VPN permission and reports the outcome by broadcast. onCreate calls
 * VpnService.prepare, and the answer from the system dialog reaches onActivityResult, which
 * broadcasts ACTION_REQ_VPN_PERMISSION and closes the screen.
 */
package com.proxy.ivan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import com.proxy.ivan.core.IvanCommon;

public class IvanActivity extends Activity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, IvanActivity.class));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareVpn();
    }

    private void prepareVpn() {
        Intent intent = VpnService.prepare(this);
        // prepare returns null when permission is already granted, so the screen then closes at
        // once and sends no broadcast.
        if (intent != null) startActivityForResult(intent, 0);
        else finish();
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        Intent intent = new Intent();
        intent.setAction(IvanCommon.ACTION_REQ_VPN_PERMISSION);
        if (result == Activity.RESULT_OK) {
            intent.putExtra(IvanCommon.REQ_VPN_RESULT_CODE, 1);
        } else {
            intent.putExtra(IvanCommon.REQ_VPN_RESULT_CODE, 0);
        }
        intent.putExtra(IvanCommon.REQ_VPN_RESULT_CODE, result);
        sendBroadcast(intent);
        finish();
    }
}
