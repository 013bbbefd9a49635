/*
 * Builds SettingsPresenter objects on request by gathering eight dependencies and passing them to
 * SettingsModule.provideSettingsPresenter. The constructor stores the module and one provider per
 * dependency, and get() pulls a value from each provider on every call. The static
 * provideSettingsPresenter does the module call and null check, so it can be used with
 * dependencies already in hand. Since the module constructs a new SettingsPresenterImpl each time,
 * every get() yields a distinct presenter, even if some of its dependencies are shared.
 */
package com.zalviren.carbon.dagger.controller.home.me.settings;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SettingsModule_ProvideSettingsPresenterFactory implements Provider<SettingsPresenter> {
  /**
   * The module whose provideSettingsPresenter performs the construction, reused across all get()
   * calls.
   */
  private final SettingsModule module;

  /**
   * Each provider field below matches one module method parameter in position. All eight
   * dependency types differ, so passing them in the wrong order fails to compile rather than
   * misbinding silently.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider;

  private final Provider<SingleSignOnInteractor> singleSignOnInteractorProvider;

  private final Provider<WebexAuthInteractor> webexAuthInteractorProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<CarbonReviewManager> carbonReviewManagerProvider;

  /**
   * Named telemetryProvider instead of after its type. It supplies the telemetryListener argument,
   * the last parameter of the module method.
   */
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public SettingsModule_ProvideSettingsPresenterFactory(SettingsModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider,
      Provider<SingleSignOnInteractor> singleSignOnInteractorProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    // Stores references only. No provider is called until get(), so a dependency is first resolved
    // when a presenter is first requested.
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.linkedInAuthInteractorProvider = linkedInAuthInteractorProvider;
    this.singleSignOnInteractorProvider = singleSignOnInteractorProvider;
    this.webexAuthInteractorProvider = webexAuthInteractorProvider;
    this.eventInteractorProvider = eventInteractorProvider;
    this.carbonReviewManagerProvider = carbonReviewManagerProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Java evaluates these arguments left to right: the session manager is fetched first and the
    // telemetry listener last. If, say, the fourth provider (single sign-on) throws, the last four
    // are never asked and the module method never runs.
    return provideSettingsPresenter(module, sessionManagerProvider.get(), userInteractorProvider.get(), linkedInAuthInteractorProvider.get(), singleSignOnInteractorProvider.get(), webexAuthInteractorProvider.get(), eventInteractorProvider.get(), carbonReviewManagerProvider.get(), telemetryProvider.get());
  }

  /**
   * Every javax.inject provider is wrapped with Providers.asDaggerProvider, one by one, before construction.
   * Adding a dependency means changing both create overloads, the constructor, the fields and
   * get().
   */
  public static SettingsModule_ProvideSettingsPresenterFactory create(SettingsModule module,
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<UserInteractor> userInteractorProvider,
      javax.inject.Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider,
      javax.inject.Provider<SingleSignOnInteractor> singleSignOnInteractorProvider,
      javax.inject.Provider<WebexAuthInteractor> webexAuthInteractorProvider,
      javax.inject.Provider<EventInteractor> eventInteractorProvider,
      javax.inject.Provider<CarbonReviewManager> carbonReviewManagerProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    // The eight wraps happen in parameter order, so the stored fields line up with the arguments
    // passed to the dagger-provider overload below.
    return new SettingsModule_ProvideSettingsPresenterFactory(module, Providers.asDaggerProvider(sessionManagerProvider), Providers.asDaggerProvider(userInteractorProvider), Providers.asDaggerProvider(linkedInAuthInteractorProvider), Providers.asDaggerProvider(singleSignOnInteractorProvider), Providers.asDaggerProvider(webexAuthInteractorProvider), Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(carbonReviewManagerProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  public static SettingsModule_ProvideSettingsPresenterFactory create(SettingsModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider,
      Provider<SingleSignOnInteractor> singleSignOnInteractorProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    // Hands each dagger provider straight to the constructor in the same order, so both create
    // overloads produce equivalent factories.
    return new SettingsModule_ProvideSettingsPresenterFactory(module, sessionManagerProvider, userInteractorProvider, linkedInAuthInteractorProvider, singleSignOnInteractorProvider, webexAuthInteractorProvider, eventInteractorProvider, carbonReviewManagerProvider, telemetryProvider);
  }

  public static SettingsPresenter provideSettingsPresenter(SettingsModule instance,
      SessionManager sessionManager, UserInteractor userInteractor,
      LinkedInAuthInteractor linkedInAuthInteractor, SingleSignOnInteractor singleSignOnInteractor,
      WebexAuthInteractor webexAuthInteractor, EventInteractor eventInteractor,
      CarbonReviewManager carbonReviewManager, CarbonTelemetryListener telemetryListener) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // neither this method nor get() ever returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsPresenter(sessionManager, userInteractor, linkedInAuthInteractor, singleSignOnInteractor, webexAuthInteractor, eventInteractor, carbonReviewManager, telemetryListener));
  }
}
