/*
 * Fills the telemetry and happening-now presenter fields of a BaseHappeningNowFragment for any
 * view binding type. Telemetry is set through the static setter of the session-list fragment
 * injector rather than through a setter here. The presenter is set by this class's own setter.
 * Both providers are queried in injectMembers, once per fragment, and never at construction.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now.base;

import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BaseHappeningNowFragment_MembersInjector<ViewBindingType extends ViewBinding> implements MembersInjector<BaseHappeningNowFragment<ViewBindingType>> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<HappeningNowFragmentPresenter> presenterHappeningNowProvider;

  public BaseHappeningNowFragment_MembersInjector(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<HappeningNowFragmentPresenter> presenterHappeningNowProvider) {
    this.telemetryProvider = telemetryProvider;
    this.presenterHappeningNowProvider = presenterHappeningNowProvider;
  }

  /**
   * The method is generic, so the caller's chosen binding type is carried into the returned
   * injector. The type parameter affects only typing, not what gets injected.
   */
  public static <ViewBindingType extends ViewBinding> MembersInjector<BaseHappeningNowFragment<ViewBindingType>> create(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<HappeningNowFragmentPresenter> presenterHappeningNowProvider) {
    return new BaseHappeningNowFragment_MembersInjector<ViewBindingType>(telemetryProvider, presenterHappeningNowProvider);
  }

  public static <ViewBindingType extends ViewBinding> MembersInjector<BaseHappeningNowFragment<ViewBindingType>> create(
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
      javax.inject.Provider<HappeningNowFragmentPresenter> presenterHappeningNowProvider) {
    return new BaseHappeningNowFragment_MembersInjector<ViewBindingType>(Providers.asDaggerProvider(telemetryProvider), Providers.asDaggerProvider(presenterHappeningNowProvider));
  }

  @Override
  public void injectMembers(BaseHappeningNowFragment<ViewBindingType> instance) {
    // The fragment is passed to the session-list injector's setter, so the telemetry field is
    // assigned by that class, and any change to that setter's behavior applies here too.
    BaseSessionListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    // The presenter is injected after telemetry, and each get() happens anew on every call.
    injectPresenterHappeningNow(instance, presenterHappeningNowProvider.get());
  }

  /**
   * This is a direct field write usable on its own, and it stores the presenter as given, null
   * included.
   */
  public static <ViewBindingType extends ViewBinding> void injectPresenterHappeningNow(
      BaseHappeningNowFragment<ViewBindingType> instance,
      HappeningNowFragmentPresenter presenterHappeningNow) {
    instance.presenterHappeningNow = presenterHappeningNow;
  }
}
