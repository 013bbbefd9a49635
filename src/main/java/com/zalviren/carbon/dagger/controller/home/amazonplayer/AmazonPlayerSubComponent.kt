package com.zalviren.carbon.dagger.controller.home.amazonplayer

import com.zalviren.carbon.view.amazon.AmazonPlayerActivity
import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarFragment
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListFragment
import dagger.Subcomponent

/**
 * Child of the home controller component that injects the live (IVS) player and its settings
 * fragments.
 */
@Subcomponent(modules = [AmazonPlayerModule::class])
interface AmazonPlayerSubComponent {

    fun inject(amazonPlayerActivity: AmazonPlayerActivity)

    fun inject(playerSettingsToolbarFragment: PlayerSettingsToolbarFragment)

    fun inject(playerLanguageListFragment: PlayerLanguageListFragment)
}
