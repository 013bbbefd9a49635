/*
 * Sets up a SettingsScope subcomponent with SettingsModule's bindings, whose inject methods fill
 * the injectable members of SettingsFragment and LegalFragment.
 */
package com.zalviren.carbon.dagger.controller.home.me.settings;

import com.zalviren.carbon.dagger.scope.SettingsScope;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsFragment;
import com.zalviren.carbon.view.home.pages.me.settings.legal.LegalFragment;

import dagger.Subcomponent;

@SettingsScope
@Subcomponent(modules = {SettingsModule.class})
public interface SettingsSubComponent {
    void inject(SettingsFragment controller);
    void inject(LegalFragment controller);
}
