/*
 * Sets the presenterMessageList field of a MessageListToolbarFragment from one provider. Either
 * create overload yields the injector, and the javax.inject variant first adapts its argument with
 * Providers.asDaggerProvider. injectMembers then fetches a presenter and passes it to the static
 * setter.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessageListToolbarFragment_MembersInjector implements MembersInjector<MessageListToolbarFragment> {
    private final Provider<MessageListToolbarPresenter> presenterMessageListProvider;

    public MessageListToolbarFragment_MembersInjector(Provider<MessageListToolbarPresenter> presenterMessageListProvider) {
        this.presenterMessageListProvider = presenterMessageListProvider;
    }

    public static MembersInjector<MessageListToolbarFragment> create(Provider<MessageListToolbarPresenter> presenterMessageListProvider) {
        return new MessageListToolbarFragment_MembersInjector(presenterMessageListProvider);
    }

    public static MembersInjector<MessageListToolbarFragment> create(javax.inject.Provider<MessageListToolbarPresenter> presenterMessageListProvider) {
        return new MessageListToolbarFragment_MembersInjector(Providers.asDaggerProvider(presenterMessageListProvider));
    }

    @Override
    public void injectMembers(MessageListToolbarFragment instance) {
        injectPresenterMessageList(instance, presenterMessageListProvider.get());
    }

    /**
     * Writes the field directly, so presenterMessageList must be accessible from this package; a
     * second call replaces the earlier presenter.
     */
    public static void injectPresenterMessageList(MessageListToolbarFragment instance, MessageListToolbarPresenter presenterMessageList) {
        instance.presenterMessageList = presenterMessageList;
    }
}
