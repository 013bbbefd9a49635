/*
 * Gives a WelcomeActivity its WelcomePresenter: the injector stores one Provider, passed in or
 * adapted from a javax.inject Provider by the second create overload, and injectMembers fetches a
 * value from it on each call and writes it into presenterWelcome through the static setter.
 */
package com.zalviren.carbon.view.welcome;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WelcomeActivity_MembersInjector
		implements MembersInjector<WelcomeActivity> {
	private final Provider<WelcomePresenter> presenterWelcomeProvider;

	public WelcomeActivity_MembersInjector(
			Provider<WelcomePresenter> presenterWelcomeProvider) {
		this.presenterWelcomeProvider = presenterWelcomeProvider;
	}

	public static MembersInjector<WelcomeActivity> create(
			Provider<WelcomePresenter> presenterWelcomeProvider) {
		return new WelcomeActivity_MembersInjector(presenterWelcomeProvider);
	}

	public static MembersInjector<WelcomeActivity> create(
			javax.inject.Provider<WelcomePresenter> presenterWelcomeProvider) {
		return new WelcomeActivity_MembersInjector(Providers.asDaggerProvider(presenterWelcomeProvider));
	}

	@Override
	public void injectMembers(WelcomeActivity instance) {
		// An exception from get leaves the field unset.
		injectPresenterWelcome(instance, presenterWelcomeProvider.get());
	}

	public static void injectPresenterWelcome(WelcomeActivity instance,
			WelcomePresenter presenterWelcome) {
		instance.presenterWelcome = presenterWelcome;
	}
}
