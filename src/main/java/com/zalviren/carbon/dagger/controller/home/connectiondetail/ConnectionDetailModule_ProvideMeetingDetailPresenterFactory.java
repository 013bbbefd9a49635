/*
 * Hands out MeetingDetailPresenter instances by passing a MeetingInteractor, fetched from its
 * provider on every get(), to ConnectionDetailModule's provide method. The static helper wraps
 * that call with a null check. The two create overloads accept either a javax.inject provider,
 * which is wrapped via Providers.asDaggerProvider, or a Dagger provider used as is.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConnectionDetailModule_ProvideMeetingDetailPresenterFactory implements Provider<MeetingDetailPresenter> {
  private final ConnectionDetailModule module;

  private final Provider<MeetingInteractor> meetingInteractorProvider;

  public ConnectionDetailModule_ProvideMeetingDetailPresenterFactory(
      ConnectionDetailModule module, Provider<MeetingInteractor> meetingInteractorProvider) {
    this.module = module;
    this.meetingInteractorProvider = meetingInteractorProvider;
  }

  @Override
  public MeetingDetailPresenter get() {
    // Nothing is cached here, so two calls mean two module invocations. Sharing one presenter
    // would have to come from the module or from a scoping wrapper around this factory.
    return provideMeetingDetailPresenter(module, meetingInteractorProvider.get());
  }

  public static ConnectionDetailModule_ProvideMeetingDetailPresenterFactory create(
      ConnectionDetailModule module, javax.inject.Provider<MeetingInteractor> meetingInteractorProvider) {
    return new ConnectionDetailModule_ProvideMeetingDetailPresenterFactory(module, Providers.asDaggerProvider(meetingInteractorProvider));
  }

  public static ConnectionDetailModule_ProvideMeetingDetailPresenterFactory create(
      ConnectionDetailModule module, Provider<MeetingInteractor> meetingInteractorProvider) {
    return new ConnectionDetailModule_ProvideMeetingDetailPresenterFactory(module, meetingInteractorProvider);
  }

  public static MeetingDetailPresenter provideMeetingDetailPresenter(
      ConnectionDetailModule instance, MeetingInteractor meetingInteractor) {
    // Null results are not allowed: instead of returning null, checkNotNull throws with the
    // message below.
    return Preconditions.checkNotNull(instance.provideMeetingDetailPresenter(meetingInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
