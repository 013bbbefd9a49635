/*
 * Adapts ChatModule.provideConversationsToolbarPresenter to Dagger's Provider interface. The
 * factory stores the module plus providers for the Firestore interactor and the telemetry
 * listener. On each get() it resolves both and hands them to the static method, which calls the
 * module and rejects a null result. The create overloads differ only in whether the providers must
 * first be adapted from javax.inject.Provider.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatModule_ProvideConversationsToolbarPresenterFactory implements Provider {
    private final ChatModule module;

    /**
     * Queried afresh on every get(), so a binding that yields new objects gives each presenter its
     * own interactor.
     */
    private final Provider<FirestoreInteractor> firestoreInteractorProvider;

    /**
     * Supplies the CarbonTelemetryListener that the module passes to the presenter as its second
     * constructor argument.
     */
    private final Provider<CarbonTelemetryListener> telemetryProvider;

    public ChatModule_ProvideConversationsToolbarPresenterFactory(ChatModule module,
                                                                  Provider<FirestoreInteractor> firestoreInteractorProvider,
                                                                  Provider<CarbonTelemetryListener> telemetryProvider) {
        // Assignments are unchecked, so a null provider fails later, inside get(), rather than
        // here.
        this.module = module;
        this.firestoreInteractorProvider = firestoreInteractorProvider;
        this.telemetryProvider = telemetryProvider;
    }

    @Override
    public ConversationListToolbarPresenter get() {
        // Java evaluates arguments left to right, so the Firestore provider's get() runs before
        // the telemetry provider's. Side effects in those bindings happen in that order.
        return provideConversationsToolbarPresenter(module,
                firestoreInteractorProvider.get(), telemetryProvider.get());
    }

    /**
     * Overload for javax.inject.Provider arguments. Each one is passed through Providers.asDaggerProvider so the
     * fields keep the dagger.internal.Provider type.
     */
    public static ChatModule_ProvideConversationsToolbarPresenterFactory create(ChatModule module,
                                 javax.inject.Provider<FirestoreInteractor> firestoreInteractorProvider,
                                 javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
        return new ChatModule_ProvideConversationsToolbarPresenterFactory(
                module, Providers.asDaggerProvider(firestoreInteractorProvider), Providers.asDaggerProvider(telemetryProvider));
    }

    /**
     * Resolved values go straight to the module. A null return makes checkNotNullFromProvides
     * throw NullPointerException, so callers never receive null from this path.
     */
    public static ConversationListToolbarPresenter provideConversationsToolbarPresenter(
            ChatModule instance,
            FirestoreInteractor firestoreInteractor,
            CarbonTelemetryListener telemetryProvider) {
        return (ConversationListToolbarPresenter) Preconditions.checkNotNullFromProvides(
                instance.provideConversationsToolbarPresenter(firestoreInteractor, telemetryProvider));
    }

    public static ChatModule_ProvideConversationsToolbarPresenterFactory create(ChatModule module,
            Provider<FirestoreInteractor> firestoreInteractorProvider,
            Provider<CarbonTelemetryListener> telemetryProvider) {
        // Used when the caller already holds dagger.internal.Provider instances. They are stored
        // without a wrapper.
        return new ChatModule_ProvideConversationsToolbarPresenterFactory(module,
                firestoreInteractorProvider, telemetryProvider);
    }
}
