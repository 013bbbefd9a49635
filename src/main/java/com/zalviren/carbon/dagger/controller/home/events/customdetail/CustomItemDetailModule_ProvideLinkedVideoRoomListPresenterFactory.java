/*
 * Supplies LinkedVideoRoomListPresenter instances to Dagger. Each get() pulls a
 * VideoChatInteractor from the stored provider and passes it with CustomItemDetailModule to the
 * static provide method, which calls the module and rejects null. The module builds a new
 * LinkedVideoRoomListPresenterImpl every time.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory implements Provider<LinkedVideoRoomListPresenter> {

  private final CustomItemDetailModule module;

  /**
   * Queried on every get(), so each new presenter gets whatever interactor instance the provider
   * yields at that moment.
   */
  private final Provider<VideoChatInteractor> videoChatInteractorProvider;

  public CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory(CustomItemDetailModule module,
                                                                           Provider<VideoChatInteractor> videoChatInteractorProvider) {
    this.module = module;
    this.videoChatInteractorProvider = videoChatInteractorProvider;
  }

  @Override
  public LinkedVideoRoomListPresenter get() {
    // Nothing is cached here, so two get() calls give two separate presenter objects.
    return provideLinkedVideoRoomListPresenter(module, videoChatInteractorProvider.get());
  }

  /**
   * The javax.inject variant passes its provider through Providers.asDaggerProvider. The overload below stores a
   * dagger.internal provider unchanged.
   */
  public static CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory create(CustomItemDetailModule module,
                                                                                         javax.inject.Provider<VideoChatInteractor> videoChatInteractorProvider) {
    return new CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory(module, Providers.asDaggerProvider(videoChatInteractorProvider));
  }

  public static CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory create(CustomItemDetailModule module,
                                                                                         Provider<VideoChatInteractor> videoChatInteractorProvider) {
    return new CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory(module, videoChatInteractorProvider);
  }

  /**
   * Direct path for callers that already hold the interactor.
   * Preconditions.checkNotNullFromProvides throws NullPointerException on a null module result.
   * CustomItemDetailModule never produces one, because it returns a newly constructed object.
   */
  public static LinkedVideoRoomListPresenter provideLinkedVideoRoomListPresenter(CustomItemDetailModule instance,
                                                                                 VideoChatInteractor videoChatInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideLinkedVideoRoomListPresenter(videoChatInteractor));
  }
}
