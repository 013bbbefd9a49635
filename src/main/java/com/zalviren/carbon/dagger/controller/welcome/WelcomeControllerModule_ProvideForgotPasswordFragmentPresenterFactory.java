/*
 * Supplies a ForgotPasswordFragmentPresenter by handing a UserInteractor to the module's
 * provideForgotPasswordFragmentPresenter method and rejecting a null result. As an instance, get
 * pulls the interactor from a stored provider. The static method instead takes an interactor that
 * is already at hand.
 */
package com.zalviren.carbon.dagger.controller.welcome;

import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragmentPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WelcomeControllerModule_ProvideForgotPasswordFragmentPresenterFactory implements Provider {
  private final WelcomeControllerModule module;

  private final Provider<UserInteractor> userInteractorProvider;

  public WelcomeControllerModule_ProvideForgotPasswordFragmentPresenterFactory(
      WelcomeControllerModule module, Provider<UserInteractor> userInteractorProvider) {
    this.module = module;
    this.userInteractorProvider = userInteractorProvider;
  }

  /**
   * This overload wraps the javax.inject provider with Providers.asDaggerProvider; the overload
   * below stores the given provider as it is.
   */
  public static WelcomeControllerModule_ProvideForgotPasswordFragmentPresenterFactory create(
      WelcomeControllerModule module,
      javax.inject.Provider<UserInteractor> userInteractorProvider) {
    return new WelcomeControllerModule_ProvideForgotPasswordFragmentPresenterFactory(module, Providers.asDaggerProvider(userInteractorProvider));
  }

  public static WelcomeControllerModule_ProvideForgotPasswordFragmentPresenterFactory create(
      WelcomeControllerModule module, Provider<UserInteractor> userInteractorProvider) {
    return new WelcomeControllerModule_ProvideForgotPasswordFragmentPresenterFactory(module, userInteractorProvider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ForgotPasswordFragmentPresenter provideForgotPasswordFragmentPresenter(
      WelcomeControllerModule instance, UserInteractor userInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideForgotPasswordFragmentPresenter(userInteractor));
  }

  /**
   * Nothing is cached: each get reads the provider again and calls the module again.
   */
  @Override
  public ForgotPasswordFragmentPresenter get() {
    return provideForgotPasswordFragmentPresenter(module, userInteractorProvider.get());
  }
}
