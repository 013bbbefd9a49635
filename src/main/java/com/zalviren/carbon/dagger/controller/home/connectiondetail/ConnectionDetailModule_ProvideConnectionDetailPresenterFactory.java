/*
 * Builds a ConnectionDetailPresenter through ConnectionDetailModule from a connection interactor
 * and an event interactor. Both interactor providers are stored once at construction. On each
 * get() they are read, connection first and then event, before the module method runs. The static
 * provide method is the single path to the module, and it turns a null presenter into an
 * exception. Callers holding javax.inject providers use the create overload that wraps them, while
 * Dagger providers are passed straight through.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConnectionDetailModule_ProvideConnectionDetailPresenterFactory implements Provider<ConnectionDetailPresenter> {
  private final ConnectionDetailModule module;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  /**
   * No argument is null-checked here, so a null module or provider fails only later, when get()
   * dereferences it.
   */
  public ConnectionDetailModule_ProvideConnectionDetailPresenterFactory(ConnectionDetailModule module,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public ConnectionDetailPresenter get() {
    // Java evaluates arguments left to right, so the connection interactor is obtained before the
    // event interactor. If either provider throws, the module is never called.
    return provideConnectionDetailPresenter(module, connectionInteractorProvider.get(), eventInteractorProvider.get());
  }

  public static ConnectionDetailModule_ProvideConnectionDetailPresenterFactory create(
      ConnectionDetailModule module,
      javax.inject.Provider<ConnectionInteractor> connectionInteractorProvider,
      javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    return new ConnectionDetailModule_ProvideConnectionDetailPresenterFactory(module, Providers.asDaggerProvider(connectionInteractorProvider), Providers.asDaggerProvider(eventInteractorProvider));
  }

  public static ConnectionDetailModule_ProvideConnectionDetailPresenterFactory create(
      ConnectionDetailModule module,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider) {
    return new ConnectionDetailModule_ProvideConnectionDetailPresenterFactory(module, connectionInteractorProvider, eventInteractorProvider);
  }

  public static ConnectionDetailPresenter provideConnectionDetailPresenter(
      ConnectionDetailModule instance, ConnectionInteractor connectionInteractor,
      EventInteractor eventInteractor) {
    return Preconditions.checkNotNull(instance.provideConnectionDetailPresenter(connectionInteractor, eventInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
