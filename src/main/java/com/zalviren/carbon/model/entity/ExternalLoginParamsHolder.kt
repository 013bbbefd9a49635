package com.zalviren.carbon.model.entity

/**
 * The result of an external (SSO or Webex) sign-in: either an account deletion waiting for this
 * sign-in, or a sign-in / sign-up with its provider info.
 */
data class ExternalLoginParamsHolder(
    val isForDeletion: Boolean,
    val isSignUp: Boolean = false,
    val providerInfo: ProviderInfo? = null,
    val ssoUser: SSOUser? = null,
    val webexUser: WebexUser? = null
)
