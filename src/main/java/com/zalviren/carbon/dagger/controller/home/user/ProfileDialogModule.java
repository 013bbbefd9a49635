package com.zalviren.carbon.dagger.controller.home.user;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogPresenter;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogPresenterImpl;

import dagger.Provides;

import javax.inject.Inject;

/**
 * Presenter of an attendee's profile dialog. The method is unscoped, so each request builds a new
 * presenter.
 */
@dagger.Module
public class ProfileDialogModule {

    @Provides
    @Inject
    ProfileDialogPresenter provideProfileDialogPresenter(EventInteractor eventInteractor) {
        return new ProfileDialogPresenterImpl(eventInteractor);
    }
}
