/*
 * Fills the one presenterLocationList field of a LocationListFragment. injectMembers fetches a
 * value from the stored provider and hands it to the static injectPresenterLocationList, which can
 * also be called on its own. The field is assigned from this class, so it cannot be private.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.locationlist;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LocationListFragment_MembersInjector implements MembersInjector<LocationListFragment> {
    private final Provider<LocationListPresenter> presenterLocationListProvider;

    public LocationListFragment_MembersInjector(Provider<LocationListPresenter> presenterLocationListProvider) {
        this.presenterLocationListProvider = presenterLocationListProvider;
    }

    public static MembersInjector<LocationListFragment> create(Provider<LocationListPresenter> presenterLocationListProvider) {
        return new LocationListFragment_MembersInjector(presenterLocationListProvider);
    }

    public static MembersInjector<LocationListFragment> create(javax.inject.Provider<LocationListPresenter> presenterLocationListProvider) {
        // Providers.asDaggerProvider wraps the javax.inject.Provider so it matches the
        // constructor's dagger.internal.Provider parameter.
        return new LocationListFragment_MembersInjector(Providers.asDaggerProvider(presenterLocationListProvider));
    }

    @Override
    public void injectMembers(LocationListFragment instance) {
        // The provider's get runs before the field is written, so a null instance throws a
        // NullPointerException only after a presenter has already been obtained.
        injectPresenterLocationList(instance, presenterLocationListProvider.get());
    }

    public static void injectPresenterLocationList(LocationListFragment instance,
        LocationListPresenter presenterLocationList) {
        instance.presenterLocationList = presenterLocationList;
    }
}
