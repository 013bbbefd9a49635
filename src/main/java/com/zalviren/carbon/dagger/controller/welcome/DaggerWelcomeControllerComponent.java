/*
 * Builds the welcome-screen injection component from a WelcomeControllerModule and a required
 * AppComponent, then fills the presenter and browser-provider fields of three welcome fragments.
 * Builder.build supplies a default module when none was set and rejects a missing AppComponent.
 * The component constructor then runs initialize, which wires five pass-through providers over
 * AppComponent into one cached UserInteractor provider. Each inject call builds a fresh presenter,
 * but the forgot-password and user-info presenters of one component share the same UserInteractor
 * instance. The values that user-info injection takes from AppComponent are fetched again on every
 * call.
 */
package com.zalviren.carbon.dagger.controller.welcome;

import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragment;
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragmentPresenter;
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragment_MembersInjector;
import com.zalviren.carbon.view.welcome.info.UserInfoFragment;
import com.zalviren.carbon.view.welcome.info.UserInfoFragmentPresenter;
import com.zalviren.carbon.view.welcome.info.UserInfoFragment_MembersInjector;
import com.zalviren.carbon.view.welcome.password.PasswordFragment;
import com.zalviren.carbon.view.welcome.password.PasswordFragment_MembersInjector;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.rxjava3.core.Single;

/**
 * Holds no state and cannot be instantiated, so builder() is the way in.
 */
public final class DaggerWelcomeControllerComponent {
  private DaggerWelcomeControllerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two inputs before build. Each setter rejects null at once with the
   * NullPointerException from Preconditions.checkNotNull, so a null never reaches build through
   * them.
   */
  public static final class Builder {
    private WelcomeControllerModule welcomeControllerModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public WelcomeControllerComponent build() {
      // The module is optional. When its setter was never called, a new WelcomeControllerModule
      // from the no-argument constructor is stored and used.
      if (welcomeControllerModule == null) {
        this.welcomeControllerModule = new WelcomeControllerModule();
      }
      // AppComponent has no default. If appComponent(...) was never called,
      // checkBuilderRequirement throws IllegalStateException naming AppComponent and no component
      // is built.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WelcomeControllerComponentImpl(welcomeControllerModule, appComponent);
    }

    /**
     * Returns this builder so calls chain, e.g. builder().appComponent(app).build().
     */
    public Builder welcomeControllerModule(WelcomeControllerModule welcomeControllerModule) {
      this.welcomeControllerModule = Preconditions.checkNotNull(welcomeControllerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * There is one instance per build() call, and the UserInteractor cache lives here, so two built
   * components hold two separate interactors.
   */
  private static final class WelcomeControllerComponentImpl implements WelcomeControllerComponent {
    private final WelcomeControllerModule welcomeControllerModule;

    private final WelcomeControllerComponentImpl welcomeControllerComponentImpl = this;

    /**
     * These five provider fields are assigned only in initialize, and each forwards to the
     * matching AppComponent method on every get.
     */
    private Provider<SessionManager> sessionManagerProvider;

    private Provider<RealmInteractor> realmInteractorProvider;

    private Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

    private Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider;

    private Provider<WebexAuthInteractor> webexAuthInteractorProvider;

    /**
     * Wrapped in DoubleCheck, so the first get builds the UserInteractor and later gets on this
     * component return that same object.
     */
    private Provider<UserInteractor> provideUserInteractorProvider;

    private final AppComponent appComponent;

    private WelcomeControllerComponentImpl(WelcomeControllerModule welcomeControllerModule,
        AppComponent appComponent) {
      this.welcomeControllerModule = welcomeControllerModule;
      this.appComponent = appComponent;
      // initialize must finish before any inject call; otherwise provideUserInteractorProvider
      // would still be null when a presenter is built.
      initialize(welcomeControllerModule, appComponent);
    }

    /**
     * Builds a new presenter per call; only its UserInteractor comes from the cached provider.
     */
    private ForgotPasswordFragmentPresenter forgotPasswordFragmentPresenter() {
      return WelcomeControllerModule_ProvideForgotPasswordFragmentPresenterFactory.provideForgotPasswordFragmentPresenter(welcomeControllerModule, provideUserInteractorProvider.get());
    }

    private UserInfoFragmentPresenter userInfoFragmentPresenter() {
      // Four arguments are read straight from AppComponent on each call rather than through the
      // provider fields. Each passes checkNotNullFromComponent, which throws NullPointerException
      // if that AppComponent method returned null.
      return WelcomeControllerModule_ProvideUserInfoFragmentPresenterFactory.provideUserInfoFragmentPresenter(welcomeControllerModule, Preconditions.checkNotNullFromComponent(appComponent.sessionManager()), provideUserInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.linkedInAuthInteractor()), Preconditions.checkNotNullFromComponent(appComponent.carbonTelemetryListener()), Preconditions.checkNotNullFromComponent(appComponent.uploadInteractor()));
    }

    private void initialize(final WelcomeControllerModule welcomeControllerModule,
        final AppComponent appComponent) {
      this.sessionManagerProvider = new SessionManagerProvider(appComponent);
      this.realmInteractorProvider = new RealmInteractorProvider(appComponent);
      this.carbonNetworkManagerSingleProvider = new CarbonNetworkManagerSingleProvider(appComponent);
      this.carbonTelemetryListenerProvider = new CarbonTelemetryListenerProvider(appComponent);
      this.webexAuthInteractorProvider = new WebexAuthInteractorProvider(appComponent);
      // Order matters: create stores the five provider references as they are at this moment, so
      // the assignments above must come first or the factory would hold nulls.
      // DoubleCheck.provider then caches the factory's first result.
      this.provideUserInteractorProvider = DoubleCheck.provider(WelcomeControllerModule_ProvideUserInteractorFactory.create(welcomeControllerModule, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider, carbonTelemetryListenerProvider, webexAuthInteractorProvider));
    }

    /**
     * Each inject overload only delegates to a private helper that sets the fragment's fields; the
     * instance the helper returns is ignored.
     */
    @Override
    public void inject(UserInfoFragment fragment) {
      injectUserInfoFragment(fragment);
    }

    @Override
    public void inject(PasswordFragment fragment) {
      injectPasswordFragment(fragment);
    }

    @Override
    public void inject(ForgotPasswordFragment fragment) {
      injectForgotPasswordFragment(fragment);
    }

    private UserInfoFragment injectUserInfoFragment(UserInfoFragment instance) {
      UserInfoFragment_MembersInjector.injectPresenterUserInfo(instance, userInfoFragmentPresenter());
      // The browser provider comes from AppComponent.inAppBrowserProvider on every injection and
      // is null-checked like the other component values.
      UserInfoFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.inAppBrowserProvider()));
      return instance;
    }

