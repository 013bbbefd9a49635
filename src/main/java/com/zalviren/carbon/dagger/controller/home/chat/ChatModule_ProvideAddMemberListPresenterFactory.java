/*
 * Adapts ChatModule.provideAddMemberListPresenter to Dagger's Provider interface. The factory
 * keeps the module and a provider for ConnectionInteractor. Each get() resolves the interactor and
 * passes both to the static method, which calls the module and throws NullPointerException through
 * Preconditions if the module returns null. The two create overloads build the factory from either
 * provider type.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatModule_ProvideAddMemberListPresenterFactory implements Provider {
    /**
     * Module whose method does the actual construction. It is fixed at creation, so every get()
     * calls the same instance.
     */
    private final ChatModule module;

    /**
     * Kept as a provider, not a resolved interactor, so each get() asks for the
     * ConnectionInteractor at the moment a presenter is needed.
     */
    private final Provider<ConnectionInteractor> connectionInteractorProvider;

    public ChatModule_ProvideAddMemberListPresenterFactory(ChatModule module,
                                                           Provider<ConnectionInteractor> connectionInteractorProvider) {
        // Neither argument is checked here. A null module or provider shows up only as a
        // NullPointerException when get() runs.
        this.module = module;
        this.connectionInteractorProvider = connectionInteractorProvider;
    }

    @Override
    public AddMemberListPresenter get() {
        // Two calls to get() give two different presenters, because the module method creates a
        // new AddMemberListPresenterImpl each time.
        return provideAddMemberListPresenter(module, connectionInteractorProvider.get());
    }

    /**
     * Overload for javax.inject.Provider arguments. Each argument goes through Providers.asDaggerProvider before
     * storage, because the constructor accepts only dagger.internal.Provider.
     */
    public static ChatModule_ProvideAddMemberListPresenterFactory create(ChatModule module,
                                 javax.inject.Provider<ConnectionInteractor> connectionInteractorProvider) {
        return new ChatModule_ProvideAddMemberListPresenterFactory(
                module, Providers.asDaggerProvider(connectionInteractorProvider));
    }

    /**
     * Static entry point that works without a factory instance. The module's result passes through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static AddMemberListPresenter provideAddMemberListPresenter(
            ChatModule instance, ConnectionInteractor connectionInteractor) {
        return (AddMemberListPresenter) Preconditions.checkNotNullFromProvides(instance.provideAddMemberListPresenter(connectionInteractor));
    }

    public static ChatModule_ProvideAddMemberListPresenterFactory create(ChatModule module,
                                                                         Provider<ConnectionInteractor> connectionInteractorProvider) {
        // Stores the dagger.internal.Provider it is given as it is, with no wrapper between get()
        // and that provider.
        return new ChatModule_ProvideAddMemberListPresenterFactory(module, connectionInteractorProvider);
    }
}
