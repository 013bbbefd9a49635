/*
 * Sets a GroupChatToolbarFragment's presenterGroupChat field from a stored provider of
 * GroupChatPresenter. Either create overload or the constructor supplies that provider.
 * injectMembers asks it for a presenter and passes the result to the static
 * injectPresenterGroupChat, which other code can also call with a presenter it already holds.
 */
package com.zalviren.carbon.view.event.groupchat;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GroupChatToolbarFragment_MembersInjector implements MembersInjector<GroupChatToolbarFragment> {
  private final Provider<GroupChatPresenter> presenterGroupChatProvider;

  public GroupChatToolbarFragment_MembersInjector(Provider<GroupChatPresenter> presenterGroupChatProvider) {
    this.presenterGroupChatProvider = presenterGroupChatProvider;
  }

  public static MembersInjector<GroupChatToolbarFragment> create(Provider<GroupChatPresenter> presenterGroupChatProvider) {
    return new GroupChatToolbarFragment_MembersInjector(presenterGroupChatProvider);
  }

  public static MembersInjector<GroupChatToolbarFragment> create(javax.inject.Provider<GroupChatPresenter> presenterGroupChatProvider) {
    return new GroupChatToolbarFragment_MembersInjector(Providers.asDaggerProvider(presenterGroupChatProvider));
  }

  @Override
  public void injectMembers(GroupChatToolbarFragment instance) {
    // The provider's get is called each time this method runs, not when the injector is built, so
    // the fragment receives whatever that binding hands out at that moment.
    injectPresenterGroupChat(instance, presenterGroupChatProvider.get());
  }

  public static void injectPresenterGroupChat(GroupChatToolbarFragment instance,
      GroupChatPresenter presenterGroupChat) {
    // The field is written directly, so it must be visible from this package; no null check is
    // made, and a null argument is stored as is.
    instance.presenterGroupChat = presenterGroupChat;
  }
}
