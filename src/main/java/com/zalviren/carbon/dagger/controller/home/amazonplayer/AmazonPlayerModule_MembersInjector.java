/*
 * Implements Dagger's MembersInjector for AmazonPlayerModule. injectMembers resolves four stored
 * providers and then calls four of the module's provide methods on the given instance, with one
 * static helper for each method. The helpers are public, so they can be called on an instance
 * without building an injector. Only the first call receives dependencies; the other three take
 * none.
 */
package com.zalviren.carbon.dagger.controller.home.amazonplayer;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.viewercount.ViewerCountInteractor;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AmazonPlayerModule_MembersInjector implements MembersInjector<AmazonPlayerModule> {
  /**
   * The Firestore, event, telemetry and viewer-count providers are kept for injectMembers and read
   * on every call; nothing is cached here.
   */
  private final Provider<FirestoreInteractor> firestoreInteractorProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider;

  private final Provider<ViewerCountInteractor> viewerCountInteractorProvider;

  /**
   * Stores the providers without checking them, so a null one only fails when injectMembers calls
   * get() on it.
   */
  public AmazonPlayerModule_MembersInjector(
      Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider,
      Provider<ViewerCountInteractor> viewerCountInteractorProvider) {
    this.firestoreInteractorProvider = firestoreInteractorProvider;
    this.eventInteractorProvider = eventInteractorProvider;
    this.carbonTelemetryListenerProvider = carbonTelemetryListenerProvider;
    this.viewerCountInteractorProvider = viewerCountInteractorProvider;
  }

  @Override
  public void injectMembers(AmazonPlayerModule instance) {
    // All four providers are resolved, in field order, before the first module call, so a provider
    // that throws leaves the instance untouched.
    injectProvideAmazonPlayerActivityPresenter(instance, firestoreInteractorProvider.get(), eventInteractorProvider.get(), carbonTelemetryListenerProvider.get(), viewerCountInteractorProvider.get());
    // The remaining three calls run in this fixed order after the presenter call, and none of them
    // needs a provider.
    injectProvideAmazonPlayerInteractor(instance);
    injectProvidePlayerSettingsToolbarPresenter(instance);
    injectProvidePlayerLanguageListPresenter(instance);
  }

  /**
   * This overload stores dagger.internal.Provider arguments unchanged. The javax.inject overload
   * below passes each one through Providers.asDaggerProvider.
   */
  public static MembersInjector<AmazonPlayerModule> create(
      Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider,
      Provider<ViewerCountInteractor> viewerCountInteractorProvider) {
    return new AmazonPlayerModule_MembersInjector(firestoreInteractorProvider, eventInteractorProvider, carbonTelemetryListenerProvider, viewerCountInteractorProvider);
  }

  public static MembersInjector<AmazonPlayerModule> create(
      javax.inject.Provider<FirestoreInteractor> firestoreInteractorProvider,
      javax.inject.Provider<EventInteractor> eventInteractorProvider,
      javax.inject.Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider,
      javax.inject.Provider<ViewerCountInteractor> viewerCountInteractorProvider) {
    return new AmazonPlayerModule_MembersInjector(Providers.asDaggerProvider(firestoreInteractorProvider), Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(carbonTelemetryListenerProvider), Providers.asDaggerProvider(viewerCountInteractorProvider));
  }

  /**
   * Forwards the four dependencies to provideAmazonPlayerActivityPresenter unchanged; this helper
   * does not use the method's return value.
   */
  public static void injectProvideAmazonPlayerActivityPresenter(AmazonPlayerModule instance,
      FirestoreInteractor firestoreInteractor, EventInteractor eventInteractor,
      CarbonTelemetryListener telemetryListener, ViewerCountInteractor viewerCountInteractor) {
    instance.provideAmazonPlayerActivityPresenter(firestoreInteractor, eventInteractor, telemetryListener, viewerCountInteractor);
  }

  /**
   * Needs only the instance, and so do the two helpers below.
   */
  public static void injectProvideAmazonPlayerInteractor(AmazonPlayerModule instance) {
    instance.provideAmazonPlayerInteractor();
  }

  public static void injectProvidePlayerSettingsToolbarPresenter(AmazonPlayerModule instance) {
    instance.providePlayerSettingsToolbarPresenter();
  }

  public static void injectProvidePlayerLanguageListPresenter(AmazonPlayerModule instance) {
    instance.providePlayerLanguageListPresenter();
  }
}
