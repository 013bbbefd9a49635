/*
 * Supplies WallPostDetailPresenter for Dagger from a WallPostDetailModule and providers of the
 * event, wall, connection and attendee interactors. A factory built by the constructor or a create
 * overload holds only those references. get() resolves the four providers in that order and hands
 * the interactors to the static provideWallPostDetailPresenter, which delegates to the module and
 * throws on a null result. The module type is shared with the comment-list and liker-list
 * factories, so the same module object can back all three, but this class keeps no state beyond
 * what it was given.
 */
package com.zalviren.carbon.dagger.controller.home.wall.detail;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings("all")
public final class WallPostDetailModule_ProvideWallPostDetailPresenterFactory implements Provider<WallPostDetailPresenter> {
  /**
   * Held as given; a null module is not detected until get() calls provideWallPostDetailPresenter
   * on it.
   */
  private final WallPostDetailModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<WallInteractor> wallInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<AttendeeInteractor> attendeeInteractorProvider;

  /**
   * Only assigns fields and calls no provider, so dependency failures appear when get() runs, not
   * when the factory is built.
   */
  public WallPostDetailModule_ProvideWallPostDetailPresenterFactory(WallPostDetailModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<WallInteractor> wallInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.wallInteractorProvider = wallInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.attendeeInteractorProvider = attendeeInteractorProvider;
  }

  @Override
  public WallPostDetailPresenter get() {
    // Fresh interactors are requested from every provider on each call, event first and attendee
    // last, following left-to-right argument evaluation.
    return provideWallPostDetailPresenter(module, eventInteractorProvider.get(), wallInteractorProvider.get(), connectionInteractorProvider.get(), attendeeInteractorProvider.get());
  }

  public static WallPostDetailModule_ProvideWallPostDetailPresenterFactory create(
      WallPostDetailModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider,
      javax.inject.Provider<WallInteractor> wallInteractorProvider,
      javax.inject.Provider<ConnectionInteractor> connectionInteractorProvider,
      javax.inject.Provider<AttendeeInteractor> attendeeInteractorProvider) {
    // Overload for javax.inject.Provider arguments. Each passes through Providers.asDaggerProvider to match the
    // dagger.internal.Provider fields.
    return new WallPostDetailModule_ProvideWallPostDetailPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(wallInteractorProvider), Providers.asDaggerProvider(connectionInteractorProvider), Providers.asDaggerProvider(attendeeInteractorProvider));
  }

  /**
   * Picked when the arguments are dagger.internal.Provider; they go straight into the fields with
   * no adapter.
   */
  public static WallPostDetailModule_ProvideWallPostDetailPresenterFactory create(
      WallPostDetailModule module, Provider<EventInteractor> eventInteractorProvider,
      Provider<WallInteractor> wallInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider) {
    return new WallPostDetailModule_ProvideWallPostDetailPresenterFactory(module, eventInteractorProvider, wallInteractorProvider, connectionInteractorProvider, attendeeInteractorProvider);
  }

  public static WallPostDetailPresenter provideWallPostDetailPresenter(WallPostDetailModule instance,
      EventInteractor eventInteractor, WallInteractor wallInteractor,
      ConnectionInteractor connectionInteractor, AttendeeInteractor attendeeInteractor) {
    // Static, so callers with resolved interactors can use the module without a factory. The
    // result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideWallPostDetailPresenter(eventInteractor, wallInteractor, connectionInteractor, attendeeInteractor));
  }
}
