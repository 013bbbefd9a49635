/*
 * Produces TogetherEventListPresenter objects by giving ConnectionDetailModule an EventInteractor
 * drawn from the stored provider each time get() runs. Construction only stores the module and the
 * provider. All the work, including the null check on the module's result, happens in get()
 * through the static provide method. The javax.inject create overload adapts its provider with
 * Providers.asDaggerProvider before constructing.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConnectionDetailModule_ProvideTogetherEventListPresenterFactory implements Provider<TogetherEventListPresenter> {
  private final ConnectionDetailModule module;

  /**
   * Read on each get() rather than once, so a provider that returns new instances gives each
   * presenter its own interactor.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  public ConnectionDetailModule_ProvideTogetherEventListPresenterFactory(
      ConnectionDetailModule module, Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public TogetherEventListPresenter get() {
    return provideTogetherEventListPresenter(module, eventInteractorProvider.get());
  }

  public static ConnectionDetailModule_ProvideTogetherEventListPresenterFactory create(
      ConnectionDetailModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    return new ConnectionDetailModule_ProvideTogetherEventListPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider));
  }

  public static ConnectionDetailModule_ProvideTogetherEventListPresenterFactory create(
      ConnectionDetailModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new ConnectionDetailModule_ProvideTogetherEventListPresenterFactory(module, eventInteractorProvider);
  }

  /**
   * Public and static, so a caller that already holds an EventInteractor can reach the module
   * without a factory instance.
   */
  public static TogetherEventListPresenter provideTogetherEventListPresenter(
      ConnectionDetailModule instance, EventInteractor eventInteractor) {
    return Preconditions.checkNotNull(instance.provideTogetherEventListPresenter(eventInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
