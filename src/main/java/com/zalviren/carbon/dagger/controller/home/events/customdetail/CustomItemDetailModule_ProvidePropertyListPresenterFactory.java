/*
 * Supplies PropertyListPresenter instances to Dagger by calling CustomItemDetailModule through the
 * static provide method on each get(). The module constructs a new PropertyListPresenterImpl every
 * time, and a null result would raise NullPointerException.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CustomItemDetailModule_ProvidePropertyListPresenterFactory implements Provider<PropertyListPresenter> {

  private final CustomItemDetailModule module;

  public CustomItemDetailModule_ProvidePropertyListPresenterFactory(CustomItemDetailModule module) {
    this.module = module;
  }

  @Override
  public PropertyListPresenter get() {
    return providePropertyListPresenter(module);
  }

  public static CustomItemDetailModule_ProvidePropertyListPresenterFactory create(CustomItemDetailModule module) {
    return new CustomItemDetailModule_ProvidePropertyListPresenterFactory(module);
  }

  /**
   * Callable without a factory instance, because the binding depends on nothing but the module.
   */
  public static PropertyListPresenter providePropertyListPresenter(CustomItemDetailModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePropertyListPresenter());
  }
}
