/*
 * Supplies PostCreateToolbarPresenter for Dagger from a PostCreateModule plus wall and upload
 * interactor providers. The create overloads or the constructor fix those three inputs. get()
 * resolves the wall interactor and then the upload interactor, and passes both to the static
 * providePostCreateToolbarPresenter, which asks the module for the presenter and refuses null. No
 * result is kept between calls.
 */
package com.zalviren.carbon.dagger.controller.home.wall.create;

import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings("all")
public final class PostCreateModule_ProvidePostCreateToolbarPresenterFactory implements Provider<PostCreateToolbarPresenter> {
  private final PostCreateModule module;

  private final Provider<WallInteractor> wallInteractorProvider;

  private final Provider<UploadInteractor> uploadInteractorProvider;

  public PostCreateModule_ProvidePostCreateToolbarPresenterFactory(PostCreateModule module,
      Provider<WallInteractor> wallInteractorProvider,
      Provider<UploadInteractor> uploadInteractorProvider) {
    this.module = module;
    this.wallInteractorProvider = wallInteractorProvider;
    this.uploadInteractorProvider = uploadInteractorProvider;
  }

  @Override
  public PostCreateToolbarPresenter get() {
    // Calls both providers on every invocation, wall first and then upload, because arguments are
    // evaluated left to right; an exception from either leaves the module uncalled.
    return providePostCreateToolbarPresenter(module, wallInteractorProvider.get(), uploadInteractorProvider.get());
  }

  public static PostCreateModule_ProvidePostCreateToolbarPresenterFactory create(
      PostCreateModule module,
      javax.inject.Provider<WallInteractor> wallInteractorProvider,
      javax.inject.Provider<UploadInteractor> uploadInteractorProvider) {
    // The constructor accepts only dagger.internal.Provider, so each javax.inject.Provider is
    // passed through Providers.asDaggerProvider first.
    return new PostCreateModule_ProvidePostCreateToolbarPresenterFactory(module, Providers.asDaggerProvider(wallInteractorProvider), Providers.asDaggerProvider(uploadInteractorProvider));
  }

  /**
   * Used when the providers are already dagger.internal.Provider; they are kept as given, so get()
   * calls exactly those objects.
   */
  public static PostCreateModule_ProvidePostCreateToolbarPresenterFactory create(
      PostCreateModule module, Provider<WallInteractor> wallInteractorProvider,
      Provider<UploadInteractor> uploadInteractorProvider) {
    return new PostCreateModule_ProvidePostCreateToolbarPresenterFactory(module, wallInteractorProvider, uploadInteractorProvider);
  }

  public static PostCreateToolbarPresenter providePostCreateToolbarPresenter(
      PostCreateModule instance, WallInteractor wallInteractor,
      UploadInteractor uploadInteractor) {
    // Static and instance-free. A null module throws NullPointerException before Preconditions.checkNotNullFromProvides
    // is reached.
    return Preconditions.checkNotNullFromProvides(instance.providePostCreateToolbarPresenter(wallInteractor, uploadInteractor));
  }
}
