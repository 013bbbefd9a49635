/*
 * Builds PropertyListPresenter instances from AgendaDetailModule alone. Its module method takes no
 * arguments, so the factory keeps only the module and get() delegates to it.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AgendaDetailModule_ProvidePropertyListPresenterFactory implements Provider {
  private final AgendaDetailModule module;

  @Override
  public PropertyListPresenter get() {
    return providePropertyListPresenter(module);
  }

  public AgendaDetailModule_ProvidePropertyListPresenterFactory(AgendaDetailModule module) {
    this.module = module;
  }

  public static AgendaDetailModule_ProvidePropertyListPresenterFactory create(AgendaDetailModule module) {
    return new AgendaDetailModule_ProvidePropertyListPresenterFactory(module);
  }

  /**
   * A null from the module method makes checkNotNullFromProvides throw NullPointerException;
   * otherwise the module's new presenter is returned.
   */
  public static PropertyListPresenter providePropertyListPresenter(AgendaDetailModule instance) {
    return (PropertyListPresenter) Preconditions.checkNotNullFromProvides(instance.providePropertyListPresenter());
  }
}
