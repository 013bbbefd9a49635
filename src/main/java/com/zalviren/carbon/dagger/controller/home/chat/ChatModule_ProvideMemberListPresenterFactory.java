/*
 * Adapts ChatModule.provideMemberListPresenter to Dagger's Provider interface. The factory holds
 * the module and three providers, for event, attendee and connection interactors. get() resolves
 * all three at call time and passes them with the module to the static method. That method builds
 * the presenter through the module and throws if the result is null. The create overloads accept
 * either javax.inject.Provider or dagger.internal.Provider arguments.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatModule_ProvideMemberListPresenterFactory implements Provider {
    /**
     * Module instance whose provideMemberListPresenter builds each presenter. It stays the same
     * for the factory's lifetime.
     */
    private final ChatModule module;

    /**
     * Resolved first in get(), before the attendee and connection providers.
     */
    private final Provider<EventInteractor> eventInteractorProvider;

    /**
     * Resolved second, between the event and connection providers.
     */
    private final Provider<AttendeeInteractor> attendeeInteractorProvider;

    /**
     * Resolved last. Its value becomes the third constructor argument of MemberListPresenterImpl.
     */
    private final Provider<ConnectionInteractor> connectionInteractorProvider;

    public ChatModule_ProvideMemberListPresenterFactory(ChatModule module,
                                                        Provider<EventInteractor> eventInteractorProvider,
                                                        Provider<AttendeeInteractor> attendeeInteractorProvider,
                                                        Provider<ConnectionInteractor> connectionInteractorProvider) {
        // No argument is validated. Any null stored here surfaces as a NullPointerException only
        // when get() calls that provider.
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
        this.attendeeInteractorProvider = attendeeInteractorProvider;
        this.connectionInteractorProvider = connectionInteractorProvider;
    }

    @Override
    public MemberListPresenter get() {
        // Each call resolves all three providers again and returns a new presenter. For example,
        // two get() calls yield two MemberListPresenterImpl objects, each built from whatever the
        // providers returned at that moment.
        return provideMemberListPresenter(module,
                eventInteractorProvider.get(), attendeeInteractorProvider.get(),
                connectionInteractorProvider.get());
    }

    /**
     * Overload for javax.inject.Provider arguments. All three go through Providers.asDaggerProvider so they match
     * the constructor's dagger.internal.Provider parameters.
     */
    public static ChatModule_ProvideMemberListPresenterFactory create(ChatModule module,
                                 javax.inject.Provider<EventInteractor> eventInteractorProvider,
                                 javax.inject.Provider<AttendeeInteractor> attendeeInteractorProvider,
                                 javax.inject.Provider<ConnectionInteractor> connectionInteractorProvider) {
        // The wrapping is done once, at creation. After that, get() calls the wrapped providers
        // with no further conversion.
        return new ChatModule_ProvideMemberListPresenterFactory(
                module,
                Providers.asDaggerProvider(eventInteractorProvider),
                Providers.asDaggerProvider(attendeeInteractorProvider),
                Providers.asDaggerProvider(connectionInteractorProvider));
    }

    /**
     * Static path to the module method that bypasses stored providers. The returned presenter
     * passes through Preconditions.checkNotNullFromProvides and is cast to MemberListPresenter.
     */
    public static MemberListPresenter provideMemberListPresenter(
            ChatModule instance,
            EventInteractor eventInteractor,
            AttendeeInteractor attendeeInteractor,
            ConnectionInteractor connectionInteractor) {
        // Because a null result throws here, a MemberListPresenter returned from this method is
        // never null.
        return (MemberListPresenter) Preconditions.checkNotNullFromProvides(instance.provideMemberListPresenter(
                eventInteractor, attendeeInteractor, connectionInteractor));
    }

    /**
     * Overload that stores dagger.internal.Provider arguments directly, without going through
     * Providers.asDaggerProvider.
     */
    public static ChatModule_ProvideMemberListPresenterFactory create(ChatModule module,
            Provider<EventInteractor> eventInteractorProvider,
            Provider<AttendeeInteractor> attendeeInteractorProvider,
            Provider<ConnectionInteractor> connectionInteractorProvider) {
        // Arguments keep the constructor's parameter order: event, attendee, connection.
        return new ChatModule_ProvideMemberListPresenterFactory(module, eventInteractorProvider,
                attendeeInteractorProvider, connectionInteractorProvider);
    }
}
