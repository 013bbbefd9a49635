/*
 * Gives a ConversationDetailFragment its presenter and telemetry listener from two providers kept
 * by the injector. Both create overloads feed the same constructor, and the javax.inject one first
 * adapts each provider with Providers.asDaggerProvider. injectMembers fetches one value from each
 * provider and writes it through a static setter. The two fields are independent; only the order
 * of the get() calls ties them together.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConversationDetailFragment_MembersInjector implements MembersInjector<ConversationDetailFragment> {
    private final Provider<ConversationDetailPresenter> presenterConversationDetailProvider;

    private final Provider<CarbonTelemetryListener> telemetryProvider;

    public ConversationDetailFragment_MembersInjector(Provider<ConversationDetailPresenter> presenterConversationDetailProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
        this.presenterConversationDetailProvider = presenterConversationDetailProvider;
        this.telemetryProvider = telemetryProvider;
    }

    public static MembersInjector<ConversationDetailFragment> create(Provider<ConversationDetailPresenter> presenterConversationDetailProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
        return new ConversationDetailFragment_MembersInjector(presenterConversationDetailProvider, telemetryProvider);
    }

    public static MembersInjector<ConversationDetailFragment> create(javax.inject.Provider<ConversationDetailPresenter> presenterConversationDetailProvider, javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
        return new ConversationDetailFragment_MembersInjector(Providers.asDaggerProvider(presenterConversationDetailProvider), Providers.asDaggerProvider(telemetryProvider));
    }

    /**
     * The presenter is fetched and assigned before telemetry. If the presenter provider throws,
     * telemetry is never requested and that field keeps its previous value.
     */
    @Override
    public void injectMembers(ConversationDetailFragment instance) {
        injectPresenterConversationDetail(instance, presenterConversationDetailProvider.get());
        injectTelemetry(instance, telemetryProvider.get());
    }

    public static void injectPresenterConversationDetail(ConversationDetailFragment instance, ConversationDetailPresenter presenterConversationDetail) {
        instance.presenterConversationDetail = presenterConversationDetail;
    }

    /**
     * Overwrites the telemetry field with the given listener, including null if that is what the
     * caller passes.
     */
    public static void injectTelemetry(ConversationDetailFragment instance, CarbonTelemetryListener Telemetry) {
        instance.telemetry = Telemetry;
    }
}
