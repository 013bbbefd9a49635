/*
 * Sets the two dependency fields that BaseLobbyItemListFragment declares, openUriProvider and
 * telemetry, for whatever ViewBinding type the fragment is parameterised with. injectMembers asks
 * each stored provider for a value in a fixed order and passes it to a public static setter. Those
 * setters sit in this package, next to the fields, so injectors for subclasses in other packages
 * call them instead of writing the fields themselves.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base;

import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BaseLobbyItemListFragment_MembersInjector<ViewBindingType extends ViewBinding> implements
    MembersInjector<BaseLobbyItemListFragment<ViewBindingType>> {
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public BaseLobbyItemListFragment_MembersInjector(Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
  }

  /**
   * The method declares its own ViewBindingType, so one static factory serves every binding type,
   * and the caller's target type decides which one is used.
   */
  public static <ViewBindingType extends ViewBinding> MembersInjector<BaseLobbyItemListFragment<ViewBindingType>> create(
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new BaseLobbyItemListFragment_MembersInjector<>(openUriProvider, telemetryProvider);
  }

  public static <ViewBindingType extends ViewBinding> MembersInjector<BaseLobbyItemListFragment<ViewBindingType>> create(
      javax.inject.Provider<OpenUriProvider> openUriProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    return new BaseLobbyItemListFragment_MembersInjector<>(Providers.asDaggerProvider(openUriProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  @Override
  public void injectMembers(BaseLobbyItemListFragment<ViewBindingType> instance) {
    // Each call to injectMembers calls get() again, so the instance receives whatever each
    // provider returns at that moment. A null provider passed to the constructor fails here with a
    // NullPointerException.
    injectOpenUriProvider(instance, openUriProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static <ViewBindingType extends ViewBinding> void injectOpenUriProvider(
      BaseLobbyItemListFragment<ViewBindingType> instance, OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static <ViewBindingType extends ViewBinding> void injectTelemetry(
      BaseLobbyItemListFragment<ViewBindingType> instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
