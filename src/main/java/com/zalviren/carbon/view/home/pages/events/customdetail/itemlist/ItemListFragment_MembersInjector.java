/*
 * Sets the three dependency fields of an ItemListFragment: the presenter, the open-URI provider
 * and the telemetry listener. The constructor or either create overload stores one provider per
 * field. injectMembers then asks each provider for a value and passes it to the matching static
 * inject method, which assigns the field directly. Those static methods can also be called alone
 * to set one field. Because this class writes the fields, ItemListFragment cannot declare them
 * private.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.itemlist;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ItemListFragment_MembersInjector implements MembersInjector<ItemListFragment> {
    /**
     * The providers are stored without a null check, so a null provider only fails, with a
     * NullPointerException, when injectMembers calls get on it.
     */
    private final Provider<ItemListPresenter> presenterItemListProvider;

    private final Provider<OpenUriProvider> openUriProvider;

    private final Provider<CarbonTelemetryListener> telemetryProvider;

    public ItemListFragment_MembersInjector(Provider<ItemListPresenter> presenterItemListProvider, Provider<OpenUriProvider> openUriProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
        this.presenterItemListProvider = presenterItemListProvider;
        this.openUriProvider = openUriProvider;
        this.telemetryProvider = telemetryProvider;
    }

    public static MembersInjector<ItemListFragment> create(Provider<ItemListPresenter> presenterItemListProvider, Provider<OpenUriProvider> openUriProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
        return new ItemListFragment_MembersInjector(presenterItemListProvider, openUriProvider, telemetryProvider);
    }

    public static MembersInjector<ItemListFragment> create(javax.inject.Provider<ItemListPresenter> presenterItemListProvider, javax.inject.Provider<OpenUriProvider> openUriProvider, javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
        // Overload for javax.inject.Provider arguments; Providers.asDaggerProvider must return the
        // dagger.internal.Provider type the constructor takes.
        return new ItemListFragment_MembersInjector(Providers.asDaggerProvider(presenterItemListProvider), Providers.asDaggerProvider(openUriProvider), Providers.asDaggerProvider(telemetryProvider));
    }

    @Override
    public void injectMembers(ItemListFragment instance) {
        // Fields are filled in the order presenter, open-URI provider, telemetry. If a get call
        // throws, the earlier fields stay set and the later ones keep their old values. Each call
        // asks the providers again, so whether two fragments share an object depends on the
        // provider.
        injectPresenterItemList(instance, presenterItemListProvider.get());
        injectOpenUriProvider(instance, openUriProvider.get());
        injectTelemetry(instance, telemetryProvider.get());
    }

    public static void injectOpenUriProvider(ItemListFragment instance, OpenUriProvider openUriProvider) {
        instance.openUriProvider = openUriProvider;
    }

    public static void injectPresenterItemList(ItemListFragment instance,
        ItemListPresenter presenterItemList) {
        instance.presenterItemList = presenterItemList;
    }

    public static void injectTelemetry(ItemListFragment instance, CarbonTelemetryListener telemetry) {
        instance.telemetry = telemetry;
    }
}
