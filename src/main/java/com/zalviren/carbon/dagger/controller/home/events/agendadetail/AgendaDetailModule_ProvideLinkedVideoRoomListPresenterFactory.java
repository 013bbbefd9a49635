/*
 * Builds LinkedVideoRoomListPresenter instances through
 * AgendaDetailModule.provideLinkedVideoRoomListPresenter. The constructor stores the module and a
 * VideoChatInteractor provider without resolving anything. Each get() fetches the interactor and
 * passes it to the module, which creates a new presenter.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory implements Provider {
  private final AgendaDetailModule module;
  private final Provider<VideoChatInteractor> videoChatInteractorProvider;

  /**
   * Overload for javax.inject providers. The provider passes through Providers.asDaggerProvider because the field
   * holds the dagger.internal.Provider type.
   */
  public static AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory create(AgendaDetailModule module, javax.inject.Provider<VideoChatInteractor> videoChatInteractorProvider) {
    return new AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory(module, Providers.asDaggerProvider(videoChatInteractorProvider));
  }

  /**
   * This overload takes a provider already of the field type, so it is stored as passed.
   */
  public static AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory create(AgendaDetailModule module, Provider<VideoChatInteractor> videoChatInteractorProvider) {
    return new AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory(module, videoChatInteractorProvider);
  }

  /**
   * The interactor is fetched anew on each call rather than cached, so the new presenter gets
   * whatever the provider returns at that moment.
   */
  @Override
  public LinkedVideoRoomListPresenter get() {
    return provideLinkedVideoRoomListPresenter(module, videoChatInteractorProvider.get());
  }

  public AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory(AgendaDetailModule module, Provider<VideoChatInteractor> videoChatInteractorProvider) {
    this.module = module;
    this.videoChatInteractorProvider = videoChatInteractorProvider;
  }

  /**
   * This static path serves callers that already hold the interactor. A null from the module
   * method makes checkNotNullFromProvides throw NullPointerException.
   */
  public static LinkedVideoRoomListPresenter provideLinkedVideoRoomListPresenter(AgendaDetailModule instance, VideoChatInteractor videoChatInteractor) {
    return (LinkedVideoRoomListPresenter) Preconditions.checkNotNullFromProvides(instance.provideLinkedVideoRoomListPresenter(videoChatInteractor));
  }
}
