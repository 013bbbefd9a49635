/*
 * Provider names written in mixed case, unlike the lowercase values in most other groups here.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class ProviderName {
    companion object {
        const val SSO = "SSO"
        const val WEBEX = "Webex"
        const val GOOGLE = "Google"
        const val LINKED_IN = "LinkedIn"
    }
}
