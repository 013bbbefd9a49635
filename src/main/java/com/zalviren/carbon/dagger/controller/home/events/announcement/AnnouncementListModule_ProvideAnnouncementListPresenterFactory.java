/*
 * Supplies AnnouncementListPresenter instances to Dagger. Each get() asks the stored
 * EventInteractor provider for a value. It then hands that value and the stored module to the
 * static provide method, which calls the module and rejects a null result. Factory instances come
 * from either create overload, and the two differ only in the provider type they accept.
 */
package com.zalviren.carbon.dagger.controller.home.events.announcement;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AnnouncementListModule_ProvideAnnouncementListPresenterFactory implements Provider<AnnouncementListPresenter> {

  /**
   * The same module instance receives every call, so any state it holds is shared across all
   * presenters this factory supplies.
   */
  private final AnnouncementListModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public AnnouncementListModule_ProvideAnnouncementListPresenterFactory(AnnouncementListModule module,
                                                                        Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public AnnouncementListPresenter get() {
    // A value is fetched from the interactor provider on each call and is never cached here. What
    // the presenter receives therefore depends on that provider's own scoping.
    return provideAnnouncementListPresenter(module, eventInteractorProvider.get());
  }

  /**
   * This overload passes a javax.inject provider through Providers.asDaggerProvider before storing it. The
   * overload below stores a dagger.internal provider as given.
   */
  public static AnnouncementListModule_ProvideAnnouncementListPresenterFactory create(AnnouncementListModule module,
                                                                                      javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    return new AnnouncementListModule_ProvideAnnouncementListPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider));
  }

  public static AnnouncementListModule_ProvideAnnouncementListPresenterFactory create(AnnouncementListModule module,
                                                                                      Provider<EventInteractor> eventInteractorProvider) {
    return new AnnouncementListModule_ProvideAnnouncementListPresenterFactory(module, eventInteractorProvider);
  }

  /**
   * Callers that already hold an EventInteractor can use this without a factory.
   * Preconditions.checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static AnnouncementListPresenter provideAnnouncementListPresenter(AnnouncementListModule instance,
                                                                           EventInteractor eventInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnnouncementListPresenter(eventInteractor));
  }
}
