/*
 * Creates a OneOnOneVideoChatPresenter by resolving a FirestoreInteractor and a
 * VideoChatInteractor and handing both to VideoChatModule's provide method. get() reads both
 * providers and delegates to the static helper, which enforces a non-null result. The two create
 * overloads build the factory from Dagger or javax.inject providers and wrap the latter first.
 */
package com.zalviren.carbon.dagger.controller.home.videochat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoChatModule_ProvideOneOnOneVideoChatPresenterFactory implements Provider<OneOnOneVideoChatPresenter> {
  private final VideoChatModule module;

  /**
   * Held alongside the video chat provider. Neither provider is read until get() runs, so
   * constructing the factory resolves no dependencies.
   */
  private final Provider<FirestoreInteractor> firestoreInteractorProvider;

  private final Provider<VideoChatInteractor> videoChatInteractorProvider;

  public VideoChatModule_ProvideOneOnOneVideoChatPresenterFactory(VideoChatModule module,
      Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<VideoChatInteractor> videoChatInteractorProvider) {
    this.module = module;
    this.firestoreInteractorProvider = firestoreInteractorProvider;
    this.videoChatInteractorProvider = videoChatInteractorProvider;
  }

  @Override
  public OneOnOneVideoChatPresenter get() {
    // On each call the Firestore interactor is requested first, then the video chat interactor. No
    // presenter is cached here.
    return provideOneOnOneVideoChatPresenter(module, firestoreInteractorProvider.get(), videoChatInteractorProvider.get());
  }

  public static VideoChatModule_ProvideOneOnOneVideoChatPresenterFactory create(
      VideoChatModule module, javax.inject.Provider<FirestoreInteractor> firestoreInteractorProvider,
      javax.inject.Provider<VideoChatInteractor> videoChatInteractorProvider) {
    // Each javax.inject provider goes through Providers.asDaggerProvider so it fits the
    // Dagger-typed constructor.
    return new VideoChatModule_ProvideOneOnOneVideoChatPresenterFactory(module, Providers.asDaggerProvider(firestoreInteractorProvider), Providers.asDaggerProvider(videoChatInteractorProvider));
  }

  public static VideoChatModule_ProvideOneOnOneVideoChatPresenterFactory create(
      VideoChatModule module, Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<VideoChatInteractor> videoChatInteractorProvider) {
    return new VideoChatModule_ProvideOneOnOneVideoChatPresenterFactory(module, firestoreInteractorProvider, videoChatInteractorProvider);
  }

  public static OneOnOneVideoChatPresenter provideOneOnOneVideoChatPresenter(VideoChatModule instance,
      FirestoreInteractor firestoreInteractor, VideoChatInteractor videoChatInteractor) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOneOnOneVideoChatPresenter(firestoreInteractor, videoChatInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
