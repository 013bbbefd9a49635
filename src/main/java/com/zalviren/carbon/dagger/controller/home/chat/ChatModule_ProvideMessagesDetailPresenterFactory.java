/*
 * Adapts ChatModule.provideMessagesDetailPresenter, which returns a ConversationDetailPresenter,
 * to Dagger's Provider interface. The factory keeps the module and providers for the Firestore
 * interactor, the connection interactor and the telemetry listener. Each get() resolves all three
 * in that order and passes them to the static method, which calls the module and throws if the
 * module returns null. One create overload adapts javax.inject.Provider arguments; the other
 * stores dagger.internal.Provider arguments as they are.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatModule_ProvideMessagesDetailPresenterFactory implements Provider {
    /**
     * Module whose provideMessagesDetailPresenter performs construction. It is fixed once the
     * factory is built.
     */
    private final ChatModule module;

    /**
     * First of the three providers resolved in get(). Its value is the presenter's first
     * constructor argument.
     */
    private final Provider<FirestoreInteractor> firestoreInteractorProvider;

    /**
     * Resolved second. It supplies the ConnectionInteractor that the detail presenter receives
     * alongside Firestore.
     */
    private final Provider<ConnectionInteractor> connectionInteractorProvider;

    /**
     * Resolved last. It supplies the telemetry listener passed as the third argument.
     */
    private final Provider<CarbonTelemetryListener> telemetryProvider;

    public ChatModule_ProvideMessagesDetailPresenterFactory(ChatModule module,
                                                            Provider<FirestoreInteractor> firestoreInteractorProvider,
                                                            Provider<ConnectionInteractor> connectionInteractorProvider,
                                                            Provider<CarbonTelemetryListener> telemetryProvider) {
        // Stored without checks. A null provider fails only when get() tries to resolve it.
        this.module = module;
        this.firestoreInteractorProvider = firestoreInteractorProvider;
        this.connectionInteractorProvider = connectionInteractorProvider;
        this.telemetryProvider = telemetryProvider;
    }

    @Override
    public ConversationDetailPresenter get() {
        // Arguments are evaluated left to right, so the providers run in the order Firestore,
        // connection, telemetry. A new ConversationDetailPresenterImpl results from each call.
        return provideMessagesDetailPresenter(module,
                firestoreInteractorProvider.get(), connectionInteractorProvider.get(),
                telemetryProvider.get());
    }

    /**
     * Overload for javax.inject.Provider arguments. Each is passed through Providers.asDaggerProvider before
     * reaching the constructor, which takes dagger.internal.Provider.
     */
    public static ChatModule_ProvideMessagesDetailPresenterFactory create(ChatModule module,
                                 javax.inject.Provider<FirestoreInteractor> firestoreInteractorProvider,
                                 javax.inject.Provider<ConnectionInteractor> connectionInteractorProvider,
                                 javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
        return new ChatModule_ProvideMessagesDetailPresenterFactory(
                module,
                Providers.asDaggerProvider(firestoreInteractorProvider),
                Providers.asDaggerProvider(connectionInteractorProvider),
                Providers.asDaggerProvider(telemetryProvider));
    }

    /**
     * Static call into the module. Its result goes through Preconditions.checkNotNullFromProvides and a cast to
     * ConversationDetailPresenter before it is returned.
     */
    public static ConversationDetailPresenter provideMessagesDetailPresenter(
            ChatModule instance,
            FirestoreInteractor firestoreInteractor,
            ConnectionInteractor connectionInteractor,
            CarbonTelemetryListener telemetryProvider) {
        // A null from the module makes checkNotNullFromProvides throw NullPointerException.
        // Otherwise the same object is returned, typed as ConversationDetailPresenter.
        return (ConversationDetailPresenter) Preconditions.checkNotNullFromProvides(instance.provideMessagesDetailPresenter(
                firestoreInteractor, connectionInteractor, telemetryProvider));
    }

    public static ChatModule_ProvideMessagesDetailPresenterFactory create(ChatModule module,
            Provider<FirestoreInteractor> firestoreInteractorProvider,
            Provider<ConnectionInteractor> connectionInteractorProvider,
            Provider<CarbonTelemetryListener> telemetryProvider) {
        // Keeps the given providers without wrapping, in the constructor's order: Firestore,
        // connection, telemetry.
        return new ChatModule_ProvideMessagesDetailPresenterFactory(module,
                firestoreInteractorProvider, connectionInteractorProvider, telemetryProvider);
    }
}
