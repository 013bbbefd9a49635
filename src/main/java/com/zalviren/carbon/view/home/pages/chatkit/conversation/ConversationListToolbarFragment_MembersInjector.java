/*
 * Sets the presenterConversationList field of a ConversationListToolbarFragment from a single
 * provider. The injector is built through one of the two create overloads, the second of which
 * wraps a javax.inject provider in Dagger's own provider type. injectMembers then pulls one
 * presenter from the provider and hands it to the static setter.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConversationListToolbarFragment_MembersInjector implements MembersInjector<ConversationListToolbarFragment> {
    private final Provider<ConversationListToolbarPresenter> presenterConversationListProvider;

    public ConversationListToolbarFragment_MembersInjector(Provider<ConversationListToolbarPresenter> presenterConversationListProvider) {
        this.presenterConversationListProvider = presenterConversationListProvider;
    }

    public static MembersInjector<ConversationListToolbarFragment> create(Provider<ConversationListToolbarPresenter> presenterConversationListProvider) {
        return new ConversationListToolbarFragment_MembersInjector(presenterConversationListProvider);
    }

    public static MembersInjector<ConversationListToolbarFragment> create(javax.inject.Provider<ConversationListToolbarPresenter> presenterConversationListProvider) {
        return new ConversationListToolbarFragment_MembersInjector(Providers.asDaggerProvider(presenterConversationListProvider));
    }

    /**
     * Calls get() once per invocation, so each fragment receives whatever instance the provider
     * supplies at that moment.
     */
    @Override
    public void injectMembers(ConversationListToolbarFragment instance) {
        injectPresenterConversationList(instance, presenterConversationListProvider.get());
    }

    public static void injectPresenterConversationList(ConversationListToolbarFragment instance, ConversationListToolbarPresenter presenterConversationList) {
        instance.presenterConversationList = presenterConversationList;
    }
}
