/*
 * Login step strings for Webex; SIGNUP's value is hyphenated as "sign-up", so comparisons must use
 * that exact form.
 */
package com.zalviren.carbon.provider.enums

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class WebexLoginStep {
    companion object {
        const val LOGIN = "login"
        const val SIGNUP = "sign-up"
    }
}
