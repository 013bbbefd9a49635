/*
 * Builds LegalPresenter objects on request. get() fetches a UserInteractor from the stored
 * provider, passes it to SettingsModule.provideLegalPresenter, and rejects a null result. Because
 * that module method constructs a new LegalPresenterImpl on each call, every get() returns a
 * distinct presenter.
 */
package com.zalviren.carbon.dagger.controller.home.me.settings;

import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.pages.me.settings.legal.LegalPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SettingsModule_ProvideLegalPresenterFactory implements Provider<LegalPresenter> {
  private final SettingsModule module;

  /**
   * Asked once per get(), so each new presenter receives whatever this provider yields at that
   * moment.
   */
  private final Provider<UserInteractor> userInteractorProvider;

  public SettingsModule_ProvideLegalPresenterFactory(SettingsModule module,
      Provider<UserInteractor> userInteractorProvider) {
    this.module = module;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public LegalPresenter get() {
    // The provider runs before the module method. A failure there means no presenter is built.
    return provideLegalPresenter(module, userInteractorProvider.get());
  }

  /**
   * Accepts a javax.inject provider and passes it through Providers.asDaggerProvider before storing it. The
   * overload below keeps a dagger provider as given.
   */
  public static SettingsModule_ProvideLegalPresenterFactory create(SettingsModule module,
      javax.inject.Provider<UserInteractor> userInteractorProvider) {
    return new SettingsModule_ProvideLegalPresenterFactory(module, Providers.asDaggerProvider(userInteractorProvider));
  }

  public static SettingsModule_ProvideLegalPresenterFactory create(SettingsModule module,
      Provider<UserInteractor> userInteractorProvider) {
    return new SettingsModule_ProvideLegalPresenterFactory(module, userInteractorProvider);
  }

  public static LegalPresenter provideLegalPresenter(SettingsModule instance,
      UserInteractor userInteractor) {
    // A null from the module method becomes a NullPointerException here rather than a null return.
    return Preconditions.checkNotNullFromProvides(instance.provideLegalPresenter(userInteractor));
  }
}
