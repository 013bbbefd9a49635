/*
 * Dagger factory for RealmInteractorImpl that takes a Context provider; each get() reads the
 * provider and builds a new RealmInteractorImpl through newInstance.
 */
package com.zalviren.carbon.provider.manager.realm;

import android.content.Context;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RealmInteractorImpl_Factory implements Provider<RealmInteractorImpl> {
  private final Provider<Context> contextProvider;

  public RealmInteractorImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RealmInteractorImpl get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Adapts a javax.inject.Provider to Dagger's Provider type so both kinds of caller reach the
   * same constructor.
   */
  public static RealmInteractorImpl_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new RealmInteractorImpl_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static RealmInteractorImpl_Factory create(Provider<Context> contextProvider) {
    return new RealmInteractorImpl_Factory(contextProvider);
  }

  public static RealmInteractorImpl newInstance(Context context) {
    return new RealmInteractorImpl(context);
  }
}
