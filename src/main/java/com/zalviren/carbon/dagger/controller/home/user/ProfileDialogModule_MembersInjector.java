/*
 * Performs member injection on a ProfileDialogModule. injectMembers takes an EventInteractor from
 * its provider and passes it to the module's provideProfileDialogPresenter method through the
 * static helper.
 */
package com.zalviren.carbon.dagger.controller.home.user;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProfileDialogModule_MembersInjector implements MembersInjector<ProfileDialogModule> {
  private final Provider<EventInteractor> eventInteractorProvider;

  public ProfileDialogModule_MembersInjector(Provider<EventInteractor> eventInteractorProvider) {
    this.eventInteractorProvider = eventInteractorProvider;
  }

  public static MembersInjector<ProfileDialogModule> create(
      Provider<EventInteractor> eventInteractorProvider) {
    return new ProfileDialogModule_MembersInjector(eventInteractorProvider);
  }

  public static MembersInjector<ProfileDialogModule> create(
      javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    return new ProfileDialogModule_MembersInjector(Providers.asDaggerProvider(eventInteractorProvider));
  }

  @Override
  public void injectMembers(ProfileDialogModule instance) {
    // One EventInteractor is fetched per injection. A null instance fails with a
    // NullPointerException when the helper calls into it.
    injectProvideProfileDialogPresenter(instance, eventInteractorProvider.get());
  }

  public static void injectProvideProfileDialogPresenter(ProfileDialogModule instance,
      EventInteractor eventInteractor) {
    // The injector does not store what this call returns; its only effect is what the module
    // method does with the interactor.
    instance.provideProfileDialogPresenter(eventInteractor);
  }
}
