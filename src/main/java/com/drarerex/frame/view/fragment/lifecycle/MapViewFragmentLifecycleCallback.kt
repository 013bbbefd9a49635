package com.drarerex.frame.view.fragment.lifecycle

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.MapView
import com.drarerex.frame.provider.helper.MapViewOwner

class MapViewFragmentLifecycleCallback(
    private val registeringFragment: Fragment
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        // Only the fragment that registered this callback unregisters it and calls onDestroy(); other
        // fragments' destroy events are ignored here.
        if (f is MapViewOwner && f == registeringFragment) {
            // Unregistering first stops later events from reaching this callback, so onDestroy() runs
            // once, on view or fragment destroy, whichever comes first.
            fm.unregisterFragmentLifecycleCallbacks(this)
            f.getMapView()?.onDestroy()
        }
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        // Pause, resume, start, stop and save react to any MapViewOwner fragment this manager
        // reports, not only the registering one.
        if (f is MapViewOwner) {
            f.getMapView()?.onPause()
        }
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        if (f is MapViewOwner) {
            f.getMapView()?.onResume()
        }
    }

    override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
        if (f is MapViewOwner) {
            f.getMapView()?.onSaveInstanceState(outState)
        }
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        if (f is MapViewOwner) {
            // onStart() is skipped while the map view has not been laid out yet.
            f.getMapView()?.takeIf(MapView::isLaidOut)?.onStart()
        }
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        if (f is MapViewOwner) {
            f.getMapView()?.onStop()
        }
    }

    override fun onFragmentViewCreated(
        fm: FragmentManager,
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        if (f is MapViewOwner) {
            f.getMapView()?.onCreate(savedInstanceState)
        }
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentViewDestroyed(fm, f)
        if (f is MapViewOwner && f == registeringFragment) {
            fm.unregisterFragmentLifecycleCallbacks(this)
            f.getMapView()?.onDestroy()
        }
    }
}
