/*
 * Binds four interfaces used by the live player screens to concrete objects. Dagger picks a method
 * by its return type whenever AmazonPlayerSubComponent injects a field of that type, so fields
 * must be declared as the interface rather than the Impl class. Only the activity presenter takes
 * dependencies from the graph; the other three methods take no arguments.
 */
package com.zalviren.carbon.dagger.controller.home.amazonplayer

import com.zalviren.carbon.provider.manager.amazonplayer.AmazonPlayerInteractor
import com.zalviren.carbon.provider.manager.amazonplayer.AmazonPlayerManager
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.viewercount.ViewerCountInteractor
import com.zalviren.carbon.view.amazon.AmazonPlayerActivityPresenter
import com.zalviren.carbon.view.amazon.AmazonPlayerActivityPresenterImpl
import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarPresenter
import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarPresenterImpl
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListPresenter
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListPresenterImpl
import dagger.Module
import dagger.Provides
import javax.inject.Inject

/**
 * Unscoped module of the live (IVS) player: every injection request builds a new presenter or
 * interactor instead of sharing one.
 */
@Module
class AmazonPlayerModule {

    /**
     * None of the four arguments is bound in this module. Dagger resolves them from the component
     * that installs the module or from its ancestors, and the build fails if any of them cannot be
     * resolved.
     */
    @Inject
    @Provides
    fun provideAmazonPlayerActivityPresenter(
        firestoreInteractor: FirestoreInteractor,
        eventInteractor: EventInteractor,
        telemetryListener: CarbonTelemetryListener,
        viewerCountInteractor: ViewerCountInteractor
    ): AmazonPlayerActivityPresenter =
        AmazonPlayerActivityPresenterImpl(firestoreInteractor, eventInteractor, telemetryListener, viewerCountInteractor)

    /**
     * Dagger calls this method on every request, but creation is handed to
     * AmazonPlayerManager.createInstance. Whether two requests end up sharing one manager is
     * decided there, not by this binding.
     */
    @Inject
    @Provides
    fun provideAmazonPlayerInteractor(): AmazonPlayerInteractor =
        AmazonPlayerManager.createInstance()

    @Inject
    @Provides
    fun providePlayerLanguageListPresenter(): PlayerLanguageListPresenter =
        PlayerLanguageListPresenterImpl()

    @Inject
    @Provides
    fun providePlayerSettingsToolbarPresenter(): PlayerSettingsToolbarPresenter =
        PlayerSettingsToolbarPresenterImpl()

}
