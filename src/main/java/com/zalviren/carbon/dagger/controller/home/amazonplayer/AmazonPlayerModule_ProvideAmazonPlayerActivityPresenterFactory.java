/*
 * Supplies an AmazonPlayerActivityPresenter to Dagger by calling
 * AmazonPlayerModule.provideAmazonPlayerActivityPresenter with Firestore, event, telemetry and
 * viewer-count dependencies. The module and four providers are fixed at construction. Each get()
 * resolves all four providers again and hands them, with the module, to the static provider
 * method. AmazonPlayerModule_MembersInjector reaches the same module method, but only this path
 * returns the presenter.
 */
package com.zalviren.carbon.dagger.controller.home.amazonplayer;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.viewercount.ViewerCountInteractor;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivityPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AmazonPlayerModule_ProvideAmazonPlayerActivityPresenterFactory implements Provider<AmazonPlayerActivityPresenter> {
  /**
   * The module that builds the presenter; a null here only fails when get() runs.
   */
  private final AmazonPlayerModule module;

  /**
   * Read on every get(); this factory caches nothing, so sharing depends on how the provider
   * itself is scoped.
   */
  private final Provider<FirestoreInteractor> firestoreInteractorProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider;

  private final Provider<ViewerCountInteractor> viewerCountInteractorProvider;

  /**
   * Keeps the arguments as given; the constructor does no validation or wrapping.
   */
  public AmazonPlayerModule_ProvideAmazonPlayerActivityPresenterFactory(
      AmazonPlayerModule module, Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider,
      Provider<ViewerCountInteractor> viewerCountInteractorProvider) {
    this.module = module;
    this.firestoreInteractorProvider = firestoreInteractorProvider;
    this.eventInteractorProvider = eventInteractorProvider;
    this.carbonTelemetryListenerProvider = carbonTelemetryListenerProvider;
    this.viewerCountInteractorProvider = viewerCountInteractorProvider;
  }

  @Override
  public AmazonPlayerActivityPresenter get() {
    // Providers are queried in the order Firestore, event, telemetry, viewer count on every call;
    // if one throws, the later ones are not reached and the module is not called.
    return provideAmazonPlayerActivityPresenter(module, firestoreInteractorProvider.get(), eventInteractorProvider.get(), carbonTelemetryListenerProvider.get(), viewerCountInteractorProvider.get());
  }

  public static AmazonPlayerModule_ProvideAmazonPlayerActivityPresenterFactory create(
      AmazonPlayerModule module,
      javax.inject.Provider<FirestoreInteractor> firestoreInteractorProvider,
      javax.inject.Provider<EventInteractor> eventInteractorProvider,
      javax.inject.Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider,
      javax.inject.Provider<ViewerCountInteractor> viewerCountInteractorProvider) {
    // Each javax.inject provider passes through Providers.asDaggerProvider before it is stored.
    return new AmazonPlayerModule_ProvideAmazonPlayerActivityPresenterFactory(module, Providers.asDaggerProvider(firestoreInteractorProvider), Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(carbonTelemetryListenerProvider), Providers.asDaggerProvider(viewerCountInteractorProvider));
  }

  /**
   * Overload for dagger.internal.Provider arguments, which are stored directly without going
   * through Providers.asDaggerProvider.
   */
  public static AmazonPlayerModule_ProvideAmazonPlayerActivityPresenterFactory create(
      AmazonPlayerModule module, Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider,
      Provider<ViewerCountInteractor> viewerCountInteractorProvider) {
    return new AmazonPlayerModule_ProvideAmazonPlayerActivityPresenterFactory(module, firestoreInteractorProvider, eventInteractorProvider, carbonTelemetryListenerProvider, viewerCountInteractorProvider);
  }

  /**
   * Static entry point. The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static AmazonPlayerActivityPresenter provideAmazonPlayerActivityPresenter(
      AmazonPlayerModule instance, FirestoreInteractor firestoreInteractor,
      EventInteractor eventInteractor, CarbonTelemetryListener telemetryListener,
      ViewerCountInteractor viewerCountInteractor) {
    // Arguments reach the module in the order they are passed in, and a null module result becomes
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAmazonPlayerActivityPresenter(firestoreInteractor, eventInteractor, telemetryListener, viewerCountInteractor));
  }
}
