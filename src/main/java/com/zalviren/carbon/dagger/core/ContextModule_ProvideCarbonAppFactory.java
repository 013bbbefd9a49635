/*
 * Supplies the CarbonApp returned by the ContextModule, with get() and the static provideCarbonApp
 * sharing one null check. Its only state is the module passed to the constructor or to create.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.core.CarbonApp;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Returns the module's CarbonApp through Preconditions.checkNotNullFromProvides. Nothing is stored, so each get() calls
 * the module again.
 */
public final class ContextModule_ProvideCarbonAppFactory implements Provider {
  private final ContextModule module;

  public ContextModule_ProvideCarbonAppFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public CarbonApp get() {
    return provideCarbonApp(module);
  }

  public static ContextModule_ProvideCarbonAppFactory create(ContextModule module) {
    return new ContextModule_ProvideCarbonAppFactory(module);
  }

  public static CarbonApp provideCarbonApp(ContextModule instance) {
    // If the module's provideCarbonApp returns null, a NullPointerException is thrown here rather
    // than handing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideCarbonApp());
  }
}
