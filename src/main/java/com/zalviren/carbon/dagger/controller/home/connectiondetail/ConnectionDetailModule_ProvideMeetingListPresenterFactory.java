/*
 * Supplies a MeetingListPresenter straight from ConnectionDetailModule. That module method needs
 * no other dependencies, so the factory holds only the module and has a single create method.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConnectionDetailModule_ProvideMeetingListPresenterFactory implements Provider<MeetingListPresenter> {
  private final ConnectionDetailModule module;

  public ConnectionDetailModule_ProvideMeetingListPresenterFactory(
      ConnectionDetailModule module) {
    this.module = module;
  }

  @Override
  public MeetingListPresenter get() {
    return provideMeetingListPresenter(module);
  }

  public static ConnectionDetailModule_ProvideMeetingListPresenterFactory create(
      ConnectionDetailModule module) {
    return new ConnectionDetailModule_ProvideMeetingListPresenterFactory(module);
  }

  public static MeetingListPresenter provideMeetingListPresenter(ConnectionDetailModule instance) {
    // The module method takes no arguments, and its result is checked so that a null surfaces as
    // an exception naming the non-@Nullable rule.
    return Preconditions.checkNotNull(instance.provideMeetingListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
