/*
 * Builds a SessionManager for the dependency graph. get() pulls a RealmInteractor from the stored
 * provider and hands it, with the module, to the static provideSessionManager. That method calls
 * the module's provideSessionManager and rejects a null result through
 * Preconditions.checkNotNullFromProvides. The two create overloads differ only in whether the
 * RealmInteractor provider must first be converted.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideSessionManagerFactory implements Provider {
  private final AppModule module;

  private final Provider<RealmInteractor> realmInteractorProvider;

  public AppModule_ProvideSessionManagerFactory(AppModule module,
      Provider<RealmInteractor> realmInteractorProvider) {
    this.module = module;
    this.realmInteractorProvider = realmInteractorProvider;
  }

  @Override
  public SessionManager get() {
    // The RealmInteractor is fetched on every call, so whether it is shared depends on the
    // provider passed in, not on this class.
    return provideSessionManager(module, realmInteractorProvider.get());
  }

  public static AppModule_ProvideSessionManagerFactory create(AppModule module,
      javax.inject.Provider<RealmInteractor> realmInteractorProvider) {
    // Providers.asDaggerProvider converts the javax.inject provider so that it matches the constructor's
    // parameter type.
    return new AppModule_ProvideSessionManagerFactory(module, Providers.asDaggerProvider(realmInteractorProvider));
  }

  public static AppModule_ProvideSessionManagerFactory create(AppModule module,
      Provider<RealmInteractor> realmInteractorProvider) {
    return new AppModule_ProvideSessionManagerFactory(module, realmInteractorProvider);
  }

  public static SessionManager provideSessionManager(AppModule instance,
      RealmInteractor realmInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionManager(realmInteractor));
  }
}