    private PasswordFragment injectPasswordFragment(PasswordFragment instance) {
      // Needs nothing but the module, so it never touches AppComponent or the UserInteractor
      // cache.
      PasswordFragment_MembersInjector.injectPresenterPassword(instance, WelcomeControllerModule_ProvidePasswordFragmentPresenterFactory.providePasswordFragmentPresenter(welcomeControllerModule));
      return instance;
    }

    private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
      // If this is the first injection on the component that needs a UserInteractor, the cached
      // provider runs the factory here, and each of the five AppComponent providers is read once.
      ForgotPasswordFragment_MembersInjector.injectPresenterForgotPassword(instance, forgotPasswordFragmentPresenter());
      return instance;
    }

    /**
     * Each nested provider keeps only the AppComponent and reads from it on every get. None
     * caches, and a null from AppComponent becomes a NullPointerException at get time rather than
     * at construction.
     */
    private static final class SessionManagerProvider implements Provider<SessionManager> {
      private final AppComponent appComponent;

      SessionManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SessionManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.sessionManager());
      }
    }

    private static final class RealmInteractorProvider implements Provider<RealmInteractor> {
      private final AppComponent appComponent;

      RealmInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RealmInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.realmInteractor());
      }
    }

    private static final class CarbonNetworkManagerSingleProvider implements Provider<Single<CarbonNetworkManager>> {
      private final AppComponent appComponent;

      CarbonNetworkManagerSingleProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Single<CarbonNetworkManager> get() {
        // Returns the Single itself, not an emitted CarbonNetworkManager; nothing subscribes to it
        // here.
        return Preconditions.checkNotNullFromComponent(appComponent.carbonNetworkManagerSingle());
      }
    }

    private static final class CarbonTelemetryListenerProvider implements Provider<CarbonTelemetryListener> {
      private final AppComponent appComponent;

      CarbonTelemetryListenerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CarbonTelemetryListener get() {
        return Preconditions.checkNotNullFromComponent(appComponent.carbonTelemetryListener());
      }
    }

    private static final class WebexAuthInteractorProvider implements Provider<WebexAuthInteractor> {
      private final AppComponent appComponent;

      WebexAuthInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public WebexAuthInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.webexAuthInteractor());
      }
    }
  }
}
