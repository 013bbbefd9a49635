/*
 * Builds a OneOnOneVideoChatGridPresenter from a Gson instance and a VideoChatInteractor. On each
 * get() both are pulled from providers and passed to VideoChatModule's provide method. The create
 * overloads differ only in whether the two providers must first be wrapped from javax.inject to
 * Dagger's Provider type. The static provide method can also be called directly with already
 * resolved dependencies.
 */
package com.zalviren.carbon.dagger.controller.home.videochat;

import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridPresenter;
import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoChatModule_ProvideOneOnOneVideoChatGridPresenterFactory implements Provider<OneOnOneVideoChatGridPresenter> {
  private final VideoChatModule module;

  /**
   * Supplies the Gson instance that is handed to the module along with the video chat interactor.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<VideoChatInteractor> videoChatInteractorProvider;

  public VideoChatModule_ProvideOneOnOneVideoChatGridPresenterFactory(VideoChatModule module,
      Provider<Gson> gsonProvider, Provider<VideoChatInteractor> videoChatInteractorProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.videoChatInteractorProvider = videoChatInteractorProvider;
  }

  @Override
  public OneOnOneVideoChatGridPresenter get() {
    // Gson is fetched before the interactor, following argument order, and both are requested
    // again on every call.
    return provideOneOnOneVideoChatGridPresenter(module, gsonProvider.get(), videoChatInteractorProvider.get());
  }

  public static VideoChatModule_ProvideOneOnOneVideoChatGridPresenterFactory create(
      VideoChatModule module, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<VideoChatInteractor> videoChatInteractorProvider) {
    // Both javax.inject providers are adapted separately, so the stored fields are always Dagger
    // Provider instances.
    return new VideoChatModule_ProvideOneOnOneVideoChatGridPresenterFactory(module, Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(videoChatInteractorProvider));
  }

  public static VideoChatModule_ProvideOneOnOneVideoChatGridPresenterFactory create(
      VideoChatModule module, Provider<Gson> gsonProvider,
      Provider<VideoChatInteractor> videoChatInteractorProvider) {
    return new VideoChatModule_ProvideOneOnOneVideoChatGridPresenterFactory(module, gsonProvider, videoChatInteractorProvider);
  }

  public static OneOnOneVideoChatGridPresenter provideOneOnOneVideoChatGridPresenter(
      VideoChatModule instance, Gson gson, VideoChatInteractor videoChatInteractor) {
    // checkNotNull turns a null presenter into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideOneOnOneVideoChatGridPresenter(gson, videoChatInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
