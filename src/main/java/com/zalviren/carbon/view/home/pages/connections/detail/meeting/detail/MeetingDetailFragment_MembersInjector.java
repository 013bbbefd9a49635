/*
 * Sets MeetingDetailFragment's presenter field from a provider and fetches one presenter for each
 * injectMembers call. The two create methods accept either a Dagger Provider or a
 * javax.inject.Provider, wrapping the latter with Providers.asDaggerProvider. injectPresenter lets
 * callers assign a presenter directly.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MeetingDetailFragment_MembersInjector implements MembersInjector<MeetingDetailFragment> {
  private final Provider<MeetingDetailPresenter> presenterProvider;

  public MeetingDetailFragment_MembersInjector(Provider<MeetingDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MeetingDetailFragment> create(
      Provider<MeetingDetailPresenter> presenterProvider) {
    return new MeetingDetailFragment_MembersInjector(presenterProvider);
  }

  public static MembersInjector<MeetingDetailFragment> create(
      javax.inject.Provider<MeetingDetailPresenter> presenterProvider) {
    return new MeetingDetailFragment_MembersInjector(Providers.asDaggerProvider(presenterProvider));
  }

  @Override
  public void injectMembers(MeetingDetailFragment instance) {
    // Each call asks the provider again, so whether the instance is shared depends on the
    // provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      MeetingDetailFragment instance, MeetingDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
