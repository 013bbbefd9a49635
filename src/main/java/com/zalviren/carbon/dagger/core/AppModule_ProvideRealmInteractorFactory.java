package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds a RealmInteractor from a Context. The factory keeps no instance, so each get() calls the
 * module again; any sharing has to come from whatever wraps this factory.
 */
public final class AppModule_ProvideRealmInteractorFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  public AppModule_ProvideRealmInteractorFactory(AppModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public RealmInteractor get() {
    // The context is fetched at get() time, not at construction, so creating the factory resolves
    // nothing.
    return provideRealmInteractor(module, appContextProvider.get());
  }

  public static AppModule_ProvideRealmInteractorFactory create(AppModule module,
      javax.inject.Provider<Context> appContextProvider) {
    // Each javax.inject provider goes through Providers.asDaggerProvider so that the field gets the Provider type
    // the constructor declares.
    return new AppModule_ProvideRealmInteractorFactory(module, Providers.asDaggerProvider(appContextProvider));
  }

  public static AppModule_ProvideRealmInteractorFactory create(AppModule module,
      Provider<Context> appContextProvider) {
    return new AppModule_ProvideRealmInteractorFactory(module, appContextProvider);
  }

  /**
   * get() delegates here, so callers that already hold the arguments get the same module call and
   * the same Preconditions.checkNotNullFromProvides step.
   */
  public static RealmInteractor provideRealmInteractor(AppModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideRealmInteractor(appContext));
  }
}
