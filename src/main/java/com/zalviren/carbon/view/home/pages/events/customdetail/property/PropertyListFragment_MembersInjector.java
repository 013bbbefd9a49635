/*
 * Sets a PropertyListFragment's presenter, open-URI provider and telemetry listener. Each value
 * comes from a provider held by this injector. Either create overload builds the injector; the
 * javax one converts its arguments first. injectMembers pulls one value per provider and routes it
 * through a static inject method that writes the field. Each of those methods can also be used by
 * itself to replace a single field. The fields must be visible to this class and so cannot be
 * private.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.property;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PropertyListFragment_MembersInjector implements MembersInjector<PropertyListFragment> {
    /**
     * Each provider field is final and is set once in the constructor with no null check; a null
     * is only noticed when injectMembers calls get.
     */
    private final Provider<PropertyListPresenter> presenterPropertyListProvider;

    private final Provider<OpenUriProvider> openUriProvider;

    private final Provider<CarbonTelemetryListener> telemetryProvider;

    public PropertyListFragment_MembersInjector(Provider<PropertyListPresenter> presenterPropertyListProvider, Provider<OpenUriProvider> openUriProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
        this.presenterPropertyListProvider = presenterPropertyListProvider;
        this.openUriProvider = openUriProvider;
        this.telemetryProvider = telemetryProvider;
    }

    public static MembersInjector<PropertyListFragment> create(Provider<PropertyListPresenter> presenterPropertyListProvider, Provider<OpenUriProvider> openUriProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
        return new PropertyListFragment_MembersInjector(presenterPropertyListProvider, openUriProvider, telemetryProvider);
    }

    public static MembersInjector<PropertyListFragment> create(javax.inject.Provider<PropertyListPresenter> presenterPropertyListProvider, javax.inject.Provider<OpenUriProvider> openUriProvider, javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
        // Same as the other create, for javax.inject.Provider arguments; Providers.asDaggerProvider has to return
        // the dagger.internal.Provider type the constructor expects.
        return new PropertyListFragment_MembersInjector(Providers.asDaggerProvider(presenterPropertyListProvider), Providers.asDaggerProvider(openUriProvider), Providers.asDaggerProvider(telemetryProvider));
    }

    @Override
    public void injectMembers(PropertyListFragment instance) {
        // Order is presenter, open-URI provider, telemetry. If the second get throws, the
        // presenter is already assigned but openUriProvider and telemetry are not. Calling
        // injectMembers twice fetches fresh values and overwrites all three fields.
        injectPresenterPropertyList(instance, presenterPropertyListProvider.get());
        injectOpenUriProvider(instance, openUriProvider.get());
        injectTelemetry(instance, telemetryProvider.get());
    }

    public static void injectOpenUriProvider(PropertyListFragment instance,
        OpenUriProvider openUriProvider) {
        instance.openUriProvider = openUriProvider;
    }

    public static void injectPresenterPropertyList(PropertyListFragment instance,
        PropertyListPresenter presenterPropertyList) {
        instance.presenterPropertyList = presenterPropertyList;
    }

    /**
     * Assigns the field as given; passing null clears it.
     */
    public static void injectTelemetry(PropertyListFragment instance, CarbonTelemetryListener telemetry) {
        instance.telemetry = telemetry;
    }
}
