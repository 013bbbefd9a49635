/*
 * Builds an external sign-in URL and opens it outside the app. signInExternally picks an SSO or a
 * Webex login page from the auth method. It appends appId, comType and intentKey query parameters
 * through OpenUriProvider, flushes WebView cookies and then opens the URL. Afterwards it records
 * in waitingForAccountDeletion whether the flow was started for account deletion, so that other
 * code can read the flag later.
 */
package com.zalviren.carbon.provider.helper

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager

import com.zalviren.carbon.R
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider

import java.util.LinkedHashMap

object AuthHelper {
    private const val COM_TYPE_INTENT = "intent"

    private const val PARAM_WEBEX_APP_ID = "appId"
    private const val PARAM_WEBEX_CLIENT_ID = "clientId"
    private const val PARAM_WEBEX_EMAIL = "email"
    private const val PARAM_WEBEX_PLATFORM = "platform"
    private const val PARAM_WEBEX_PROVIDER_TYPE = "providerType"


    private const val PARAM_SSO_API_KEY = "apiKey"
    private const val PARAM_SSO_AUTH_DOMAIN = "authDomain"
    private const val PARAM_SSO_BUTTON_TEXT = "buttonText"
    private const val PARAM_SSO_PROVIDER_ID = "providerId"
    private const val PARAM_SSO_SIGN_IN_METHOD = "signInMethod"

    private const val SIGN_IN_METHOD_POPUP = "popup"

    const val AUTH_INTERFACE_NAME = "Android"

    const val INTENT_PARAM_KEY_DATA = "data"
    const val INTENT_PARAM_KEY_ERROR = "error"
    const val INTENT_PARAM_KEY_INTENT_KEY = "intentKey"

    private const val INTENT_PARAM_KEY_APP_ID = "appId"
    private const val INTENT_PARAM_KEY_COM_TYPE = "comType"

    /**
     * Set by every signInExternally call, so a later normal sign-in clears a deletion flag left by
     * an earlier call.
     */
    var waitingForAccountDeletion = false


    private fun initExternalLoginUrl(authMethod: String, email: String?): String {
        // Only the exact string "sso" selects the SSO page; any other method, such as "webex",
        // gets the Webex URL.
        return if (authMethod == "sso") {
            val ssoUrl = ResourceHelper.getStringById(R.string.sso_redirect_url)

            initSSOUrl(ssoUrl)
        } else {
            initWebexUrl(email)
        }
    }

    /**
     * Appends the SSO key, provider, auth domain, button text and a fixed popup sign-in method,
     * read from string resources, to the given base URL, starting the query with "?".
     */
    fun initSSOUrl(ssoAppUrl: String): String {
        return ssoAppUrl +
                "?$PARAM_SSO_API_KEY=" + ResourceHelper.getStringById(R.string.sso_api_key) +
                "&$PARAM_SSO_PROVIDER_ID=" + ResourceHelper.getStringById(R.string.sso_provider_id) +
                "&$PARAM_SSO_AUTH_DOMAIN=" + ResourceHelper.getStringById(R.string.sso_auth_domain) +
                "&$PARAM_SSO_SIGN_IN_METHOD=$SIGN_IN_METHOD_POPUP" +
                "&$PARAM_SSO_BUTTON_TEXT=" + ResourceHelper.getStringById(R.string.sso_button_title)
    }

    fun initWebexUrl(email: String?): String {
        return ResourceHelper.getStringById(R.string.webex_login_web_app_url) +
                "?$PARAM_WEBEX_CLIENT_ID=" + ResourceHelper.getStringById(R.string.webex_client_id) +
                "&$PARAM_WEBEX_APP_ID=" + CarbonAppInfoHelper.getAppId() +
                "&$PARAM_WEBEX_PROVIDER_TYPE=webex" +
                "&$PARAM_WEBEX_PLATFORM=" + AUTH_INTERFACE_NAME.lowercase() +
                (if (email != null) "&$PARAM_WEBEX_EMAIL=" + Uri.encode(email) else "")
    }

    fun signInExternally(
        context: Context,
        authMethod: String,
        isForDeletion: Boolean = false,
        email: String? = null
    ) {
        val params = LinkedHashMap<String, String>()
        params[INTENT_PARAM_KEY_APP_ID] = CarbonAppInfoHelper.getAppId().toString()
        params[INTENT_PARAM_KEY_COM_TYPE] = COM_TYPE_INTENT
        params[INTENT_PARAM_KEY_INTENT_KEY] = authMethod

        val loginUrl = OpenUriProvider.addQueriesToUrl(
            initExternalLoginUrl(authMethod, email),
            params
        )

        // Writes in-memory WebView cookies to persistent storage before the external page opens.
        CookieManager.getInstance().flush()
        OpenUriProvider.openUrl(context, loginUrl)

        waitingForAccountDeletion = isForDeletion
    }
}
