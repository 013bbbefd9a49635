/*
 * Builds WallListPresenter instances for Dagger from a WallListModule and four interactor
 * providers. A factory is made through a create overload or the constructor. Each get() then
 * resolves all four providers and hands the results to the static provideWallListPresenter, which
 * delegates to the module and rejects a null result. Nothing is cached here, so every get() asks
 * the module again and re-queries every provider; whether the same presenter comes back is up to
 * the module and the providers.
 */
package com.zalviren.carbon.dagger.controller.home.wall;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings("all")
public final class WallListModule_ProvideWallListPresenterFactory implements Provider<WallListPresenter> {
  /**
   * Module whose provideWallListPresenter does the construction; it is stored without a null
   * check, so a null module only fails when get() runs.
   */
  private final WallListModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<WallInteractor> wallInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<AttendeeInteractor> attendeeInteractorProvider;

  /**
   * Stores the providers without calling them, so no interactor is resolved until get(); a null
   * provider shows up as NullPointerException on the first get().
   */
  public WallListModule_ProvideWallListPresenterFactory(WallListModule module,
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
  public WallListPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried in the order event,
    // wall, connection, attendee; a provider that throws stops the call before the module is
    // reached.
    return provideWallListPresenter(module, eventInteractorProvider.get(), wallInteractorProvider.get(), connectionInteractorProvider.get(), attendeeInteractorProvider.get());
  }

  /**
   * Overload for javax.inject.Provider arguments. Each one goes through Providers.asDaggerProvider because the
   * fields hold dagger.internal.Provider.
   */
  public static WallListModule_ProvideWallListPresenterFactory create(WallListModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider,
      javax.inject.Provider<WallInteractor> wallInteractorProvider,
      javax.inject.Provider<ConnectionInteractor> connectionInteractorProvider,
      javax.inject.Provider<AttendeeInteractor> attendeeInteractorProvider) {
    return new WallListModule_ProvideWallListPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(wallInteractorProvider), Providers.asDaggerProvider(connectionInteractorProvider), Providers.asDaggerProvider(attendeeInteractorProvider));
  }

  /**
   * A dagger.internal.Provider argument binds to this overload and is stored as passed, with no
   * asDaggerProvider wrapping.
   */
  public static WallListModule_ProvideWallListPresenterFactory create(WallListModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<WallInteractor> wallInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider) {
    return new WallListModule_ProvideWallListPresenterFactory(module, eventInteractorProvider, wallInteractorProvider, connectionInteractorProvider, attendeeInteractorProvider);
  }

  public static WallListPresenter provideWallListPresenter(WallListModule instance,
      EventInteractor eventInteractor, WallInteractor wallInteractor,
      ConnectionInteractor connectionInteractor, AttendeeInteractor attendeeInteractor) {
    // Static, so it needs only the module and already-resolved interactors, not a factory. The
    // module's result passes through Preconditions.checkNotNullFromProvides before it is returned. A null module throws
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideWallListPresenter(eventInteractor, wallInteractor, connectionInteractor, attendeeInteractor));
  }
}
