/*
 * Provider for SessionManager: each get() asks the RealmInteractor provider for a value and builds
 * a new SessionManager with it through newInstance. The two create overloads accept either a
 * Dagger provider or a javax.inject provider, and the second is adapted with
 * Providers.asDaggerProvider.
 */
package com.zalviren.carbon.provider.manager.session;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SessionManager_Factory implements Provider<SessionManager> {
  private final Provider<RealmInteractor> realmInteractorProvider;

  public SessionManager_Factory(Provider<RealmInteractor> realmInteractorProvider) {
    this.realmInteractorProvider = realmInteractorProvider;
  }

  @Override
  public SessionManager get() {
    return newInstance(realmInteractorProvider.get());
  }

  public static SessionManager_Factory create(Provider<RealmInteractor> realmInteractorProvider) {
    return new SessionManager_Factory(realmInteractorProvider);
  }

  public static SessionManager_Factory create(javax.inject.Provider<RealmInteractor> realmInteractorProvider) {
    return new SessionManager_Factory(Providers.asDaggerProvider(realmInteractorProvider));
  }

  public static SessionManager newInstance(RealmInteractor realmInteractor) {
    return new SessionManager(realmInteractor);
  }
}
