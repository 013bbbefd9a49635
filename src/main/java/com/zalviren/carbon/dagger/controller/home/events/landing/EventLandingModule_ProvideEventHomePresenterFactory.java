/*
 * Produces an EventLandingPresenter from four collaborators: an EventInteractor, a
 * CarbonReviewManager, an OpenUriProvider and a CarbonTelemetryListener, each held behind its own
 * provider. get() resolves all four and passes them, in that order, to the module's
 * provideEventHomePresenter, which receives them positionally. The result is null-checked before
 * it is returned. The create overloads only construct the factory, while the static
 * provideEventHomePresenter performs the call once the four values are already available.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventLandingModule_ProvideEventHomePresenterFactory implements Provider<EventLandingPresenter> {
  private final EventLandingModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<CarbonReviewManager> carbonReviewManagerProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  /**
   * No argument is null-checked here, so a null module or provider only surfaces as an exception
   * when get() first runs.
   */
  public EventLandingModule_ProvideEventHomePresenterFactory(EventLandingModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.carbonReviewManagerProvider = carbonReviewManagerProvider;
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public EventLandingPresenter get() {
    // Java evaluates these arguments left to right, so the interactor provider is called first and
    // telemetry last, and all four values exist before the module method starts; if one provider
    // throws, the providers after it are not called.
    return provideEventHomePresenter(module, eventInteractorProvider.get(), carbonReviewManagerProvider.get(), openUriProvider.get(), telemetryProvider.get());
  }

  public static EventLandingModule_ProvideEventHomePresenterFactory create(EventLandingModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider,
      javax.inject.Provider<CarbonReviewManager> carbonReviewManagerProvider,
      javax.inject.Provider<OpenUriProvider> openUriProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    // Each javax.inject provider passes through Providers.asDaggerProvider because the constructor accepts only
    // dagger.internal.Provider.
    return new EventLandingModule_ProvideEventHomePresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(carbonReviewManagerProvider), Providers.asDaggerProvider(openUriProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  /**
   * The providers are stored as given, not copied or wrapped, so this factory reads from the very
   * objects the caller passed.
   */
  public static EventLandingModule_ProvideEventHomePresenterFactory create(EventLandingModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new EventLandingModule_ProvideEventHomePresenterFactory(module, eventInteractorProvider, carbonReviewManagerProvider, openUriProvider, telemetryProvider);
  }

  public static EventLandingPresenter provideEventHomePresenter(EventLandingModule module,
      EventInteractor eventInteractor, CarbonReviewManager carbonReviewManager,
      OpenUriProvider openUriProvider, CarbonTelemetryListener telemetry) {
    // checkNotNullFromProvides throws when the module returns null, so get() never yields a null
    // presenter.
    return Preconditions.checkNotNullFromProvides(module.provideEventHomePresenter(eventInteractor, carbonReviewManager, openUriProvider, telemetry));
  }
}
