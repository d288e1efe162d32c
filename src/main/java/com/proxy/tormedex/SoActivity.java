/*
 * Activity that asks the user for VPN permission and reports the outcome by broadcast. start
 * launches it, and onCreate calls VpnService.prepare, which returns a consent intent only while
 * permission is still missing. If there is one, it is started for a result; otherwise the activity
 * closes at once. onActivityResult broadcasts ACTION_REQ_VPN_PERMISSION and then finishes.
 */
package com.proxy.tormedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import com.proxy.tormedex.core.SoCommon;

public class SoActivity extends Activity {
    public static void start(Context context) {
        Intent intent = new Intent(context, SoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareVpn();
    }

    private void prepareVpn() {
        Intent intent = VpnService.prepare(this);
        if (intent != null) {
            startActivityForResult(intent, 0);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intent = new Intent();
        intent.setAction(SoCommon.ACTION_REQ_VPN_PERMISSION);

        if (resultCode == Activity.RESULT_OK) {
            intent.putExtra(SoCommon.REQ_VPN_RESULT_CODE, 1);
        } else {
            intent.putExtra(SoCommon.REQ_VPN_RESULT_CODE, 0);
        }

        // The extra ends up holding the raw result code, and SoMgr's receiver tests it against
        // Activity.RESULT_OK, which is -1.
        intent.putExtra(SoCommon.REQ_VPN_RESULT_CODE, resultCode);
        sendBroadcast(intent);
        finish();
    }
}
