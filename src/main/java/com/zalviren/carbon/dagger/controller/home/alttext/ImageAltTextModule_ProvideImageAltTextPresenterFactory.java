/*
 * Dagger factory for the alt-text toolbar presenter: get() delegates to the static
 * provideImageAltTextPresenter, which calls ImageAltTextModule and rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home.alttext;

import com.zalviren.carbon.view.base.alttext.ImageAltTextToolbarPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ImageAltTextModule_ProvideImageAltTextPresenterFactory implements Provider<ImageAltTextToolbarPresenter> {
  /**
   * The only dependency; the binding takes no other inputs.
   */
  private final ImageAltTextModule module;

  public ImageAltTextModule_ProvideImageAltTextPresenterFactory(ImageAltTextModule module) {
    this.module = module;
  }

  @Override
  public ImageAltTextToolbarPresenter get() {
    return provideImageAltTextPresenter(module);
  }

  public static ImageAltTextModule_ProvideImageAltTextPresenterFactory create(
      ImageAltTextModule module) {
    return new ImageAltTextModule_ProvideImageAltTextPresenterFactory(module);
  }

  public static ImageAltTextToolbarPresenter provideImageAltTextPresenter(
      ImageAltTextModule instance) {
    // A null from the module throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideImageAltTextPresenter());
  }
}
