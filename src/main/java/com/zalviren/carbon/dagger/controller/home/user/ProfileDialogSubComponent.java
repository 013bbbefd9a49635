package com.zalviren.carbon.dagger.controller.home.user;

import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment;

import dagger.Subcomponent;

/**
 * Child of the home controller component that injects an attendee's profile dialog.
 */
@Subcomponent(modules = {ProfileDialogModule.class})
public interface ProfileDialogSubComponent {
    void inject(ProfileDialogFragment profileDialogFragment);
}
