/*
 * Adapts ChatModule.provideRequestMeetingPresenter to Dagger's Provider interface. The factory
 * stores the module with providers for the Firestore and meeting interactors. get() resolves both,
 * Firestore first, and passes them to the static method, which calls the module and throws if the
 * result is null. Either create overload builds the factory, depending on which Provider type the
 * caller holds.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatModule_ProvideRequestMeetingPresenterFactory implements Provider {
    /**
     * Module whose provideRequestMeetingPresenter is called on every get(). It never changes after
     * construction.
     */
    private final ChatModule module;

    /**
     * Resolved first in get(). Its value is the module method's first argument.
     */
    private final Provider<FirestoreInteractor> firestoreInteractorProvider;

    /**
     * Resolved second. Its value is the module method's second argument.
     */
    private final Provider<MeetingInteractor> meetingInteractorProvider;

    public ChatModule_ProvideRequestMeetingPresenterFactory(ChatModule module,
                                                            Provider<FirestoreInteractor> firestoreInteractorProvider,
                                                            Provider<MeetingInteractor> meetingInteractorProvider) {
        // Assignments are unchecked. A null provider throws only once get() reaches it.
        this.module = module;
        this.firestoreInteractorProvider = firestoreInteractorProvider;
        this.meetingInteractorProvider = meetingInteractorProvider;
    }

    @Override
    public RequestMeetingPresenter get() {
        // Each call resolves both providers anew and returns a new presenter, so two calls yield
        // two distinct RequestMeetingPresenterImpl objects.
        return provideRequestMeetingPresenter(module,
                firestoreInteractorProvider.get(), meetingInteractorProvider.get());
    }

    /**
     * Overload for javax.inject.Provider arguments. Each goes through Providers.asDaggerProvider so it fits the
     * constructor's dagger.internal.Provider parameters.
     */
    public static ChatModule_ProvideRequestMeetingPresenterFactory create(ChatModule module,
                                 javax.inject.Provider<FirestoreInteractor> firestoreInteractorProvider,
                                 javax.inject.Provider<MeetingInteractor> meetingInteractorProvider) {
        return new ChatModule_ProvideRequestMeetingPresenterFactory(
                module,
                Providers.asDaggerProvider(firestoreInteractorProvider),
                Providers.asDaggerProvider(meetingInteractorProvider));
    }

    /**
     * Callers holding resolved interactors can use this method instead of the stored providers,
     * and they get the same null check.
     */
    public static RequestMeetingPresenter provideRequestMeetingPresenter(
            ChatModule instance,
            FirestoreInteractor firestoreInteractor,
            MeetingInteractor meetingInteractor) {
        // Static path into the module. The result passes through Preconditions.checkNotNullFromProvides and is cast to
        // RequestMeetingPresenter.
        return (RequestMeetingPresenter) Preconditions.checkNotNullFromProvides(
                instance.provideRequestMeetingPresenter(firestoreInteractor, meetingInteractor));
    }

    public static ChatModule_ProvideRequestMeetingPresenterFactory create(ChatModule module,
            Provider<FirestoreInteractor> firestoreInteractorProvider,
            Provider<MeetingInteractor> meetingInteractorProvider) {
        // Stores the dagger.internal.Provider arguments unchanged, in the order Firestore, then
        // meeting.
        return new ChatModule_ProvideRequestMeetingPresenterFactory(module,
                firestoreInteractorProvider, meetingInteractorProvider);
    }
}
