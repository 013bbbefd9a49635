/*
 * Sets the only injectable field of a PostCreateToolbarFragment, presenterPostCreate, from one
 * stored provider. Unlike the other injectors here, it supplies no telemetry listener.
 */
package com.zalviren.carbon.view.home.pages.events.wall.create;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PostCreateToolbarFragment_MembersInjector implements MembersInjector<PostCreateToolbarFragment> {
  private final Provider<PostCreateToolbarPresenter> presenterPostCreateProvider;

  public PostCreateToolbarFragment_MembersInjector(
      Provider<PostCreateToolbarPresenter> presenterPostCreateProvider) {
    this.presenterPostCreateProvider = presenterPostCreateProvider;
  }

  public static MembersInjector<PostCreateToolbarFragment> create(
      Provider<PostCreateToolbarPresenter> presenterPostCreateProvider) {
    return new PostCreateToolbarFragment_MembersInjector(presenterPostCreateProvider);
  }

  public static MembersInjector<PostCreateToolbarFragment> create(
      javax.inject.Provider<PostCreateToolbarPresenter> presenterPostCreateProvider) {
    // Adapts the javax.inject provider with Providers.asDaggerProvider, so both overloads reach
    // the same constructor and the same stored field type.
    return new PostCreateToolbarFragment_MembersInjector(Providers.asDaggerProvider(presenterPostCreateProvider));
  }

  @Override
  public void injectMembers(PostCreateToolbarFragment instance) {
    // The presenter is requested on each call rather than once in the constructor. The provider's
    // scope, not this injector, therefore decides whether fragments share one presenter.
    injectPresenterPostCreate(instance, presenterPostCreateProvider.get());
  }

  public static void injectPresenterPostCreate(PostCreateToolbarFragment instance,
      PostCreateToolbarPresenter presenterPostCreate) {
    instance.presenterPostCreate = presenterPostCreate;
  }
}
