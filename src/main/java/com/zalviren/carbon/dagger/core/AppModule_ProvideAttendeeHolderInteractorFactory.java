/*
 * Supplies an AttendeeHolderInteractor on demand by calling
 * AppModule.provideAttendeeHolderInteractor on the held module and refusing a null result.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideAttendeeHolderInteractorFactory implements Provider<AttendeeHolderInteractor> {
  private final AppModule module;

  public AppModule_ProvideAttendeeHolderInteractorFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Each call goes back to the module, so repeated gets return whatever the module method returns
   * each time.
   */
  @Override
  public AttendeeHolderInteractor get() {
    return provideAttendeeHolderInteractor(module);
  }

  public static AppModule_ProvideAttendeeHolderInteractorFactory create(AppModule module) {
    return new AppModule_ProvideAttendeeHolderInteractorFactory(module);
  }

  /**
   * A null from the module method raises a NullPointerException through checkNotNullFromProvides.
   */
  public static AttendeeHolderInteractor provideAttendeeHolderInteractor(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAttendeeHolderInteractor());
  }
}
