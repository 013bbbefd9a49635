/*
 * Builds ItemListPresenter instances from AgendaDetailModule alone. The module method takes no
 * arguments, so the factory holds only the module and get() just delegates to it.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AgendaDetailModule_ProvideItemListPresenterFactory implements Provider {
  private final AgendaDetailModule module;

  @Override
  public ItemListPresenter get() {
    return provideItemListPresenter(module);
  }

  public AgendaDetailModule_ProvideItemListPresenterFactory(AgendaDetailModule module) {
    this.module = module;
  }

  public static AgendaDetailModule_ProvideItemListPresenterFactory create(AgendaDetailModule module) {
    return new AgendaDetailModule_ProvideItemListPresenterFactory(module);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module method returns null;
   * otherwise the module's new presenter is returned.
   */
  public static ItemListPresenter provideItemListPresenter(AgendaDetailModule instance) {
    return (ItemListPresenter) Preconditions.checkNotNullFromProvides(instance.provideItemListPresenter());
  }
}
