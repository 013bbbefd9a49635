/*
 * Injects the presenter of an ImageAltTextToolbarFragment from a Dagger provider held by this
 * injector. Either create factory produces the injector. On each injectMembers call the provider
 * is read once, and its value is assigned through the static injectPresenterImageAltText. That
 * method can also be called alone when the presenter is already at hand.
 */
package com.zalviren.carbon.view.base.alttext;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ImageAltTextToolbarFragment_MembersInjector implements MembersInjector<ImageAltTextToolbarFragment> {
  private final Provider<ImageAltTextToolbarPresenter> presenterImageAltTextProvider;

  public ImageAltTextToolbarFragment_MembersInjector(
      Provider<ImageAltTextToolbarPresenter> presenterImageAltTextProvider) {
    this.presenterImageAltTextProvider = presenterImageAltTextProvider;
  }

  public static MembersInjector<ImageAltTextToolbarFragment> create(
      Provider<ImageAltTextToolbarPresenter> presenterImageAltTextProvider) {
    return new ImageAltTextToolbarFragment_MembersInjector(presenterImageAltTextProvider);
  }

  /**
   * Overload for javax.inject providers. The argument is passed through Providers.asDaggerProvider, then uses the
   * same constructor.
   */
  public static MembersInjector<ImageAltTextToolbarFragment> create(
      javax.inject.Provider<ImageAltTextToolbarPresenter> presenterImageAltTextProvider) {
    return new ImageAltTextToolbarFragment_MembersInjector(Providers.asDaggerProvider(presenterImageAltTextProvider));
  }

  @Override
  public void injectMembers(ImageAltTextToolbarFragment instance) {
    // If the provider throws here, the exception leaves injectMembers and the field keeps its
    // previous value.
    injectPresenterImageAltText(instance, presenterImageAltTextProvider.get());
  }

  public static void injectPresenterImageAltText(ImageAltTextToolbarFragment instance,
      ImageAltTextToolbarPresenter presenterImageAltText) {
    instance.presenterImageAltText = presenterImageAltText;
  }
}
