/*
 * Supplies an EventsToolbarPresenter by calling EventsModule.provideEventsToolbarPresenter, which
 * needs no dependencies, so the factory holds only the module and create takes just that. Each
 * get() yields a new EventsToolbarPresenterImpl, checked to be non-null.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.view.home.pages.events.EventsToolbarPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EventsModule_ProvideEventsToolbarPresenterFactory
    implements Provider {
  private final EventsModule module;

  public EventsModule_ProvideEventsToolbarPresenterFactory(EventsModule module) {
    this.module = module;
  }

  @Override
  public EventsToolbarPresenter get() {
    return provideEventsToolbarPresenter(module);
  }

  public static EventsModule_ProvideEventsToolbarPresenterFactory create(EventsModule module) {
    return new EventsModule_ProvideEventsToolbarPresenterFactory(module);
  }

  /**
   * Throws NullPointerException if the module method returns null.
   */
  public static EventsToolbarPresenter provideEventsToolbarPresenter(EventsModule module) {
    return (EventsToolbarPresenter) Preconditions.checkNotNullFromProvides(module.provideEventsToolbarPresenter());
  }

}
