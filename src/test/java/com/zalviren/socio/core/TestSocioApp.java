package com.zalviren.socio.core;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Robolectric creates this in place of the manifest's SocioApp (its "Test" + name rule) and plays the
 * device's part only: the install-time permissions the manifest asks for are granted, as a device
 * grants them on install, and the device is online (its active network reaches the internet),
 * before SocioApp's own onCreate runs.
 */
public class TestSocioApp extends SocioApp {
    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(android.Manifest.permission.INTERNET,
                android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.WAKE_LOCK,
                android.Manifest.permission.RECEIVE_BOOT_COMPLETED, android.Manifest.permission.FOREGROUND_SERVICE);
        ConnectivityManager connectivityManager = getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.getActiveNetwork(), capabilities);
        super.onCreate();
    }
}
