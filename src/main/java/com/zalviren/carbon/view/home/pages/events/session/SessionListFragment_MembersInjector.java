/*
 * Fills the two injectable fields of a SessionListFragment, the telemetry listener it inherits
 * from BaseSessionListFragment and its own session list presenter, from providers held since
 * construction. Each injectMembers call reads each provider once, sets the inherited field through
 * BaseSessionListFragment_MembersInjector.injectTelemetry, and then sets presenterSessionList, so
 * the base-class field is filled first. The two create overloads build the same injector. One
 * takes Dagger providers directly, and the other first adapts javax.inject providers with
 * Providers.asDaggerProvider.
 */
package com.zalviren.carbon.view.home.pages.events.session;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SessionListFragment_MembersInjector implements MembersInjector<SessionListFragment> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<SessionListPresenter> presenterSessionListProvider;

  public SessionListFragment_MembersInjector(Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<SessionListPresenter> presenterSessionListProvider) {
    this.telemetryProvider = telemetryProvider;
    this.presenterSessionListProvider = presenterSessionListProvider;
  }

  public static MembersInjector<SessionListFragment> create(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<SessionListPresenter> presenterSessionListProvider) {
    return new SessionListFragment_MembersInjector(telemetryProvider, presenterSessionListProvider);
  }

  public static MembersInjector<SessionListFragment> create(
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
      javax.inject.Provider<SessionListPresenter> presenterSessionListProvider) {
    return new SessionListFragment_MembersInjector(Providers.asDaggerProvider(telemetryProvider), Providers.asDaggerProvider(presenterSessionListProvider));
  }

  @Override
  public void injectMembers(SessionListFragment instance) {
    BaseSessionListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    injectPresenterSessionList(instance, presenterSessionListProvider.get());
  }

  // Being public and static, it can set the presenter from an object the caller already holds and
  // bypass the stored provider. It assigns whatever it is given, including null.
  public static void injectPresenterSessionList(SessionListFragment instance,
      SessionListPresenter presenterSessionList) {
    instance.presenterSessionList = presenterSessionList;
  }
}
