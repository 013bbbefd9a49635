/*
 * Fills the presenter, URI-opening and telemetry fields of an AnnouncementListFragment from three
 * Dagger providers. The constructor or either create factory stores the providers. injectMembers
 * then calls get on each provider in the order presenter, URI provider, telemetry, and hands each
 * value to a static setter that assigns the matching field directly. The static setters can also
 * be called on their own to set a single field without going through the providers.
 */
package com.zalviren.carbon.view.home.pages.events.announcements;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AnnouncementListFragment_MembersInjector implements MembersInjector<AnnouncementListFragment> {
  private final Provider<AnnouncementListPresenter> presenterAnnouncementListProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public AnnouncementListFragment_MembersInjector(
      Provider<AnnouncementListPresenter> presenterAnnouncementListProvider,
      Provider<OpenUriProvider> openUriProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterAnnouncementListProvider = presenterAnnouncementListProvider;
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<AnnouncementListFragment> create(
      Provider<AnnouncementListPresenter> presenterAnnouncementListProvider,
      Provider<OpenUriProvider> openUriProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
    return new AnnouncementListFragment_MembersInjector(presenterAnnouncementListProvider, openUriProvider, telemetryProvider);
  }

  public static MembersInjector<AnnouncementListFragment> create(
      javax.inject.Provider<AnnouncementListPresenter> presenterAnnouncementListProvider,
      javax.inject.Provider<OpenUriProvider> openUriProvider, javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider, so this overload builds
    // the same injector as the dagger.internal overload above.
    return new AnnouncementListFragment_MembersInjector(Providers.asDaggerProvider(presenterAnnouncementListProvider), Providers.asDaggerProvider(openUriProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  @Override
  public void injectMembers(AnnouncementListFragment instance) {
    // get is called on every injectMembers call, so whether each fragment receives a new or a
    // shared object depends on how the provider is bound.
    injectPresenterAnnouncementList(instance, presenterAnnouncementListProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectPresenterAnnouncementList(AnnouncementListFragment instance,
      AnnouncementListPresenter presenterAnnouncementList) {
    // Writes the field directly with no null check, which requires the field to be visible from
    // this package rather than private.
    instance.presenterAnnouncementList = presenterAnnouncementList;
  }

  public static void injectOpenUriProvider(AnnouncementListFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectTelemetry(AnnouncementListFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
