/*
 * Provides a RequestListPresenter by having ConnectionsModule build it from a ConnectionInteractor
 * and an EventInteractor. Each get() pulls one of each from the stored providers, connection
 * first, and passes them to the static provide method, where a null result from the module is
 * turned into an exception. The create overloads differ only in whether the providers arrive as
 * javax.inject types that need Providers.asDaggerProvider or as Dagger providers.
 */
package com.zalviren.carbon.dagger.controller.home.connections;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConnectionsModule_ProvideRequestListPresenterFactory implements Provider<RequestListPresenter> {
  private final ConnectionsModule module;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  public ConnectionsModule_ProvideRequestListPresenterFactory(ConnectionsModule module,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public RequestListPresenter get() {
    // The interactors come from the providers on every call, so the presenter's dependencies are
    // only as shared as those providers make them.
    return provideRequestListPresenter(module, connectionInteractorProvider.get(), eventInteractorProvider.get());
  }

  public static ConnectionsModule_ProvideRequestListPresenterFactory create(
      ConnectionsModule module, javax.inject.Provider<ConnectionInteractor> connectionInteractorProvider,
      javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    return new ConnectionsModule_ProvideRequestListPresenterFactory(module, Providers.asDaggerProvider(connectionInteractorProvider), Providers.asDaggerProvider(eventInteractorProvider));
  }

  public static ConnectionsModule_ProvideRequestListPresenterFactory create(
      ConnectionsModule module, Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider) {
    return new ConnectionsModule_ProvideRequestListPresenterFactory(module, connectionInteractorProvider, eventInteractorProvider);
  }

  public static RequestListPresenter provideRequestListPresenter(ConnectionsModule instance,
      ConnectionInteractor connectionInteractor, EventInteractor eventInteractor) {
    // If the module returned null, for example, the caller would get a NullPointerException with
    // this message instead of a null RequestListPresenter.
    return Preconditions.checkNotNull(instance.provideRequestListPresenter(connectionInteractor, eventInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
