/*
 * Builds AgendaDetailToolbarPresenter instances by delegating to
 * AgendaDetailModule.provideAgendaDetailToolbarPresenter. The constructor only stores the module
 * and two providers, so nothing is resolved until a presenter is requested. Each get() asks both
 * providers again and returns the new presenter the module creates.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory implements Provider {
  /**
   * This is the module whose method does the actual construction. The factory calls it on every
   * get().
   */
  private final AgendaDetailModule module;
  private final Provider<SessionInteractor> sessionInteractorProvider;
  private final Provider<OpenUriProvider> openUriProvider;

  /**
   * Overload for javax.inject providers. They pass through Providers.asDaggerProvider because the fields hold the
   * dagger.internal.Provider type.
   */
  public static AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory create(AgendaDetailModule module, javax.inject.Provider<SessionInteractor> sessionInteractorProvider, javax.inject.Provider<OpenUriProvider> openUriProvider) {
    return new AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory(module, Providers.asDaggerProvider(sessionInteractorProvider), Providers.asDaggerProvider(openUriProvider));
  }

  /**
   * This overload takes providers already of the field type, so they are stored as passed, without
   * wrapping.
   */
  public static AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory create(AgendaDetailModule module, Provider<SessionInteractor> sessionInteractorProvider, Provider<OpenUriProvider> openUriProvider) {
    return new AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory(module, sessionInteractorProvider, openUriProvider);
  }

  /**
   * Java evaluates arguments left to right, so the session interactor is fetched before the URI
   * provider, matching the module method's parameter order.
   */
  @Override
  public AgendaDetailToolbarPresenter get() {
    return provideAgendaDetailToolbarPresenter(module, sessionInteractorProvider.get(), openUriProvider.get());
  }

  public AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory(AgendaDetailModule module, Provider<SessionInteractor> sessionInteractorProvider, Provider<OpenUriProvider> openUriProvider) {
    this.module = module;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.openUriProvider = openUriProvider;
  }

  /**
   * This method is static so code that already holds both dependencies can build the presenter
   * without a factory instance. checkNotNullFromProvides throws NullPointerException if the module
   * method returns null, so a null never reaches an injection site.
   */
  public static AgendaDetailToolbarPresenter provideAgendaDetailToolbarPresenter(AgendaDetailModule instance, SessionInteractor sessionInteractor, OpenUriProvider openUriProvider) {
    return (AgendaDetailToolbarPresenter) Preconditions.checkNotNullFromProvides(instance.provideAgendaDetailToolbarPresenter(sessionInteractor, openUriProvider));
  }
}
