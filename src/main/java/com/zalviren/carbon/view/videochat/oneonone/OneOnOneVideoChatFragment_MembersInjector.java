/*
 * Injects the one-on-one video chat fragment's presenter for Dagger: the constructor keeps a
 * presenter provider, and injectMembers reads from it and writes the fragment's
 * presenterOneOnOneVideoChat field.
 */
package com.zalviren.carbon.view.videochat.oneonone;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OneOnOneVideoChatFragment_MembersInjector implements MembersInjector<OneOnOneVideoChatFragment> {
  private final Provider<OneOnOneVideoChatPresenter> presenterOneOnOneVideoChatProvider;

  public OneOnOneVideoChatFragment_MembersInjector(
      Provider<OneOnOneVideoChatPresenter> presenterOneOnOneVideoChatProvider) {
    this.presenterOneOnOneVideoChatProvider = presenterOneOnOneVideoChatProvider;
  }

  public static MembersInjector<OneOnOneVideoChatFragment> create(
      Provider<OneOnOneVideoChatPresenter> presenterOneOnOneVideoChatProvider) {
    return new OneOnOneVideoChatFragment_MembersInjector(presenterOneOnOneVideoChatProvider);
  }

  /**
   * Accepts a javax.inject Provider and adapts it with Providers.asDaggerProvider, so callers
   * holding either provider type get the same injector.
   */
  public static MembersInjector<OneOnOneVideoChatFragment> create(
      javax.inject.Provider<OneOnOneVideoChatPresenter> presenterOneOnOneVideoChatProvider) {
    return new OneOnOneVideoChatFragment_MembersInjector(Providers.asDaggerProvider(presenterOneOnOneVideoChatProvider));
  }

  @Override
  public void injectMembers(OneOnOneVideoChatFragment instance) {
    // Reads the provider at injection time rather than at construction, so the injector can exist
    // before any presenter is built.
    injectPresenterOneOnOneVideoChat(instance, presenterOneOnOneVideoChatProvider.get());
  }

  /**
   * Static so the field can also be set with a presenter obtained elsewhere; the direct write
   * needs the field to be visible from this package.
   */
  public static void injectPresenterOneOnOneVideoChat(OneOnOneVideoChatFragment instance,
      OneOnOneVideoChatPresenter presenterOneOnOneVideoChat) {
    instance.presenterOneOnOneVideoChat = presenterOneOnOneVideoChat;
  }
}
