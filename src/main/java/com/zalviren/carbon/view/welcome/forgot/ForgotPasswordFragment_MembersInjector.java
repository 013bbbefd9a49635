/*
 * Supplies a ForgotPasswordFragment with its presenter. The single stored Provider comes straight
 * from the first create overload or through Providers.asDaggerProvider in the javax.inject
 * overload; injectMembers asks it for a value on every call and hands that value to the static
 * setter, which assigns presenterForgotPassword directly and so needs that field to be reachable
 * from this package.
 */
package com.zalviren.carbon.view.welcome.forgot;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ForgotPasswordFragment_MembersInjector
		implements MembersInjector<ForgotPasswordFragment> {
	private final Provider<ForgotPasswordFragmentPresenter> presenterForgotPasswordProvider;

	public ForgotPasswordFragment_MembersInjector(
			Provider<ForgotPasswordFragmentPresenter> presenterForgotPasswordProvider) {
		this.presenterForgotPasswordProvider = presenterForgotPasswordProvider;
	}

	public static MembersInjector<ForgotPasswordFragment> create(
			Provider<ForgotPasswordFragmentPresenter> presenterForgotPasswordProvider) {
		return new ForgotPasswordFragment_MembersInjector(presenterForgotPasswordProvider);
	}

	public static MembersInjector<ForgotPasswordFragment> create(
			javax.inject.Provider<ForgotPasswordFragmentPresenter> presenterForgotPasswordProvider) {
		return new ForgotPasswordFragment_MembersInjector(
				Providers.asDaggerProvider(presenterForgotPasswordProvider));
	}

	@Override
	public void injectMembers(ForgotPasswordFragment instance) {
		// Calling injectMembers again on the same fragment overwrites the field with a newly
		// fetched value.
		injectPresenterForgotPassword(instance, presenterForgotPasswordProvider.get());
	}

	public static void injectPresenterForgotPassword(ForgotPasswordFragment instance,
			ForgotPasswordFragmentPresenter presenterForgotPassword) {
		instance.presenterForgotPassword = presenterForgotPassword;
	}
}
