/*
 * Builds the URLs of two web pages, consent and gamification, from a base URL held in string
 * resources plus query parameters. The parameters come from app info, the locale and the caller's
 * arguments. Each method fills a LinkedHashMap and passes it with the base URL to
 * OpenUriProvider.addQueriesToUrl. The map keeps insertion order, so parameters are handed over in
 * the order they are put. The object holds only constants, so calls share no state.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.R
import com.drarerex.frame.provider.helper.AppInfoHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider

//Contain methods and objects which help with web apps
object WebAppHelper {
    /* Constants */
    internal val TAG = WebAppHelper::class.java.simpleName

    /**
     * These are the query parameter names used by both URLs. PLATFORM is the fixed value sent
     * under KEY_PLATFORM.
     */
    const val KEY_COLOR = "color"
    const val KEY_APP_ID = "app_id"
    const val KEY_APP_NAME = "app_name"
    const val KEY_APP_VERSION = "app_version"
    const val KEY_EVENT_ID = "event_id"
    const val KEY_EVENT_NAME = "event_name"
    const val KEY_COMPONENT_ID = "component_id"
    const val KEY_LOCALE = "locale"
    const val KEY_PLATFORM = "platform"
    const val KEY_TOKEN = "token"
    const val PLATFORM = "android"
    /* END - Constants */

    /* Consent Page */
    @JvmStatic
    fun getConsentPageUrl(eventId: Long): String {
        Logger.d(TAG, "getConsentPageUrl() called")

        val consentPageUrl = ResourceHelper.getStringById(R.string.socio_consent_url)

        //retrieve app info data:
        val appId: Int = CarbonAppInfoHelper.getAppId()
        val versionName = AppInfoHelper.getVersionName()

        //retrieve locale
        val locale = AppInfoHelper.getLanguage()

        // Create query parameter map
        val queryMap: LinkedHashMap<String, String> = LinkedHashMap()

        // The consent URL carries five parameters: app id, version, event id, locale and platform.
        // It sends no colour, app name, event name or component id.
        queryMap[KEY_APP_ID] = appId.toString()
        queryMap[KEY_APP_VERSION] = versionName
        queryMap[KEY_EVENT_ID] = eventId.toString()
        queryMap[KEY_LOCALE] = locale
        queryMap[KEY_PLATFORM] = PLATFORM

        return OpenUriProvider.addQueriesToUrl(consentPageUrl, queryMap)
    }
    /* END - Consent Page */

    /* Gamification Page */
    @JvmStatic
    fun getGamificationPageUrl(
        eventId: Long,
        eventName: String,
        componentId: Long
    ): String {
        Logger.d(TAG, "getGamificationPageUrl() called")
        // The gamification URL carries ten parameters, in the order they are put below.
        val gamificationPageUrl = ResourceHelper.getStringById(R.string.socio_gamification_url)

        // Create query parameter map
        val queryMap: LinkedHashMap<String, String> = LinkedHashMap()

        //get app info / resources and add them to the map
        val customizationColor = ResourceHelper.getColorByIdAsString(R.color.color_accent).substring(3) //colour without alpha
        // substring(3) drops the first three characters of the colour string. If the string has
        // the form #AARRGGBB, for example "#FF112233", the value sent is "#112233". A string
        // shorter than three characters makes substring throw.
        queryMap[KEY_COLOR] = "#$customizationColor"
        val appId: Int = CarbonAppInfoHelper.getAppId()
        queryMap[KEY_APP_ID] = appId.toString()
        queryMap[KEY_APP_NAME] = ResourceHelper.getStringById(R.string.app_name)
        val versionName = AppInfoHelper.getVersionName()
        queryMap[KEY_APP_VERSION] = versionName
        // Numeric ids are sent as their decimal text, while eventName is put into the map exactly
        // as the caller gave it.
        queryMap[KEY_EVENT_ID] = eventId.toString()
        queryMap[KEY_EVENT_NAME] = eventName
        queryMap[KEY_COMPONENT_ID] = componentId.toString()
        //retrieve locale
        val locale = AppInfoHelper.getLanguage()
        queryMap[KEY_LOCALE] = locale
        queryMap[KEY_PLATFORM] = PLATFORM

        // add them as query params
        return OpenUriProvider.addQueriesToUrl(gamificationPageUrl, queryMap)
    }
    /* END - Gamification Page */
}
