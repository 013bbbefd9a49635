/*
 * Fills a MeetingListFragment's presenter field from a provider. The javax create overload wraps
 * its provider with Providers.asDaggerProvider; the other passes its provider straight through.
 * injectMembers takes one presenter from the provider on each call and hands it to
 * injectPresenter.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MeetingListFragment_MembersInjector implements MembersInjector<MeetingListFragment> {
  private final Provider<MeetingListPresenter> presenterProvider;

  public MeetingListFragment_MembersInjector(
      Provider<MeetingListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MeetingListFragment> create(
      Provider<MeetingListPresenter> presenterProvider) {
    return new MeetingListFragment_MembersInjector(presenterProvider);
  }

  public static MembersInjector<MeetingListFragment> create(
      javax.inject.Provider<MeetingListPresenter> presenterProvider) {
    return new MeetingListFragment_MembersInjector(Providers.asDaggerProvider(presenterProvider));
  }

  @Override
  public void injectMembers(MeetingListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MeetingListFragment instance, MeetingListPresenter presenter) {
    // Assigns the field directly, which works because presenter is protected and this class is in
    // the same package.
    instance.presenter = presenter;
  }
}
