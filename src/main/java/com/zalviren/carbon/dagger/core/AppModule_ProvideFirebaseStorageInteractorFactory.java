/*
 * Supplies a FirebaseStorageInteractor from the AppModule's no-argument
 * provideFirebaseStorageInteractor, calling it again on each get; the class keeps nothing but the
 * module.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideFirebaseStorageInteractorFactory implements Provider {
  private final AppModule module;

  public AppModule_ProvideFirebaseStorageInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseStorageInteractor get() {
    return provideFirebaseStorageInteractor(module);
  }

  public static AppModule_ProvideFirebaseStorageInteractorFactory create(AppModule module) {
    return new AppModule_ProvideFirebaseStorageInteractorFactory(module);
  }

  public static FirebaseStorageInteractor provideFirebaseStorageInteractor(AppModule instance) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so get
    // never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseStorageInteractor());
  }
}
