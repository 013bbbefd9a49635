/*
 * Supplies a HappeningNowFragmentPresenter for injection from four dependencies: an
 * EventInteractor, a SessionInteractor, a MeetingInteractor and an OpenUriProvider. The create
 * overloads and the constructor capture the AgendaModule and the four providers without resolving
 * anything. get() then asks each provider for its value and passes the values to the static
 * provideHappeningNowFragmentPresenter, which calls the module and rejects a null result.
 * Parameter order matters throughout: each signature lists the dependencies in the same order, and
 * the module method receives them in that order.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AgendaModule_ProvideHappeningNowFragmentPresenterFactory implements Provider {
    private final AgendaModule module;
    private final Provider<EventInteractor> eventInteractorProvider;
    private final Provider<SessionInteractor> sessionInteractorProvider;
    private final Provider<MeetingInteractor> meetingInteractorProvider;
    private final Provider<OpenUriProvider> openUriProvider;

    /**
     * Overload for javax.inject providers. Each of the four passes through Providers.asDaggerProvider so the
     * constructor gets the dagger.internal.Provider type.
     */
    public static AgendaModule_ProvideHappeningNowFragmentPresenterFactory create(AgendaModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider, javax.inject.Provider<SessionInteractor> sessionInteractorProvider, javax.inject.Provider<MeetingInteractor> meetingInteractorProvider, javax.inject.Provider<OpenUriProvider> openUriProvider) {
        return new AgendaModule_ProvideHappeningNowFragmentPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(sessionInteractorProvider), Providers.asDaggerProvider(meetingInteractorProvider), Providers.asDaggerProvider(openUriProvider));
 
    }

    /**
     * Overload for dagger.internal.Provider arguments; they are stored unchanged, and nothing is
     * checked for null here.
     */
    public static AgendaModule_ProvideHappeningNowFragmentPresenterFactory create(AgendaModule module, Provider<EventInteractor> eventInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider, Provider<MeetingInteractor> meetingInteractorProvider, Provider<OpenUriProvider> openUriProvider) {
        return new AgendaModule_ProvideHappeningNowFragmentPresenterFactory(module, eventInteractorProvider, sessionInteractorProvider, meetingInteractorProvider, openUriProvider);
 
    }

        @Override
    public HappeningNowFragmentPresenter get() {
    // Providers are called left to right on every get(), so a provider that throws stops the later
    // ones from being queried and no presenter is built.
    return provideHappeningNowFragmentPresenter(module, eventInteractorProvider.get(), sessionInteractorProvider.get(), meetingInteractorProvider.get(), openUriProvider.get());
  }

    /**
     * Stores references only; a null provider is not detected until get() dereferences it.
     */
    public AgendaModule_ProvideHappeningNowFragmentPresenterFactory(AgendaModule module, Provider<EventInteractor> eventInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider, Provider<MeetingInteractor> meetingInteractorProvider, Provider<OpenUriProvider> openUriProvider) {
  this.module = module;
  this.eventInteractorProvider = eventInteractorProvider;
  this.sessionInteractorProvider = sessionInteractorProvider;
  this.meetingInteractorProvider = meetingInteractorProvider;
  this.openUriProvider = openUriProvider;
  }

  /**
   * Static so the presenter can be built from already-resolved values; a null return from the
   * module makes checkNotNullFromProvides throw NullPointerException.
   */
  public static HappeningNowFragmentPresenter provideHappeningNowFragmentPresenter(AgendaModule module, EventInteractor eventInteractor, SessionInteractor sessionInteractor, MeetingInteractor meetingInteractor, OpenUriProvider openUriProvider) {
  return Preconditions.checkNotNullFromProvides(module.provideHappeningNowFragmentPresenter( eventInteractor, sessionInteractor, meetingInteractor, openUriProvider));
  }
}
