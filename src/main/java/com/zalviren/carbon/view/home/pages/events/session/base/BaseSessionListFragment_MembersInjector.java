/*
 * Sets the one injectable field, telemetry, on any BaseSessionListFragment whatever its four type
 * arguments. Those arguments only carry the bounded shapes of view binding, adapter, view and
 * presenter through to the target type. An instance holds one telemetry provider, and each
 * injectMembers call asks it for a listener and passes that to the static injectTelemetry.
 * Subclass injectors such as SessionListFragment_MembersInjector call injectTelemetry directly
 * instead of creating this class. That makes the static method the shared way the inherited field
 * is filled.
 */
package com.zalviren.carbon.view.home.pages.events.session.base;

import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.session.adapter.SessionAdapter;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseSessionListFragment_MembersInjector<ViewBindingType extends ViewBinding, SessionAdapterType extends SessionAdapter, BaseSessionListViewType extends BaseSessionListView, BaseSessionListPresenterType extends BaseSessionListPresenter<BaseSessionListViewType>> implements MembersInjector<BaseSessionListFragment<ViewBindingType, SessionAdapterType, BaseSessionListViewType, BaseSessionListPresenterType>> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public BaseSessionListFragment_MembersInjector(
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  public static <ViewBindingType extends ViewBinding, SessionAdapterType extends SessionAdapter, BaseSessionListViewType extends BaseSessionListView, BaseSessionListPresenterType extends BaseSessionListPresenter<BaseSessionListViewType>> MembersInjector<BaseSessionListFragment<ViewBindingType, SessionAdapterType, BaseSessionListViewType, BaseSessionListPresenterType>> create(
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new BaseSessionListFragment_MembersInjector<ViewBindingType, SessionAdapterType, BaseSessionListViewType, BaseSessionListPresenterType>(telemetryProvider);
  }

  public static <ViewBindingType extends ViewBinding, SessionAdapterType extends SessionAdapter, BaseSessionListViewType extends BaseSessionListView, BaseSessionListPresenterType extends BaseSessionListPresenter<BaseSessionListViewType>> MembersInjector<BaseSessionListFragment<ViewBindingType, SessionAdapterType, BaseSessionListViewType, BaseSessionListPresenterType>> create(
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    return new BaseSessionListFragment_MembersInjector<ViewBindingType, SessionAdapterType, BaseSessionListViewType, BaseSessionListPresenterType>(Providers.asDaggerProvider(telemetryProvider));
  }

  @Override
  public void injectMembers(
      BaseSessionListFragment<ViewBindingType, SessionAdapterType, BaseSessionListViewType, BaseSessionListPresenterType> instance) {
    injectTelemetry(instance, telemetryProvider.get());
  }

  // Being generic over the same four parameters lets callers pass any parameterized fragment
  // without a cast. It writes the field directly, so telemetry must be visible from this package.
  public static <ViewBindingType extends ViewBinding, SessionAdapterType extends SessionAdapter, BaseSessionListViewType extends BaseSessionListView, BaseSessionListPresenterType extends BaseSessionListPresenter<BaseSessionListViewType>> void injectTelemetry(
      BaseSessionListFragment<ViewBindingType, SessionAdapterType, BaseSessionListViewType, BaseSessionListPresenterType> instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
