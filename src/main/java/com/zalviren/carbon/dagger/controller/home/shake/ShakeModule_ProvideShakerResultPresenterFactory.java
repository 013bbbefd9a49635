/*
 * Produces a ShakerResultPresenter from a ConnectionInteractor. get() fetches the interactor from
 * its provider and calls the static helper, which asks ShakeModule to build the presenter and
 * refuses a null result.
 */
package com.zalviren.carbon.dagger.controller.home.shake;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ShakeModule_ProvideShakerResultPresenterFactory implements Provider<ShakerResultPresenter> {
  private final ShakeModule module;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  public ShakeModule_ProvideShakerResultPresenterFactory(ShakeModule module,
      Provider<ConnectionInteractor> connectionInteractorProvider) {
    this.module = module;
    this.connectionInteractorProvider = connectionInteractorProvider;
  }

  @Override
  public ShakerResultPresenter get() {
    // The interactor is obtained from the provider again on each call, so any sharing of it is
    // decided by that provider, not here.
    return provideShakerResultPresenter(module, connectionInteractorProvider.get());
  }

  public static ShakeModule_ProvideShakerResultPresenterFactory create(ShakeModule module,
      javax.inject.Provider<ConnectionInteractor> connectionInteractorProvider) {
    // asDaggerProvider adapts the javax.inject provider so that both create overloads end in the
    // same constructor.
    return new ShakeModule_ProvideShakerResultPresenterFactory(module, Providers.asDaggerProvider(connectionInteractorProvider));
  }

  public static ShakeModule_ProvideShakerResultPresenterFactory create(ShakeModule module,
      Provider<ConnectionInteractor> connectionInteractorProvider) {
    return new ShakeModule_ProvideShakerResultPresenterFactory(module, connectionInteractorProvider);
  }

  public static ShakerResultPresenter provideShakerResultPresenter(ShakeModule instance,
      ConnectionInteractor connectionInteractor) {
    // Null from the module raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideShakerResultPresenter(connectionInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
