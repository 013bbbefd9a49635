/*
 * Answers two small checks: whether two time values fall within SUGGESTED_LIMIT of each other, and
 * whether either the GPS or the network location provider is turned on.
 */
package com.zalviren.carbon.provider.helper

import android.location.LocationManager

import com.zalviren.carbon.core.CarbonApp
import com.drarerex.frame.provider.helper.Logger

import kotlin.math.abs

object ShakerHelper {
    val TAG: String = ShakerHelper::class.java.simpleName
    const val SUGGESTED_LIMIT =
            120L

    @JvmStatic
    fun isSuggested(myTime: Long, matcherTime: Long): Boolean {
        // The limit is inclusive in both directions: 1000 and 1120 match, but 1000 and 1121 do
        // not.
        return abs(myTime - matcherTime) <= SUGGESTED_LIMIT
    }

    @JvmStatic
    val isLocationEnabled: Boolean
        get() {
            val context = CarbonApp.getInstance()
            // "location" is the value of Context.LOCATION_SERVICE.
            val locationManager = context.getSystemService("location") as LocationManager
            var isGPSAvailable = false
            var isNetworkAvailable = false
            // Each provider is checked in its own try, so an exception from one is logged and
            // leaves that flag false without skipping the other check.
            try {
                isGPSAvailable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            } catch (ex: Exception) {
                Logger.e(TAG, "isLocationEnabled: ", ex)
            }
            try {
                isNetworkAvailable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            } catch (ex: Exception) {
                Logger.e(TAG, "isLocationEnabled: ", ex)
            }
            return isGPSAvailable || isNetworkAvailable
        }
}
