/*
 * Contract the profile dialog presenter uses to read the shown profile, hand over a fetched
 * attendee and refresh the profile info and action button.
 */
package com.zalviren.carbon.view.home.pages.events.attendee.dialog

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Profile
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentView

interface ProfileDialogView : BaseDialogFragmentView
{
    fun getProfile(): Profile?
    fun handleAttendee(attendee: Attendee?)

    fun updateActionButton(profile: Profile, attendee: Attendee?)
    fun updateProfileInfo(profile: Profile?)
}
