/*
 * Reports whether the active network claims internet capability, read from the system
 * ConnectivityManager through the app instance.
 */
package com.drarerex.frame.provider.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.drarerex.frame.core.FrameApp;

public class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * True when the active network can reach the internet.
     */
    public static boolean isOnline() {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) FrameApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network, or missing capabilities each count as offline.
        if (connectivityManager == null) {
            return false;
        }
        final Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        final NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        // The capability means the network is set up to reach the internet, not that any server
        // answered.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
