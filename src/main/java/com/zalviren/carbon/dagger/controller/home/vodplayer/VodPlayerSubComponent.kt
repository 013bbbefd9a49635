package com.zalviren.carbon.dagger.controller.home.vodplayer

import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarFragment
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListFragment
import com.zalviren.carbon.view.vod.VodPlayerActivity
import dagger.Subcomponent

/**
 * Child of the home controller component that injects the VOD player and its settings fragments.
 */
@Subcomponent(modules = [VodPlayerModule::class])
interface VodPlayerSubComponent {

    fun inject(vodPlayerActivity: VodPlayerActivity)

    fun inject(playerSettingsToolbarFragment: PlayerSettingsToolbarFragment)

    fun inject(playerLanguageListFragment: PlayerLanguageListFragment)
}
