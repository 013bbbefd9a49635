package com.zalviren.carbon.dagger.controller.welcome

import com.zalviren.carbon.dagger.core.AppComponent
import com.zalviren.carbon.dagger.scope.WelcomeScope
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragment
import com.zalviren.carbon.view.welcome.info.UserInfoFragment
import com.zalviren.carbon.view.welcome.password.PasswordFragment
import dagger.Component

/**
 * Component of the welcome flow. It takes the session, network and telemetry objects from
 * AppComponent and builds its own UserInteractor once per component.
 */
@WelcomeScope
@Component(modules = [WelcomeControllerModule::class], dependencies = [AppComponent::class])
interface WelcomeControllerComponent {

    fun inject(fragment: UserInfoFragment)

    fun inject(fragment: PasswordFragment)

    fun inject(fragment: ForgotPasswordFragment)
}
