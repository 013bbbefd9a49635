/*
 * Injects a location fragment's single presenter field: the stored provider is asked for a value
 * on each injectMembers call, and the result is assigned by the static injectPresenterLocation,
 * which can also be called directly.
 */
package com.zalviren.carbon.view.home.pages.shake.location;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LocationFragment_MembersInjector implements MembersInjector<LocationFragment> {
  private final Provider<LocationPresenter> presenterLocationProvider;

  public LocationFragment_MembersInjector(
      Provider<LocationPresenter> presenterLocationProvider) {
    this.presenterLocationProvider = presenterLocationProvider;
  }

  public static MembersInjector<LocationFragment> create(
      Provider<LocationPresenter> presenterLocationProvider) {
    return new LocationFragment_MembersInjector(presenterLocationProvider);
  }

  /**
   * Adapts a javax.inject provider with Providers.asDaggerProvider so both create overloads reach
   * the same constructor.
   */
  public static MembersInjector<LocationFragment> create(
      javax.inject.Provider<LocationPresenter> presenterLocationProvider) {
    return new LocationFragment_MembersInjector(Providers.asDaggerProvider(presenterLocationProvider));
  }

  @Override
  public void injectMembers(LocationFragment instance) {
    injectPresenterLocation(instance, presenterLocationProvider.get());
  }

  public static void injectPresenterLocation(LocationFragment instance,
      LocationPresenter presenterLocation) {
    instance.presenterLocation = presenterLocation;
  }
}
