/*
 * Supplies SessionListPresenter instances to Dagger using CustomItemDetailModule. Each get() takes
 * an EventInteractor and then a SessionInteractor from the stored providers. It passes them with
 * the module to the static provide method, which calls the module's provider method and rejects
 * null. The module returns a new SessionListPresenterImpl on each call, so the factory never hands
 * out the same presenter twice.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.session.SessionListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CustomItemDetailModule_ProvideSessionListPresenterFactory implements Provider<SessionListPresenter> {

  private final CustomItemDetailModule module;

  /**
   * Uses the same EventInteractor type as the custom detail presenter factory. This class does not
   * know whether the provider reuses one instance.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  public CustomItemDetailModule_ProvideSessionListPresenterFactory(CustomItemDetailModule module,
                                                                   Provider<EventInteractor> eventInteractorProvider,
                                                                   Provider<SessionInteractor> sessionInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
  }

  @Override
  public SessionListPresenter get() {
    // Dependencies are resolved again on every call. An exception from either provider propagates,
    // and no presenter is built.
    return provideSessionListPresenter(module, eventInteractorProvider.get(), sessionInteractorProvider.get());
  }

  /**
   * javax.inject providers go through Providers.asDaggerProvider before they are stored. The overload below keeps
   * dagger.internal providers as passed.
   */
  public static CustomItemDetailModule_ProvideSessionListPresenterFactory create(CustomItemDetailModule module,
                                                                                 javax.inject.Provider<EventInteractor> eventInteractorProvider,
                                                                                 javax.inject.Provider<SessionInteractor> sessionInteractorProvider) {
    return new CustomItemDetailModule_ProvideSessionListPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(sessionInteractorProvider));
  }

  public static CustomItemDetailModule_ProvideSessionListPresenterFactory create(CustomItemDetailModule module,
                                                                                 Provider<EventInteractor> eventInteractorProvider,
                                                                                 Provider<SessionInteractor> sessionInteractorProvider) {
    return new CustomItemDetailModule_ProvideSessionListPresenterFactory(module, eventInteractorProvider, sessionInteractorProvider);
  }

  /**
   * Lets callers pass both interactors directly. The module's constructor call cannot return null,
   * so checkNotNullFromProvides fails only if a subclass of the module overrides the method to
   * return null.
   */
  public static SessionListPresenter provideSessionListPresenter(CustomItemDetailModule instance,
                                                                 EventInteractor eventInteractor,
                                                                 SessionInteractor sessionInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionListPresenter(eventInteractor, sessionInteractor));
  }
}
