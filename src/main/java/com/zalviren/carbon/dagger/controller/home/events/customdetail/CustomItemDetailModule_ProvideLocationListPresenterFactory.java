/*
 * Supplies LocationListPresenter instances to Dagger. Each get() asks CustomItemDetailModule, via
 * the static provide method, for a new LocationListPresenterImpl, and fails with
 * NullPointerException if the module ever returns null.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CustomItemDetailModule_ProvideLocationListPresenterFactory implements Provider<LocationListPresenter> {

  /**
   * This is the only dependency; the binding needs no interactors, so there are no provider
   * fields.
   */
  private final CustomItemDetailModule module;

  public CustomItemDetailModule_ProvideLocationListPresenterFactory(CustomItemDetailModule module) {
    this.module = module;
  }

  @Override
  public LocationListPresenter get() {
    return provideLocationListPresenter(module);
  }

  public static CustomItemDetailModule_ProvideLocationListPresenterFactory create(CustomItemDetailModule module) {
    return new CustomItemDetailModule_ProvideLocationListPresenterFactory(module);
  }

  public static LocationListPresenter provideLocationListPresenter(CustomItemDetailModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationListPresenter());
  }
}
