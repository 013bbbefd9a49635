/*
 * Builds a LocationPresenter by taking a ShakeInteractor from its provider and passing it to
 * ShakeModule's provideLocationPresenter. create either stores a Dagger provider as it is or first
 * wraps a javax.inject one.
 */
package com.zalviren.carbon.dagger.controller.home.shake;

import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor;
import com.zalviren.carbon.view.home.pages.shake.location.LocationPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ShakeModule_ProvideLocationPresenterFactory implements Provider<LocationPresenter> {
  private final ShakeModule module;

  private final Provider<ShakeInteractor> shakeInteractorProvider;

  public ShakeModule_ProvideLocationPresenterFactory(ShakeModule module,
      Provider<ShakeInteractor> shakeInteractorProvider) {
    this.module = module;
    this.shakeInteractorProvider = shakeInteractorProvider;
  }

  @Override
  public LocationPresenter get() {
    // A ShakeInteractor is requested on every get() and the module method runs each time; nothing
    // is cached here.
    return provideLocationPresenter(module, shakeInteractorProvider.get());
  }

  public static ShakeModule_ProvideLocationPresenterFactory create(ShakeModule module,
      javax.inject.Provider<ShakeInteractor> shakeInteractorProvider) {
    return new ShakeModule_ProvideLocationPresenterFactory(module, Providers.asDaggerProvider(shakeInteractorProvider));
  }

  public static ShakeModule_ProvideLocationPresenterFactory create(ShakeModule module,
      Provider<ShakeInteractor> shakeInteractorProvider) {
    return new ShakeModule_ProvideLocationPresenterFactory(module, shakeInteractorProvider);
  }

  public static LocationPresenter provideLocationPresenter(ShakeModule instance,
      ShakeInteractor shakeInteractor) {
    // A null return from the module is turned into a NullPointerException with the message below
    // rather than passed on.
    return Preconditions.checkNotNull(instance.provideLocationPresenter(shakeInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
