/*
 * Injects a MemberListFragment with a telemetry listener and a MemberListPresenter from two
 * providers. Unlike the presenter, telemetry is not set by a setter of this class. Instead,
 * injectMembers hands it to the static injectTelemetry of
 * BaseAttendeeListFragment_MembersInjector, which must accept a MemberListFragment for this to
 * compile. Both create overloads reach the same constructor, and the javax.inject variant wraps
 * its providers first.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail.members;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MemberListFragment_MembersInjector implements MembersInjector<MemberListFragment> {
    private final Provider<CarbonTelemetryListener> telemetryProvider;
    private final Provider<MemberListPresenter> presenterMemberListProvider;

    public MemberListFragment_MembersInjector(Provider<CarbonTelemetryListener> telemetryProvider, Provider<MemberListPresenter> presenterMemberListProvider) {
        this.telemetryProvider = telemetryProvider;
        this.presenterMemberListProvider = presenterMemberListProvider;
    }

    public static MembersInjector<MemberListFragment> create(Provider<CarbonTelemetryListener> telemetryProvider, Provider<MemberListPresenter> presenterMemberListProvider) {
        return new MemberListFragment_MembersInjector(telemetryProvider, presenterMemberListProvider);
    }

    public static MembersInjector<MemberListFragment> create(javax.inject.Provider<CarbonTelemetryListener> telemetryProvider, javax.inject.Provider<MemberListPresenter> presenterMemberListProvider) {
        return new MemberListFragment_MembersInjector(Providers.asDaggerProvider(telemetryProvider), Providers.asDaggerProvider(presenterMemberListProvider));
    }

    @Override
    public void injectMembers(MemberListFragment instance) {
        // Telemetry goes first, then the presenter, and each provider is asked once per call; a
        // failure in the first get() leaves both fields as they were.
        BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
        injectPresenterMemberList(instance, presenterMemberListProvider.get());
    }

    /**
     * Sets only the presenter field; the telemetry field is handled by the base injector's setter.
     */
    public static void injectPresenterMemberList(MemberListFragment instance, MemberListPresenter presenterMemberList) {
        instance.presenterMemberList = presenterMemberList;
    }
}
