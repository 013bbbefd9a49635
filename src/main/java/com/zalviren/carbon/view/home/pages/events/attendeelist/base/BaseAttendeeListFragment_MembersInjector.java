/*
 * Injects the telemetry listener into a BaseAttendeeListFragment. injectMembers takes one instance
 * from the stored provider on each call and assigns it to the fragment's protected field through
 * injectTelemetry. The two create factories differ only in the provider type they accept: the
 * javax.inject.Provider form is wrapped with Providers.asDaggerProvider first. Injection must run
 * before the fragment's click listeners fire, since they read this field.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base;

import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BaseAttendeeAdapter;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BaseAttendeeListFragment_MembersInjector<ViewBindingType extends ViewBinding,
        AttendeeType extends AttendeeItem,
        AttendeeAdapterType extends BaseAttendeeAdapter<AttendeeType>,
        AttendeeListViewType extends BaseAttendeeListView<AttendeeType>,
        AttendeeListPresenterType extends BaseAttendeeListPresenter<AttendeeType, AttendeeListViewType>>
        implements MembersInjector<BaseAttendeeListFragment<ViewBindingType, AttendeeType, AttendeeAdapterType, AttendeeListViewType, AttendeeListPresenterType>> {
  /**
   * Kept for the injector's lifetime. get() is called once per injectMembers, so the provider's
   * scoping decides whether each fragment gets a new listener.
   */
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public BaseAttendeeListFragment_MembersInjector(Provider<CarbonTelemetryListener> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  public static <ViewBindingType extends ViewBinding, AttendeeType extends AttendeeItem, AttendeeAdapterType extends BaseAttendeeAdapter<AttendeeType>, AttendeeListViewType extends BaseAttendeeListView<AttendeeType>, AttendeeListPresenterType extends BaseAttendeeListPresenter<AttendeeType, AttendeeListViewType>> MembersInjector<BaseAttendeeListFragment<ViewBindingType, AttendeeType, AttendeeAdapterType, AttendeeListViewType, AttendeeListPresenterType>> create(javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    // Adapts a javax.inject.Provider to Dagger's Provider type before storing it.
    return new BaseAttendeeListFragment_MembersInjector<ViewBindingType, AttendeeType, AttendeeAdapterType, AttendeeListViewType, AttendeeListPresenterType>(Providers.asDaggerProvider(telemetryProvider));
  }

  public static <ViewBindingType extends ViewBinding, AttendeeType extends AttendeeItem, AttendeeAdapterType extends BaseAttendeeAdapter<AttendeeType>, AttendeeListViewType extends BaseAttendeeListView<AttendeeType>, AttendeeListPresenterType extends BaseAttendeeListPresenter<AttendeeType, AttendeeListViewType>> MembersInjector<BaseAttendeeListFragment<ViewBindingType, AttendeeType, AttendeeAdapterType, AttendeeListViewType, AttendeeListPresenterType>> create(
      Provider<CarbonTelemetryListener> telemetryProvider) {
    // Stores the Dagger provider as given, with no wrapping.
    return new BaseAttendeeListFragment_MembersInjector<ViewBindingType, AttendeeType, AttendeeAdapterType, AttendeeListViewType, AttendeeListPresenterType>(telemetryProvider);
  }

  @Override
  public void injectMembers(BaseAttendeeListFragment<ViewBindingType, AttendeeType, AttendeeAdapterType, AttendeeListViewType, AttendeeListPresenterType> instance) {
    // Each injection asks the provider again rather than reusing an earlier instance.
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static <ViewBindingType extends ViewBinding, AttendeeType extends AttendeeItem, AttendeeAdapterType extends BaseAttendeeAdapter<AttendeeType>, AttendeeListViewType extends BaseAttendeeListView<AttendeeType>, AttendeeListPresenterType extends BaseAttendeeListPresenter<AttendeeType, AttendeeListViewType>> void injectTelemetry(
      BaseAttendeeListFragment<ViewBindingType, AttendeeType, AttendeeAdapterType, AttendeeListViewType, AttendeeListPresenterType> instance,
      CarbonTelemetryListener telemetry) {
    // Assigns the field directly; this is possible because the field is protected and this class
    // is in the fragment's package.
    instance.telemetry = telemetry;
  }
}
