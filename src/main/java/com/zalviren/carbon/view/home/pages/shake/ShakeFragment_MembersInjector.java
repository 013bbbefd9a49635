/*
 * Supplies a shake-screen fragment with its presenter and its frame activity manager. Providers
 * are stored at construction and are asked for values only when injectMembers runs. Each value
 * then goes through a static setter that writes one field directly, and those setters can also be
 * called on their own. The javax.inject overload of create wraps both providers with
 * Providers.asDaggerProvider.
 */
package com.zalviren.carbon.view.home.pages.shake;

import com.drarerex.frame.provider.manager.FrameActivityManager;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ShakeFragment_MembersInjector implements MembersInjector<ShakeFragment> {
  private final Provider<ShakePresenter> presenterShakeProvider;

  private final Provider<FrameActivityManager> frameActivityManagerProvider;

  public ShakeFragment_MembersInjector(Provider<ShakePresenter> presenterShakeProvider,
      Provider<FrameActivityManager> frameActivityManagerProvider) {
    this.presenterShakeProvider = presenterShakeProvider;
    this.frameActivityManagerProvider = frameActivityManagerProvider;
  }

  public static MembersInjector<ShakeFragment> create(
      Provider<ShakePresenter> presenterShakeProvider,
      Provider<FrameActivityManager> frameActivityManagerProvider) {
    return new ShakeFragment_MembersInjector(presenterShakeProvider, frameActivityManagerProvider);
  }

  public static MembersInjector<ShakeFragment> create(
      javax.inject.Provider<ShakePresenter> presenterShakeProvider,
      javax.inject.Provider<FrameActivityManager> frameActivityManagerProvider) {
    return new ShakeFragment_MembersInjector(Providers.asDaggerProvider(presenterShakeProvider), Providers.asDaggerProvider(frameActivityManagerProvider));
  }

  @Override
  public void injectMembers(ShakeFragment instance) {
    // A fresh get happens on every injectMembers call, so injecting the same fragment twice
    // overwrites both fields with whatever the providers return at that time. The presenter is set
    // first; if its provider throws, the activity manager field is not touched.
    injectPresenterShake(instance, presenterShakeProvider.get());
    injectFrameActivityManager(instance, frameActivityManagerProvider.get());
  }

  public static void injectPresenterShake(ShakeFragment instance,
      ShakePresenter presenterShake) {
    instance.presenterShake = presenterShake;
  }

  public static void injectFrameActivityManager(ShakeFragment instance,
      FrameActivityManager frameActivityManager) {
    instance.frameActivityManager = frameActivityManager;
  }
}
