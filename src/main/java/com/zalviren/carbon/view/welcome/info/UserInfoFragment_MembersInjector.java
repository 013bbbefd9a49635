/*
 * Injects two fields of a UserInfoFragment, its presenter and an OpenUriProvider, from two
 * Providers kept since construction. The javax.inject create overload wraps both through
 * Providers.asDaggerProvider. injectMembers fetches the presenter first and the OpenUriProvider
 * second, each passed to its own static setter that writes the matching fragment field.
 */
package com.zalviren.carbon.view.welcome.info;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UserInfoFragment_MembersInjector
		implements MembersInjector<UserInfoFragment> {
	private final Provider<UserInfoFragmentPresenter> presenterUserInfoProvider;

	/**
	 * Holds a Provider of OpenUriProvider; despite the name, openUriProvider.get() yields the
	 * OpenUriProvider itself, not another provider.
	 */
	private final Provider<OpenUriProvider> openUriProvider;

	public UserInfoFragment_MembersInjector(
			Provider<UserInfoFragmentPresenter> presenterUserInfoProvider,
			Provider<OpenUriProvider> openUriProvider) {
		this.presenterUserInfoProvider = presenterUserInfoProvider;
		this.openUriProvider = openUriProvider;
	}

	public static MembersInjector<UserInfoFragment> create(
			Provider<UserInfoFragmentPresenter> presenterUserInfoProvider,
			Provider<OpenUriProvider> openUriProvider) {
		return new UserInfoFragment_MembersInjector(presenterUserInfoProvider,
				openUriProvider);
	}

	public static MembersInjector<UserInfoFragment> create(
			javax.inject.Provider<UserInfoFragmentPresenter> presenterUserInfoProvider,
			javax.inject.Provider<OpenUriProvider> openUriProvider) {
		return new UserInfoFragment_MembersInjector(Providers.asDaggerProvider(presenterUserInfoProvider),
				Providers.asDaggerProvider(openUriProvider));
	}

	@Override
	public void injectMembers(UserInfoFragment instance) {
		injectPresenterUserInfo(instance, presenterUserInfoProvider.get());
		// If the presenter provider throws, this line is never reached and openUriProvider stays
		// unset.
		injectOpenUriProvider(instance, openUriProvider.get());
	}

	public static void injectPresenterUserInfo(UserInfoFragment instance,
			UserInfoFragmentPresenter presenterUserInfo) {
		instance.presenterUserInfo = presenterUserInfo;
	}

	public static void injectOpenUriProvider(UserInfoFragment instance,
			OpenUriProvider openUriProvider) {
		instance.openUriProvider = openUriProvider;
	}
}
