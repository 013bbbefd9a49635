/*
 * Provides the welcome flow's fragment presenters and the user interactor they depend on. Only the
 * user interactor is marked with the welcome scope, so within one welcome-scoped component the
 * forgot-password and user-info presenters share a single instance. The presenters themselves are
 * unscoped and rebuilt on each request. The interactor combines session, realm, telemetry and
 * Webex auth collaborators with a user service drawn from the network manager only when its Single
 * emits.
 */
package com.zalviren.carbon.dagger.controller.welcome

import com.zalviren.carbon.dagger.scope.WelcomeScope
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor
import com.zalviren.carbon.provider.manager.realm.RealmInteractor
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor
import com.zalviren.carbon.provider.network.CarbonNetworkManager
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragmentPresenter
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragmentPresenterImpl
import com.zalviren.carbon.view.welcome.info.UserInfoFragmentPresenter
import com.zalviren.carbon.view.welcome.info.UserInfoFragmentPresenterImpl
import com.zalviren.carbon.view.welcome.password.PasswordFragmentPresenter
import com.zalviren.carbon.view.welcome.password.PasswordFragmentPresenterImpl
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Module is used to provide the presenters and interactors of the welcome flow.
 *
 */
@Module
class WelcomeControllerModule {

    //region presenters

    @Provides
    fun provideForgotPasswordFragmentPresenter(userInteractor: UserInteractor): ForgotPasswordFragmentPresenter =
        ForgotPasswordFragmentPresenterImpl(userInteractor)


    /**
     * Built with no collaborators, unlike the other two presenters, so it receives neither the
     * user interactor nor the session manager from this module.
     */
    @Provides
    fun providePasswordFragmentPresenter(): PasswordFragmentPresenter =
        PasswordFragmentPresenterImpl()


    /**
     * The user interactor injected here is the welcome-scoped one from provideUserInteractor. The
     * upload and LinkedIn interactors come from outside this module.
     */
    @Provides
    fun provideUserInfoFragmentPresenter(
        sessionManager: SessionManager,
        userInteractor: UserInteractor,
        linkedInAuthInteractor: LinkedInAuthInteractor,
        telemetry: CarbonTelemetryListener,
        uploadInteractor: UploadInteractor
    ): UserInfoFragmentPresenter =
        UserInfoFragmentPresenterImpl(sessionManager, userInteractor, linkedInAuthInteractor, telemetry, uploadInteractor)
    //endregion

    //region interactors


    @WelcomeScope
    @Provides
    @Inject
    fun provideUserInteractor(
        sessionManager: SessionManager,
        realmInteractor: RealmInteractor,
        carbonNetworkManagerSingle: Single<CarbonNetworkManager>,
        telemetry: CarbonTelemetryListener,
        webexAuthInteractor: WebexAuthInteractor
    ): UserInteractor =
        UserInteractorImpl(
            sessionManager,
            realmInteractor,
            carbonNetworkManagerSingle.flatMap {
                // Mapping through Single.just only reads userService when the manager Single
                // succeeds. If that Single fails, the error reaches the interactor's service
                // Single instead.
                Single.just(it.userService)
            },
            telemetry,
            webexAuthInteractor
        )


    //endregion
}
