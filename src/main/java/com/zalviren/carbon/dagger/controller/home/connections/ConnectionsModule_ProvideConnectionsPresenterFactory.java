/*
 * Assembles a ConnectionsPresenter through ConnectionsModule from three network interactors:
 * connection, event and meeting. The factory holds the module and one provider per interactor. On
 * get() it resolves all three providers in that order, then hands the results to the static
 * provide method, which calls the module and throws if the module returns null. Either create
 * overload can build the factory: one adapts javax.inject providers with
 * Providers.asDaggerProvider, and the other takes Dagger providers directly. No instance is
 * cached, so each get() asks the module again.
 */
package com.zalviren.carbon.dagger.controller.home.connections;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConnectionsModule_ProvideConnectionsPresenterFactory implements Provider<ConnectionsPresenter> {
  private final ConnectionsModule module;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<MeetingInteractor> meetingInteractorProvider;

  public ConnectionsModule_ProvideConnectionsPresenterFactory(ConnectionsModule module,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<MeetingInteractor> meetingInteractorProvider) {
    this.module = module;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.eventInteractorProvider = eventInteractorProvider;
    this.meetingInteractorProvider = meetingInteractorProvider;
  }

  @Override
  public ConnectionsPresenter get() {
    // All three providers are resolved before the module runs. If, say, the meeting provider
    // throws, the connection and event interactors have already been obtained, but no presenter is
    // built.
    return provideConnectionsPresenter(module, connectionInteractorProvider.get(), eventInteractorProvider.get(), meetingInteractorProvider.get());
  }

  public static ConnectionsModule_ProvideConnectionsPresenterFactory create(
      ConnectionsModule module, javax.inject.Provider<ConnectionInteractor> connectionInteractorProvider,
      javax.inject.Provider<EventInteractor> eventInteractorProvider,
      javax.inject.Provider<MeetingInteractor> meetingInteractorProvider) {
    // Each of the three javax.inject providers is wrapped on its own, and the resulting factory
    // behaves the same as one built from Dagger providers.
    return new ConnectionsModule_ProvideConnectionsPresenterFactory(module, Providers.asDaggerProvider(connectionInteractorProvider), Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(meetingInteractorProvider));
  }

  public static ConnectionsModule_ProvideConnectionsPresenterFactory create(
      ConnectionsModule module, Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<MeetingInteractor> meetingInteractorProvider) {
    return new ConnectionsModule_ProvideConnectionsPresenterFactory(module, connectionInteractorProvider, eventInteractorProvider, meetingInteractorProvider);
  }

  public static ConnectionsPresenter provideConnectionsPresenter(ConnectionsModule instance,
      ConnectionInteractor connectionInteractor, EventInteractor eventInteractor,
      MeetingInteractor meetingInteractor) {
    return Preconditions.checkNotNull(instance.provideConnectionsPresenter(connectionInteractor, eventInteractor, meetingInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
