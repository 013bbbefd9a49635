/*
 * Supplies a PollingListFragmentPresenter by pulling an EventInteractor from a stored provider and
 * passing it to the module's providePollingToolbarPresenter method. A create overload or the
 * constructor fixes the module and provider once. Every get() then reads the interactor again and
 * runs the module method again.
 */
package com.zalviren.carbon.dagger.controller.home.events.polling;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.event.polling.PollingListFragmentPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PollingModule_ProvidePollingToolbarPresenterFactory implements Provider {
  private final PollingModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public PollingModule_ProvidePollingToolbarPresenterFactory(
      PollingModule module, Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public PollingListFragmentPresenter get() {
    // The interactor is requested anew on each call and not cached here, so any reuse depends
    // wholly on the supplied provider.
    return providePollingToolbarPresenter(module, eventInteractorProvider.get());
  }

  /**
   * The stored field is a dagger.internal.Provider, so a javax.inject.Provider goes through
   * Providers.asDaggerProvider before it fits.
   */
  public static PollingModule_ProvidePollingToolbarPresenterFactory create(
      PollingModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    return new PollingModule_ProvidePollingToolbarPresenterFactory(
        module, Providers.asDaggerProvider(eventInteractorProvider));
  }

  public static PollingModule_ProvidePollingToolbarPresenterFactory create(
      PollingModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new PollingModule_ProvidePollingToolbarPresenterFactory(module, eventInteractorProvider);
  }

  /**
   * Static, so a caller holding a module and an interactor can build the presenter directly; a
   * null from the module method makes checkNotNullFromProvides throw NullPointerException.
   */
  public static PollingListFragmentPresenter providePollingToolbarPresenter(
      PollingModule module, EventInteractor interactor) {
    return (PollingListFragmentPresenter) Preconditions.checkNotNullFromProvides(
        module.providePollingToolbarPresenter(interactor));
  }

}
