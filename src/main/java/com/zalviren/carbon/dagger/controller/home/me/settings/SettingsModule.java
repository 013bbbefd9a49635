/*
 * Tells the dependency graph how to build the two presenters behind the settings pages. Each
 * method lists its dependencies as parameters, which the graph supplies, and returns a newly
 * constructed implementation typed as its interface. Neither method carries a scope annotation, so
 * every request for either presenter constructs a new object. The companion factory classes call
 * these methods to do the building.
 */
package com.zalviren.carbon.dagger.controller.home.me.settings;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsPresenter;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsPresenterImpl;
import com.zalviren.carbon.view.home.pages.me.settings.legal.LegalPresenter;
import com.zalviren.carbon.view.home.pages.me.settings.legal.LegalPresenterImpl;

import dagger.Provides;

/**
 * Installed by SettingsSubComponent, so these bindings are visible only inside that subcomponent's
 * graph.
 */
@dagger.Module
public class SettingsModule {

    @Provides
    LegalPresenter provideLegalPresenter(final UserInteractor userInteractor) {
        // The legal presenter depends only on UserInteractor, so it needs none of the session or
        // sign-in services the settings presenter uses.
        return new LegalPresenterImpl(userInteractor);
    }

    @Provides
    SettingsPresenter provideSettingsPresenter(final SessionManager sessionManager,
                                               final UserInteractor userInteractor,
                                               final LinkedInAuthInteractor linkedInAuthInteractor,
                                               final SingleSignOnInteractor singleSignOnInteractor,
                                               final WebexAuthInteractor webexAuthInteractor,
                                               final EventInteractor eventInteractor,
                                               final CarbonReviewManager carbonReviewManager,
                                               final CarbonTelemetryListener telemetryListener) {
        // Arguments pass to SettingsPresenterImpl in the same order as this method's parameters.
        // Adding or reordering one means updating the constructor call and
        // SettingsModule_ProvideSettingsPresenterFactory together.
        return new SettingsPresenterImpl(
                sessionManager, userInteractor, linkedInAuthInteractor, singleSignOnInteractor, webexAuthInteractor, eventInteractor, carbonReviewManager, telemetryListener);
    }
}
