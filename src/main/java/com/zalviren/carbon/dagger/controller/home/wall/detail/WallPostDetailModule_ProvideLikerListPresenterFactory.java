/*
 * Creates LikerListPresenter for Dagger from a WallPostDetailModule and four interactor providers:
 * wall, event, attendee and connection. The constructor and both create overloads just capture
 * those references, and get() is where the work happens. It pulls an instance from each provider
 * in that order and passes them to the static provideLikerListPresenter, which asks the module for
 * the presenter and rejects null. Nothing is memoized, so every get() reaches the module again.
 */
package com.zalviren.carbon.dagger.controller.home.wall.detail;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings("all")
public final class WallPostDetailModule_ProvideLikerListPresenterFactory implements Provider<LikerListPresenter> {
  private final WallPostDetailModule module;

  private final Provider<WallInteractor> wallInteractorProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<AttendeeInteractor> attendeeInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  /**
   * The parameter order here (wall, event, attendee, connection) differs from the post-detail
   * factory's (event, wall, connection, attendee); callers must follow this class's order, though
   * the distinct types turn a mix-up into a compile error.
   */
  public WallPostDetailModule_ProvideLikerListPresenterFactory(WallPostDetailModule module,
      Provider<WallInteractor> wallInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider) {
    this.module = module;
    this.wallInteractorProvider = wallInteractorProvider;
    this.eventInteractorProvider = eventInteractorProvider;
    this.attendeeInteractorProvider = attendeeInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
  }

  @Override
  public LikerListPresenter get() {
    // Every call re-queries all four providers in parameter order; a provider that throws aborts
    // the call before the later providers and the module are reached.
    return provideLikerListPresenter(module, wallInteractorProvider.get(), eventInteractorProvider.get(), attendeeInteractorProvider.get(), connectionInteractorProvider.get());
  }

  public static WallPostDetailModule_ProvideLikerListPresenterFactory create(
      WallPostDetailModule module, javax.inject.Provider<WallInteractor> wallInteractorProvider,
      javax.inject.Provider<EventInteractor> eventInteractorProvider,
      javax.inject.Provider<AttendeeInteractor> attendeeInteractorProvider,
      javax.inject.Provider<ConnectionInteractor> connectionInteractorProvider) {
    // Converts each javax.inject.Provider with Providers.asDaggerProvider, because the constructor only takes
    // dagger.internal.Provider.
    return new WallPostDetailModule_ProvideLikerListPresenterFactory(module, Providers.asDaggerProvider(wallInteractorProvider), Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(attendeeInteractorProvider), Providers.asDaggerProvider(connectionInteractorProvider));
  }

  /**
   * Overload for dagger.internal.Provider arguments, which are stored unchanged, whereas the
   * javax.inject overload above wraps each one.
   */
  public static WallPostDetailModule_ProvideLikerListPresenterFactory create(
      WallPostDetailModule module, Provider<WallInteractor> wallInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider) {
    return new WallPostDetailModule_ProvideLikerListPresenterFactory(module, wallInteractorProvider, eventInteractorProvider, attendeeInteractorProvider, connectionInteractorProvider);
  }

  public static LikerListPresenter provideLikerListPresenter(WallPostDetailModule instance,
      WallInteractor wallInteractor, EventInteractor eventInteractor,
      AttendeeInteractor attendeeInteractor, ConnectionInteractor connectionInteractor) {
    // Static and instance-free. A null module throws NullPointerException, and the module's result
    // passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideLikerListPresenter(wallInteractor, eventInteractor, attendeeInteractor, connectionInteractor));
  }
}
