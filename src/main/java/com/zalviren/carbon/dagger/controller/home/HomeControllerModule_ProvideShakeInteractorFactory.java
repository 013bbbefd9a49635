/*
 * Supplies a ShakeInteractor by passing an EventInteractor and a RealTimeManager to
 * HomeControllerModule.provideShakeInteractor. The constructor just stores the module and both
 * providers. Each get() resolves both dependencies and calls the module again, caching nothing.
 * The static provideShakeInteractor performs the module call and the null check when both values
 * are already at hand.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeControllerModule_ProvideShakeInteractorFactory implements Provider {
  private final HomeControllerModule module;

  // Supplies a finished EventInteractor, so the event interactor is fully built before the shake
  // interactor, and any failure in building it surfaces from get() here.
  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<RealTimeManager> realTimeManagerProvider;

  public HomeControllerModule_ProvideShakeInteractorFactory(HomeControllerModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.realTimeManagerProvider = realTimeManagerProvider;
  }

  @Override
  public ShakeInteractor get() {
    // The event interactor is resolved before the real-time manager because arguments evaluate
    // left to right; if that first provider throws, the real-time provider is never called.
    return provideShakeInteractor(module, eventInteractorProvider.get(), realTimeManagerProvider.get());
  }

  public static HomeControllerModule_ProvideShakeInteractorFactory create(
      HomeControllerModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider,
      javax.inject.Provider<RealTimeManager> realTimeManagerProvider) {
    // The fields need dagger.internal.Provider, so both javax.inject arguments go through
    // Providers.asDaggerProvider.
    return new HomeControllerModule_ProvideShakeInteractorFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(realTimeManagerProvider));
  }

  public static HomeControllerModule_ProvideShakeInteractorFactory create(
      HomeControllerModule module, Provider<EventInteractor> eventInteractorProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    return new HomeControllerModule_ProvideShakeInteractorFactory(module, eventInteractorProvider, realTimeManagerProvider);
  }

  public static ShakeInteractor provideShakeInteractor(HomeControllerModule instance,
      EventInteractor eventInteractor, RealTimeManager realTimeManager) {
    // A null returned by the module makes checkNotNullFromProvides throw NullPointerException, so
    // callers never see a null ShakeInteractor.
    return (ShakeInteractor) Preconditions.checkNotNullFromProvides(instance.provideShakeInteractor(eventInteractor, realTimeManager));
  }
}
