/*
 * Defines the MeScope child graph built from MeModule. It can inject a MeToolbarFragment and
 * create the account and settings child graphs beneath it.
 */
package com.zalviren.carbon.dagger.controller.home.me;

import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsSubComponent;
import com.zalviren.carbon.dagger.scope.MeScope;
import com.zalviren.carbon.view.home.pages.me.MeToolbarFragment;

import dagger.Subcomponent;

@Subcomponent(modules = {MeModule.class})
@MeScope
public interface MeSubComponent {
    // Each call needs an AccountModule instance; the child graph it returns can also use the
    // bindings of this graph.
    AccountSubComponent createAccountSubComponent(AccountModule module);

    SettingsSubComponent createSettingsSubComponent(SettingsModule module);

    void inject(MeToolbarFragment fragment);
}
