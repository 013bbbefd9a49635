/*
 * Injects a ContextModule by calling its provideContext and then its provideCarbonApp, discarding
 * both results. injectMembers fixes that order, and the static methods let each call be made
 * alone.
 */
package com.zalviren.carbon.dagger.core;

import dagger.MembersInjector;

public final class ContextModule_MembersInjector implements MembersInjector<ContextModule> {
  @Override
  public void injectMembers(ContextModule instance) {
    injectProvideContext(instance);
    injectProvideCarbonApp(instance);
  }

  public static MembersInjector<ContextModule> create() {
    return new ContextModule_MembersInjector();
  }

  public static void injectProvideCarbonApp(ContextModule instance) {
    instance.provideCarbonApp();
  }

  public static void injectProvideContext(ContextModule instance) {
    instance.provideContext();
  }
}
