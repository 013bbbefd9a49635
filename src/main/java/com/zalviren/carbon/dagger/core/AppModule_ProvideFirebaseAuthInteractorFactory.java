/*
 * Supplies a FirebaseAuthInteractor by resolving an Android Context from its provider and passing
 * it to the AppModule's provideFirebaseAuthInteractor. The provider is only stored at construction
 * and is resolved inside get on each call. The result goes through a null check before it is
 * returned.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideFirebaseAuthInteractorFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideFirebaseAuthInteractorFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAuthInteractor get() {
    // The Context is fetched again from contextProvider on every call; which Context instance
    // comes back depends on that provider.
    return provideFirebaseAuthInteractor(module, contextProvider.get());
  }

  public static AppModule_ProvideFirebaseAuthInteractorFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider) {
    // Overload for javax.inject providers. Providers.asDaggerProvider gives the constructor the
    // dagger.internal.Provider it needs.
    return new AppModule_ProvideFirebaseAuthInteractorFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvideFirebaseAuthInteractorFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideFirebaseAuthInteractorFactory(module, contextProvider);
  }

  public static FirebaseAuthInteractor provideFirebaseAuthInteractor(AppModule instance,
      Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAuthInteractor(context));
  }
}
