/*
 * Fills the presenter field of a ProfileAccountListFragment from a Dagger provider. Either create
 * overload builds the same injector, the javax.inject one first wrapping its provider with
 * Providers.asDaggerProvider. injectMembers then asks the provider for a presenter and hands it to
 * the static setter, which writes the field directly.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.accountlist;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProfileAccountListFragment_MembersInjector implements MembersInjector<ProfileAccountListFragment> {
    private final Provider<ProfileAccountListPresenter> presenterProfileAccountListProvider;

    public ProfileAccountListFragment_MembersInjector(Provider<ProfileAccountListPresenter> presenterProfileAccountListProvider) {
        this.presenterProfileAccountListProvider = presenterProfileAccountListProvider;
    }

    public static MembersInjector<ProfileAccountListFragment> create(Provider<ProfileAccountListPresenter> presenterProfileAccountListProvider) {
        return new ProfileAccountListFragment_MembersInjector(presenterProfileAccountListProvider);
    }

    public static MembersInjector<ProfileAccountListFragment> create(javax.inject.Provider<ProfileAccountListPresenter> presenterProfileAccountListProvider) {
        return new ProfileAccountListFragment_MembersInjector(Providers.asDaggerProvider(presenterProfileAccountListProvider));
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ProfileAccountListFragment instance) {
        // Calls get() on every injection, so whether fragments share one presenter depends on the
        // provider's scope.
        injectPresenterProfileAccountList(instance, presenterProfileAccountListProvider.get());
    }

    public static void injectPresenterProfileAccountList(ProfileAccountListFragment instance, ProfileAccountListPresenter presenterProfileAccountList) {
        instance.presenterProfileAccountList = presenterProfileAccountList;
    }
}
