/*
 * This test checks DetectConnection.checkInternetConnection against the active network that
 * Robolectric's ConnectivityManager shadow reports. It returns true only when that network is both
 * available and connected; a network that is only connecting, one marked unavailable, or no
 * network gives false.
 */
package rasa.jahandideh.saeed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DetectConnectionTest {

    @Test
    public void trueOnlyWhileTheActiveNetworkIsAvailableAndConnected() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // With no setup, Robolectric's default active network counts as connected.
        assertTrue(DetectConnection.checkInternetConnection(app));

        // The network is available (true) but still CONNECTING, so the result is false.
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertFalse(DetectConnection.checkInternetConnection(app));
        // The network is CONNECTED but marked not available (false), so the result is still false.
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.CONNECTED));
        assertFalse(DetectConnection.checkInternetConnection(app));
        // With no active network at all, the result is false too.
        network.setActiveNetworkInfo(null);
        assertFalse(DetectConnection.checkInternetConnection(app));
    }
}
