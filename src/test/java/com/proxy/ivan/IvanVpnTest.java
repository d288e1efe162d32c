/*
 * Robolectric tests of the ways IvanVpn can refuse to start. ShadowVpnService's prepare result
 * decides whether consent is needed. The listener records each state in order, and vpn() sets up
 * the instance the way the app does.
 */
package com.proxy.ivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.VpnService;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class IvanVpnTest {
    /**
     * The states in the order the listener heard them.
     */
    private final List<Integer> states = new CopyOnWriteArrayList<>();

    /** As the app does it: init in AppContext, the home screen's AppProxyManager and listener. */
    private IvanVpn vpn() {
        Application app = RuntimeEnvironment.getApplication();
        IvanVpn vpn = IvanVpn.getInstance();
        vpn.init(app);
        new AppProxyManager(app);
        vpn.setProxyListener((state, error) -> states.add(state));
        // Delivers anything already queued on the main looper before a test starts the proxy.
        shadowOf(Looper.getMainLooper()).idle();
        return vpn;
    }

    @Test
    public void emptyPasswordIsRefusedBeforeConnecting() {
        // A null prepare result means consent is already given, so only the password check can
        // stop the start.
        ShadowVpnService.setPrepareResult(null);
        IvanVpn vpn = vpn();

        vpn.startProxy("127.0.0.1:3000", "user", "");
        shadowOf(Looper.getMainLooper()).idle();
        // Only state 0 is heard, so the proxy never reached connecting.
        assertEquals(Arrays.asList(0), states);
        assertFalse(vpn.isRunning());
    }

    @Test
    public void missingVpnConsentAsksForPermissionInsteadOfConnecting() {
        Intent consent = new Intent(VpnService.SERVICE_INTERFACE);
        // A non-null prepare result means the system must ask the user for consent first.
        ShadowVpnService.setPrepareResult(consent);
        IvanVpn vpn = vpn();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        vpn.startProxy("127.0.0.1:3000", "user", "secret");
        Intent asked = shadowOf(home).getNextStartedActivity();
        assertEquals(IvanActivity.class.getName(), asked.getComponent().getClassName());
        // No state is reported while the user has not yet answered.
        assertTrue(states.isEmpty());

        // the user refuses in the system dialog that IvanActivity opens
        IvanActivity ask = Robolectric.buildActivity(IvanActivity.class, asked).setup().get();
        // The user refuses: the consent dialog returns RESULT_CANCELED.
        shadowOf(ask).receiveResult(consent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(states.contains(1));
        // After the refusal the last state reported is 0, disconnected.
        assertEquals(Integer.valueOf(0), states.get(states.size() - 1));
        assertFalse(vpn.isRunning());
    }
}
