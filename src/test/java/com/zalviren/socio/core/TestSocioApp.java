package com.zalviren.socio.core;

import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Robolectric creates this in place of the manifest's SocioApp (its "Test" + name rule) and plays the
 * device's part only: the install-time permissions the manifest asks for are granted, as a device
 * grants them on install, the device is online (its active network reaches the internet), and its
 * location is on with a GPS fix, before SocioApp's own onCreate runs.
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
        LocationManager locationManager = getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(38.7223);
        fix.setLongitude(-9.1393);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        forgetEarlierProcess();
        super.onCreate();
    }

    /**
     * A device starts each app in a new process; Robolectric creates one app per test in the same
     * JVM, so the Segment client an earlier app registered (its static singleton and tag list) is
     * dropped first, as a new process would not have it; so are the Firebase auth state listeners
     * an earlier app registered, the subscribers on the framework's event bus (a static; an earlier
     * test's HomeActivity left open would still open a chat of its own on each Meet or Message) and
     * Dexter's permission state.
     */
    private static void forgetEarlierProcess() {
        try {
            java.lang.reflect.Field singleton = com.segment.analytics.Analytics.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            com.segment.analytics.Analytics earlier = (com.segment.analytics.Analytics) singleton.get(null);
            singleton.set(null, null);
            // Its executor may still post work to the main looper, where the message that would
            // have set up its integrations was dropped with the earlier test's queue.
            if (earlier != null) {
                java.lang.reflect.Field integrations = com.segment.analytics.Analytics.class.getDeclaredField("integrations");
                integrations.setAccessible(true);
                if (integrations.get(earlier) == null) integrations.set(earlier, new java.util.LinkedHashMap<>());
                earlier.shutdown();
            }
            java.lang.reflect.Field instances = com.segment.analytics.Analytics.class.getDeclaredField("INSTANCES");
            instances.setAccessible(true);
            ((java.util.List<?>) instances.get(null)).clear();
            // Auth state listeners belong to the process that registered them.
            java.lang.reflect.Field listeners = com.google.firebase.auth.FirebaseAuth.class.getDeclaredField("authStateListeners");
            listeners.setAccessible(true);
            synchronized (com.google.firebase.auth.FirebaseAuth.getInstance()) {
                ((java.util.List<?>) listeners.get(com.google.firebase.auth.FirebaseAuth.getInstance())).clear();
            }
            Object bus = com.drarerex.frame.view.base.BasePresenterImpl.getEventBusManager();
            java.lang.reflect.Field eventBus = bus.getClass().getDeclaredField("eventBus");
            eventBus.setAccessible(true);
            java.lang.reflect.Field registry = com.google.common.eventbus.EventBus.class.getDeclaredField("subscribers");
            registry.setAccessible(true);
            Object subscribers = registry.get(eventBus.get(bus));
            java.lang.reflect.Field byEventType = subscribers.getClass().getDeclaredField("subscribers");
            byEventType.setAccessible(true);
            ((java.util.Map<?, ?>) byEventType.get(subscribers)).clear();
            // Dexter keeps the earlier process's context and the permission request it had open.
            java.lang.reflect.Field dexter = com.karumi.dexter.Dexter.class.getDeclaredField("instance");
            dexter.setAccessible(true);
            dexter.set(null, null);
            // Each test is a fresh install, as Robolectric's own files and preferences are: what the
            // in-memory stand-ins keep as the device's storage (the signed-in Firebase user, the Realm
            // files) starts empty. The backend's and Firebase's accounts stay, as a server's would.
            com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
            java.lang.reflect.Field stores = Class.forName("io.realm.RealmStore").getDeclaredField("STORES");
            stores.setAccessible(true);
            synchronized (stores.get(null)) {
                ((java.util.Map<?, ?>) stores.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
