/*
 * Supplies the video-on-demand player's presenters and interactor to Dagger. The two settings
 * presenters take no arguments, and the activity presenter gets the event interactor and telemetry
 * listener. The interactor is built from a deferred vod service rather than a ready one. None of
 * these providers carries a scope, so Dagger calls them again for each request.
 */
package com.zalviren.carbon.dagger.controller.home.vodplayer

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.vodplayer.VodPlayerInteractor
import com.zalviren.carbon.provider.manager.vodplayer.VodPlayerManager
import com.zalviren.carbon.provider.network.CarbonNetworkManager
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarPresenter
import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarPresenterImpl
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListPresenter
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListPresenterImpl
import com.zalviren.carbon.view.vod.VodPlayerActivityPresenter
import com.zalviren.carbon.view.vod.VodPlayerActivityPresenterImpl
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

@Module
class VodPlayerModule {

    @Inject
    @Provides
    fun providePlayerLanguageListPresenter(): PlayerLanguageListPresenter =
        PlayerLanguageListPresenterImpl()

    @Inject
    @Provides
    fun providePlayerSettingsToolbarPresenter(): PlayerSettingsToolbarPresenter =
        PlayerSettingsToolbarPresenterImpl()

    @Inject
    @Provides
    fun provideVodPlayerActivityPresenter(
        eventInteractor: EventInteractor,
        carbonTelemetryListener: CarbonTelemetryListener
    ): VodPlayerActivityPresenter =
        VodPlayerActivityPresenterImpl(eventInteractor, carbonTelemetryListener)

    /**
     * The network manager comes as a Single, so the manager receives a Single of its vod service,
     * read only after subscription once the upstream emits. An upstream error passes straight
     * through.
     */
    @Inject
    @Provides
    fun provideVodPlayerInteractor(carbonNetworkManagerSingle: Single<CarbonNetworkManager>): VodPlayerInteractor =
        VodPlayerManager.createInstance(
            carbonNetworkManagerSingle.flatMap {
                Single.just(it.vodService)
            }
        )

}
