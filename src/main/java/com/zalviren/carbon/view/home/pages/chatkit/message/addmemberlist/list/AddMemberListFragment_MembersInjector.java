/*
 * Supplies an AddMemberListFragment with its presenterAddMemberList through one stored provider.
 * The injector comes from either create overload, and the javax.inject one first wraps its
 * provider with Providers.asDaggerProvider. injectMembers asks the provider for one presenter per
 * call and stores it with the static setter.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AddMemberListFragment_MembersInjector implements MembersInjector<AddMemberListFragment> {
    private final Provider<AddMemberListPresenter> presenterAddMemberListProvider;

    public AddMemberListFragment_MembersInjector(Provider<AddMemberListPresenter> presenterAddMemberListProvider) {
        this.presenterAddMemberListProvider = presenterAddMemberListProvider;
    }

    public static MembersInjector<AddMemberListFragment> create(Provider<AddMemberListPresenter> presenterAddMemberListProvider) {
        return new AddMemberListFragment_MembersInjector(presenterAddMemberListProvider);
    }

    public static MembersInjector<AddMemberListFragment> create(javax.inject.Provider<AddMemberListPresenter> presenterAddMemberListProvider) {
        return new AddMemberListFragment_MembersInjector(Providers.asDaggerProvider(presenterAddMemberListProvider));
    }

    @Override
    public void injectMembers(AddMemberListFragment instance) {
        injectPresenterAddMemberList(instance, presenterAddMemberListProvider.get());
    }

    /**
     * Public and static, so code that already holds a presenter can assign it without building an
     * injector.
     */
    public static void injectPresenterAddMemberList(AddMemberListFragment instance, AddMemberListPresenter presenterAddMemberList) {
        instance.presenterAddMemberList = presenterAddMemberList;
    }
}
