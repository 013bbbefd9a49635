/*
 * Robolectric tests that sign up a user with HomeDriver, launch the app, then switch the network
 * with setOnline. With drawing over other apps allowed, going offline must show the overlay found
 * by overlayText, and coming back online must hide it. Without that permission, going offline
 * brings up a dialog, and its positive button must send an intent for the overlay-permission
 * settings screen. The config qualifier fixes a 360 by 640 dp xhdpi screen.
 */
package com.drarerex.frame.provider.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.zalviren.socio.testing.HomeDriver;
import com.zalviren.socio.testing.ViewTree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSettings;

/** The no-connection overlay follows the device's network. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NoConnectionJobsTest {

    /** The device's active network gains or loses internet, and the app's network callbacks hear of it. */
    private static void setOnline(boolean online) {
        ConnectivityManager cm = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        Network network = cm.getActiveNetwork();
        // A fresh capabilities object has no capabilities; going offline leaves it without
        // INTERNET.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are stored before the callbacks run, so a callback that queries them
        // sees the new state.
        shadowOf(cm).setNetworkCapabilities(network, capabilities);
        // Only callbacks the app has registered are told; with none registered, nothing hears of
        // the change.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            if (online) callback.onAvailable(network);
            else callback.onLost(network);
        }
    }

    /** The overlay's text in the windows the app added, or null while there is none. */
    private static TextView overlayText() {
        // Every window root is searched, because the overlay can sit in a window of its own
        // outside the activity's views.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View v = root.findViewById(com.drarerex.frame.R.id.text_no_connection);
            if (v != null) return (TextView) v;
        }
        return null;
    }

    @Test
    public void overlayShowsWhileOfflineAndHidesWhenBackOnline() {
        HomeDriver d = HomeDriver.signUp("Off", "Line");
        d.launch();
        // Granted before going offline, so the overlay is shown rather than the permission dialog
        // of the next test.
        ShadowSettings.setCanDrawOverlays(true); // the user allowed drawing over other apps
        setOnline(false);
        // The null check comes first because the overlay does not exist until the app reacts to
        // the loss.
        d.waitFor(() -> overlayText() != null && overlayText().getVisibility() == View.VISIBLE);
        assertEquals(d.current().getString(com.drarerex.frame.R.string.error_no_connection), overlayText().getText().toString());
        setOnline(true);
        // No null check here: the overlay found above is expected to stay attached and turn GONE,
        // not to be removed.
        d.waitFor(() -> overlayText().getVisibility() == View.GONE);
    }

    /** Without the draw-over-apps permission the app asks for it, and its button opens the system's setting. */
    @Test
    public void withoutTheOverlayPermissionGoingOfflineAsksForIt() {
        HomeDriver d = HomeDriver.signUp("No", "Overlay");
        d.launch();
        // Refused before going offline, so the app takes the permission-request path.
        ShadowSettings.setCanDrawOverlays(false);
        setOnline(false);
        d.waitForText(d.current().getString(com.drarerex.frame.R.string.need_draw_overlay_permission_message));
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // d.outside is searched for an intent carrying the overlay-permission settings action.
        d.waitFor(() -> d.outside.stream().anyMatch(i -> android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(i.getAction())));
    }
}
