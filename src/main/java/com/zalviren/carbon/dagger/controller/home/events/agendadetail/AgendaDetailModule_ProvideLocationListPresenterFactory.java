/*
 * Builds LocationListPresenter instances from AgendaDetailModule alone. Its module method takes no
 * arguments, so the factory keeps only the module and get() delegates to it.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AgendaDetailModule_ProvideLocationListPresenterFactory implements Provider {
  private final AgendaDetailModule module;

  @Override
  public LocationListPresenter get() {
    return provideLocationListPresenter(module);
  }

  public AgendaDetailModule_ProvideLocationListPresenterFactory(AgendaDetailModule module) {
    this.module = module;
  }

  public static AgendaDetailModule_ProvideLocationListPresenterFactory create(AgendaDetailModule module) {
    return new AgendaDetailModule_ProvideLocationListPresenterFactory(module);
  }

  /**
   * A null from the module method makes checkNotNullFromProvides throw NullPointerException;
   * otherwise the module's new presenter is returned.
   */
  public static LocationListPresenter provideLocationListPresenter(AgendaDetailModule instance) {
    return (LocationListPresenter) Preconditions.checkNotNullFromProvides(instance.provideLocationListPresenter());
  }
}
