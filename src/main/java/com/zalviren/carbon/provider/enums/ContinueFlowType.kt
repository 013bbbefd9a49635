/*
 * Hyphenated string values naming the flow to continue with: claiming a ghost, login or sign-up.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class ContinueFlowType {
    companion object {
        const val CLAIM_GHOST = "claim-ghost"
        const val LOGIN = "login"
        const val SIGN_UP = "sign-up"
    }
}
