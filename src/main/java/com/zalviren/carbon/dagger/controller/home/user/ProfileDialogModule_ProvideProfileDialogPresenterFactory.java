/*
 * Supplies a ProfileDialogPresenter by resolving an EventInteractor from its provider and passing
 * it to ProfileDialogModule's provide method. The create overloads accept either Dagger or
 * javax.inject providers.
 */
package com.zalviren.carbon.dagger.controller.home.user;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProfileDialogModule_ProvideProfileDialogPresenterFactory implements Provider<ProfileDialogPresenter> {
  private final ProfileDialogModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public ProfileDialogModule_ProvideProfileDialogPresenterFactory(ProfileDialogModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public ProfileDialogPresenter get() {
    // Each get() requests an EventInteractor from the provider and calls the module again, so this
    // factory adds no caching.
    return provideProfileDialogPresenter(module, eventInteractorProvider.get());
  }

  public static ProfileDialogModule_ProvideProfileDialogPresenterFactory create(
      ProfileDialogModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    // The javax.inject provider is wrapped before storage because the field is typed as Dagger's
    // Provider.
    return new ProfileDialogModule_ProvideProfileDialogPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider));
  }

  public static ProfileDialogModule_ProvideProfileDialogPresenterFactory create(
      ProfileDialogModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new ProfileDialogModule_ProvideProfileDialogPresenterFactory(module, eventInteractorProvider);
  }

  public static ProfileDialogPresenter provideProfileDialogPresenter(ProfileDialogModule instance,
      EventInteractor eventInteractor) {
    // A null presenter from the module triggers a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideProfileDialogPresenter(eventInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
