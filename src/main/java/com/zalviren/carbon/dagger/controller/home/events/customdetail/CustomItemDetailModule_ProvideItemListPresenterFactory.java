/*
 * Supplies ItemListPresenter instances to Dagger from CustomItemDetailModule with no other
 * dependencies. Each get() calls the module through the static provide method, which rejects null,
 * and receives a new ItemListPresenterImpl.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CustomItemDetailModule_ProvideItemListPresenterFactory implements Provider<ItemListPresenter> {

  private final CustomItemDetailModule module;

  public CustomItemDetailModule_ProvideItemListPresenterFactory(CustomItemDetailModule module) {
    this.module = module;
  }

  @Override
  public ItemListPresenter get() {
    return provideItemListPresenter(module);
  }

  public static CustomItemDetailModule_ProvideItemListPresenterFactory create(CustomItemDetailModule module) {
    return new CustomItemDetailModule_ProvideItemListPresenterFactory(module);
  }

  /**
   * Takes only the module because the binding has no dependencies. A null result from the module
   * raises NullPointerException.
   */
  public static ItemListPresenter provideItemListPresenter(CustomItemDetailModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideItemListPresenter());
  }
}
