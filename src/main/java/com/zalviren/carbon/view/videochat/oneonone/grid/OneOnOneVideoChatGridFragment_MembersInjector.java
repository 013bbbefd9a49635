/*
 * Supplies the grid fragment of one-on-one video chat with its presenter for Dagger, taking it
 * from a provider and writing it into presenterOneOnOneVideoChatGrid when injectMembers runs.
 */
package com.zalviren.carbon.view.videochat.oneonone.grid;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OneOnOneVideoChatGridFragment_MembersInjector implements MembersInjector<OneOnOneVideoChatGridFragment> {
  /**
   * Held for the injector's whole life and queried once per injectMembers call.
   */
  private final Provider<OneOnOneVideoChatGridPresenter> presenterOneOnOneVideoChatGridProvider;

  public OneOnOneVideoChatGridFragment_MembersInjector(
      Provider<OneOnOneVideoChatGridPresenter> presenterOneOnOneVideoChatGridProvider) {
    this.presenterOneOnOneVideoChatGridProvider = presenterOneOnOneVideoChatGridProvider;
  }

  public static MembersInjector<OneOnOneVideoChatGridFragment> create(
      Provider<OneOnOneVideoChatGridPresenter> presenterOneOnOneVideoChatGridProvider) {
    return new OneOnOneVideoChatGridFragment_MembersInjector(presenterOneOnOneVideoChatGridProvider);
  }

  /**
   * Lets a javax.inject Provider be used by converting it with Providers.asDaggerProvider before
   * delegating to the constructor.
   */
  public static MembersInjector<OneOnOneVideoChatGridFragment> create(
      javax.inject.Provider<OneOnOneVideoChatGridPresenter> presenterOneOnOneVideoChatGridProvider) {
    return new OneOnOneVideoChatGridFragment_MembersInjector(Providers.asDaggerProvider(presenterOneOnOneVideoChatGridProvider));
  }

  @Override
  public void injectMembers(OneOnOneVideoChatGridFragment instance) {
    // One provider lookup per injected fragment; a recreated fragment goes through this again and
    // receives whatever the provider returns then.
    injectPresenterOneOnOneVideoChatGrid(instance, presenterOneOnOneVideoChatGridProvider.get());
  }

  /**
   * Static entry point that writes the field without a provider, for callers that already hold the
   * presenter; the field must be accessible from this package.
   */
  public static void injectPresenterOneOnOneVideoChatGrid(OneOnOneVideoChatGridFragment instance,
      OneOnOneVideoChatGridPresenter presenterOneOnOneVideoChatGrid) {
    instance.presenterOneOnOneVideoChatGrid = presenterOneOnOneVideoChatGrid;
  }
}
