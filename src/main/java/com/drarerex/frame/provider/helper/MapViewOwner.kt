package com.drarerex.frame.provider.helper

import com.google.android.gms.maps.MapView

/**
 * A fragment holding a MapView, which MapViewFragmentLifecycleCallback drives through the
 * fragment's lifecycle.
 */
interface MapViewOwner {
    fun getMapView(): MapView?
}
