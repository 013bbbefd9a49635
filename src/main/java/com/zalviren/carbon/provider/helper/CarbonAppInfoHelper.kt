/*
 * Exposes app-level settings read from resources (app ID, Realm schema version, white-label flag),
 * the FCM token from FMS, and a first-launch flag kept in the app's default shared preferences.
 */
package com.zalviren.carbon.provider.helper

import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.provider.service.remote.fcm.FMS
import com.drarerex.frame.provider.helper.AppInfoHelper
import com.drarerex.frame.provider.helper.ResourceHelper

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

object CarbonAppInfoHelper : AppInfoHelper() {
    private const val STAG = "CarbonAppInfoHelper"

    private const val PREF_KEY_APP_OPENED = "app_opened"

    const val WEBEX_EVENTS_APP_ID = 0


    @JvmStatic
    fun getAppId(): Int = ResourceHelper.getIntegerById(R.integer.app_id)


    @JvmStatic
    fun getRealmSchemaVersion(): Int = ResourceHelper.getIntegerById(R.integer.realm_schema_version)

    @JvmStatic
    fun getNotificationFcmToken(): Single<String> = FMS.getFcmToken()

    /**
     * Discards the token value; completes when the FMS token Single succeeds and errors when it
     * errors.
     */
    @JvmStatic
    fun updateNotificationFcmToken(): Completable = getNotificationFcmToken().ignoreElement()

    /**
     * Returns false until setOpenedBefore has run once.
     */
    @JvmStatic
    fun isOpenedBefore() = getSharedPreferences().getBoolean(PREF_KEY_APP_OPENED, false)

    /**
     * commit() writes to disk synchronously on the calling thread, and its boolean result is
     * ignored.
     */
    @JvmStatic
    @Synchronized
    fun setOpenedBefore() {
        getSharedPreferences().edit().putBoolean(PREF_KEY_APP_OPENED, true).commit()
    }

    @JvmStatic
    fun isWhiteLabel(): Boolean = ResourceHelper.getBooleanById(R.bool.is_white_label)

    private fun getSharedPreferences(): SharedPreferences {
        val context = CarbonApp.getInstance()
        return PreferenceManager.getDefaultSharedPreferences(context)
    }
}
