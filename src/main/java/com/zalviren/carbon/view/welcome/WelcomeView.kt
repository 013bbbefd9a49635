/*
 * Navigation callbacks the welcome presenter calls to route the user to password, user info or
 * splash screens.
 */
package com.zalviren.carbon.view.welcome

import com.zalviren.carbon.model.entity.ProviderInfo
import com.drarerex.frame.view.activity.BaseActivityView

interface WelcomeView : BaseActivityView {
    fun goToPasswordPage(isSignUp: Boolean)

    fun goToUserInfoPage(providerInfo: ProviderInfo)

    fun goToSplashPage()

}
