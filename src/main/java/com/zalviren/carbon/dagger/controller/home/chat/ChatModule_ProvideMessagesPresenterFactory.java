/*
 * Adapts ChatModule.provideMessagesPresenter, the method that builds the
 * MessageListToolbarPresenter, to Dagger's Provider interface. The factory stores the module and
 * five interactor providers: Firestore, storage, meeting, video chat and upload. Each get()
 * resolves all five in that order and hands them to the static method. That method calls the
 * module and throws if it returns null. The two create overloads differ in whether the providers
 * are first adapted from javax.inject.Provider or stored directly.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractor;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatModule_ProvideMessagesPresenterFactory implements Provider {
    /**
     * Module instance whose provideMessagesPresenter builds the presenter. It is set once in the
     * constructor and never replaced.
     */
    private final ChatModule module;

    /**
     * Resolved first in get(). Its value is the first of the five constructor arguments.
     */
    private final Provider<FirestoreInteractor> firestoreInteractorProvider;

    /**
     * Resolved second. It supplies the storage interactor used alongside Firestore.
     */
    private final Provider<FirebaseStorageInteractor> firebaseStorageInteractorProvider;

    /**
     * Resolved third. It supplies the MeetingInteractor argument.
     */
    private final Provider<MeetingInteractor> meetingInteractorProvider;

    /**
     * Resolved fourth. It supplies the VideoChatInteractor argument.
     */
    private final Provider<VideoChatInteractor> videoChatInteractorProvider;

    /**
     * Resolved last. It supplies the UploadInteractor argument.
     */
    private final Provider<UploadInteractor> uploadInteractorProvider;

    public ChatModule_ProvideMessagesPresenterFactory(ChatModule module,
                                                      Provider<FirestoreInteractor> firestoreInteractorProvider,
                                                      Provider<FirebaseStorageInteractor> firebaseStorageInteractorProvider,
                                                      Provider<MeetingInteractor> meetingInteractorProvider,
                                                      Provider<VideoChatInteractor> videoChatInteractorProvider,
                                                      Provider<UploadInteractor> uploadInteractorProvider) {
        // None of the six arguments is checked. A null provider stays unnoticed until get() calls
        // it and throws NullPointerException.
        this.module = module;
        this.firestoreInteractorProvider = firestoreInteractorProvider;
        this.firebaseStorageInteractorProvider = firebaseStorageInteractorProvider;
        this.meetingInteractorProvider = meetingInteractorProvider;
        this.videoChatInteractorProvider = videoChatInteractorProvider;
        this.uploadInteractorProvider = uploadInteractorProvider;
    }

    @Override
    public MessageListToolbarPresenter get() {
        // Arguments are evaluated left to right, so the providers run in the order Firestore,
        // storage, meeting, video chat, upload. For example, three get() calls run each provider
        // three times and yield three separate presenters.
        return provideMessagesPresenter(module,
                firestoreInteractorProvider.get(), firebaseStorageInteractorProvider.get(),
                meetingInteractorProvider.get(), videoChatInteractorProvider.get(),
                uploadInteractorProvider.get());
    }

    /**
     * Overload for javax.inject.Provider arguments. Each of the five is passed through
     * Providers.asDaggerProvider, because the fields and the constructor use dagger.internal.Provider.
     */
    public static ChatModule_ProvideMessagesPresenterFactory create(ChatModule module,
                                 javax.inject.Provider<FirestoreInteractor> firestoreInteractorProvider,
                                 javax.inject.Provider<FirebaseStorageInteractor> firebaseStorageInteractorProvider,
                                 javax.inject.Provider<MeetingInteractor> meetingInteractorProvider,
                                 javax.inject.Provider<VideoChatInteractor> videoChatInteractorProvider,
                                 javax.inject.Provider<UploadInteractor> uploadInteractorProvider) {
        // Each provider is wrapped once here, so repeated get() calls go through the same wrapper
        // objects.
        return new ChatModule_ProvideMessagesPresenterFactory(
                module,
                Providers.asDaggerProvider(firestoreInteractorProvider),
                Providers.asDaggerProvider(firebaseStorageInteractorProvider),
                Providers.asDaggerProvider(meetingInteractorProvider),
                Providers.asDaggerProvider(videoChatInteractorProvider),
                Providers.asDaggerProvider(uploadInteractorProvider));
    }

    /**
     * Static entry point taking already-resolved interactors. The module's return value passes
     * through Preconditions.checkNotNullFromProvides and is cast to MessageListToolbarPresenter.
     */
    public static MessageListToolbarPresenter provideMessagesPresenter(
            ChatModule instance,
            FirestoreInteractor firestoreInteractor,
            FirebaseStorageInteractor firebaseStorageInteractor,
            MeetingInteractor meetingInteractor,
            VideoChatInteractor videoChatInteractor,
            UploadInteractor uploadInteractor) {
        // The module's result is checked before the cast. A null therefore raises
        // NullPointerException here and never reaches code expecting a
        // MessageListToolbarPresenter.
        return (MessageListToolbarPresenter) Preconditions.checkNotNullFromProvides(instance.provideMessagesPresenter(
                firestoreInteractor, firebaseStorageInteractor, meetingInteractor, videoChatInteractor,
                uploadInteractor));
    }

    public static ChatModule_ProvideMessagesPresenterFactory create(ChatModule module,
            Provider<FirestoreInteractor> firestoreInteractorProvider,
            Provider<FirebaseStorageInteractor> firebaseStorageInteractorProvider,
            Provider<MeetingInteractor> meetingInteractorProvider,
            Provider<VideoChatInteractor> videoChatInteractorProvider,
            Provider<UploadInteractor> uploadInteractorProvider) {
        // The providers are passed on unwrapped, in the constructor's order: Firestore, storage,
        // meeting, video chat, upload.
        return new ChatModule_ProvideMessagesPresenterFactory(module, firestoreInteractorProvider,
                firebaseStorageInteractorProvider, meetingInteractorProvider, videoChatInteractorProvider,
                uploadInteractorProvider);
    }
}
