/*
 * Shows one person's profile in a dialog: avatar, name, optional details, attendee groups and one
 * action button whose label depends on the connection with that person. The Builder hands over the
 * profile, the ids and the click listener. onViewCreated then draws either the given profile or
 * one looked up by id, and when both the attendee and event ids are set it asks the presenter for
 * the attendee instead; handleAttendee draws an attendee passed to the view. A null profile or
 * attendee dismisses the dialog. Dependencies come from a lazily created Dagger subcomponent
 * injected in initDagger, and only the three ids are registered as saved variables.
 */
package com.zalviren.carbon.view.home.pages.events.attendee.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.user.ProfileDialogModule
import com.zalviren.carbon.dagger.controller.home.user.ProfileDialogSubComponent
import com.zalviren.carbon.databinding.FragmentDialogProfileBinding
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.helper.ProfileHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.group.GroupAdapter
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.realm.Realm
import javax.inject.Inject

class ProfileDialogFragment : BaseDialogFragment<FragmentDialogProfileBinding, ProfileDialogView, ProfileDialogPresenter>(), ProfileDialogView {
    private var profile : Profile? = null
    /**
     * -1 marks an id as unset; fillProfileInfo treats any value up to 0 as unset.
     */
    private var profileId: Long = -1
    private var attendeeId: Long = -1
    private var eventId: Long = -1

    /**
     * Set only through the Builder and may be null, in which case the action button just dismisses
     * the dialog.
     */
    private var itemClickListener: BaseRecyclerAdapter.ItemClickListener<Profile>? = null

    @Inject internal lateinit var presenterProfileDialog: ProfileDialogPresenter

    @Inject internal lateinit var telemetry: CarbonTelemetryListener
    private var profileDialogSubComponent: ProfileDialogSubComponent? = null

    private fun fillProfileInfo(profile: Profile?) {
        // At this point a null profile has already been logged and the dialog dismissed.
        if (isProfileNotValid(profile)) return

        telemetry.trackProfileView(profile)

        // With a known attendee and event the full attendee is fetched first
        if (attendeeId > 0 && eventId > 0) {
            (presenter as ProfileDialogPresenter).fetchAttendee(eventId, attendeeId)
        } else {
            updateProfileInfo(profile)
        }
    }

    /**
     * Creates the subcomponent on first use and reuses it afterwards; the assertion below holds
     * because the branch assigns the field just before it.
     */
    private fun getProfileDialogSubComponent(): ProfileDialogSubComponent {
        if (profileDialogSubComponent == null) {
            profileDialogSubComponent = HomeActivity.getHomeControllerComponent()
                    .createProfileDialogSubComponent(ProfileDialogModule())
        }
        return profileDialogSubComponent!!
    }

    @Synchronized
    private fun handleImageClose() {
        (viewBinding as FragmentDialogProfileBinding).imageClose.run {
            // The close button is only shown when an accessibility service is running
            if (AccessibilityHelper.isAccessibilityServiceEnabled()) {
                setOnClickListener { dismiss() }
                ViewUtils.setNewVisibility(this, true)
            } else ViewUtils.setNewVisibility(this, false)
        }
    }

    private fun isProfileNotValid(profile: Profile?): Boolean {
        // Locks the fragment itself, the same monitor that the @Synchronized methods in this class
        // use.
        synchronized(this) {
            if (profile == null) {
                Logger.e(TAG,
                        "updateProfileInfo: ", NullPointerException("Profile is null"))
                dismiss()
                return true
            }
        }
        return false
    }

    override fun getProfile(): Profile ?  = profile

    @Synchronized
    override fun handleAttendee(attendee: Attendee?) {
        Logger.d(TAG, "handleAttendee: called with $attendee")

        // With no attendee there is nothing to show, so the dialog closes without touching the
        // views.
        if (attendee == null) {
            dismiss()
            return
        }

        (viewBinding as FragmentDialogProfileBinding).run {
            // Hidden first so that groups from an earlier attendee don't stay visible when this
            // one has none; it is shown again only after the new list is set.
            recyclerGroupList.visibility = View.GONE

            val profile: Profile = attendee.getProfile()

            // Drawing the profile also stores it as the dialog's current profile and refreshes the
            // action button.
            updateProfileInfo(profile)

            val groups = attendee.getGroups()

            if (ListUtils.isListNotEmpty(groups)) {
                val adapter = GroupAdapter(
                        true,
                        ResourceHelper.getDimensionPixelSizeById(R.dimen.text_size_medium),
                )

                // The groups run in one horizontal row.
                val layoutManager = LinearLayoutManager(
                        baseActivity, LinearLayoutManager.HORIZONTAL, false)
                recyclerGroupList.layoutManager = layoutManager
                recyclerGroupList.adapter = adapter

                // The groups are copied into a fresh ArrayList before being handed to the adapter.
                adapter.swapItems(ArrayList(groups))

                recyclerGroupList.visibility = View.VISIBLE
            }
        }
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentDialogProfileBinding = FragmentDialogProfileBinding.inflate(inflater, container, attachToParent)

    override fun initBaseView(): ProfileDialogView = this

    /**
     * initPresenter returns the injected lateinit presenter, so reading it before this injection
     * would throw.
     */
    override fun initDagger() {
        super.initDagger()
        getProfileDialogSubComponent().inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout = (viewBinding as FragmentDialogProfileBinding).msflProfileDialog

    override fun initPresenter(): ProfileDialogPresenter = presenterProfileDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A profile given through the Builder is drawn directly. Otherwise it is looked up by
        // profileId, for example when only the saved ids are set, and a null result dismisses the
        // dialog.
        profile?.run(::fillProfileInfo) ?: fillProfileInfo(ProfileHelper.getProfile(profileId))

        handleImageClose()

        (viewBinding as FragmentDialogProfileBinding).buttonProfileAction.setOnClickListener(attendeeActionClickListener)
    }

    override fun updateActionButton(attendeeProfile: Profile, attendee: Attendee?) {
        // use closes the Realm instance once the button state is decided, so the connection object
        // must not be kept past this block.
        Realm.getDefaultInstance().use {
            var isFriend = false
            var isPending = false
            var isSourceMyself = false

            // Without a stored connection all three flags stay false, which leads to the Add label
            // unless an earlier case applies.
            val connection = ConnectionHelper.getConnectionByProfile(it, attendeeProfile)
            if (connection != null) {
                with(connection) {
                    isFriend = this.isFriend
                    isPending = this.isPending
                    isSourceMyself = this.isSourceMyself
                }
            }

            if (connection != null) {
                isFriend = connection.isFriend
                isPending = connection.isPending
                isSourceMyself = connection.isSourceMyself
            }

            (viewBinding as FragmentDialogProfileBinding).buttonProfileAction.run {
                // Friends and unknown profiles get no button. Otherwise the first matching case
                // picks the label: own profile, then a still-pending request sent by this user,
                // then an inactive attendee. Example: not a friend, a pending request started by
                // the other side and a null attendee give Add, because a null attendee does not
                // equal false.
                if (!isFriend && !attendeeProfile.isUnknown) {
                    setText(
                            when {
                                attendeeProfile.isMyself -> {
                                    R.string.edit_profile
                                }
                                isPending && isSourceMyself -> {
                                    R.string.sent
                                }
                                attendee?.isActive == false -> {
                                    R.string.contact
                                }
                                else -> {
                                    R.string.add
                                }
                            },
                    )
                    visibility = View.VISIBLE
                } else visibility = View.GONE
            }
        }

    }

    override fun updateProfileInfo(profile: Profile?) {
        // Checked again because handleAttendee also calls this method directly.
        if (isProfileNotValid(profile)) return

        profile?.run {
            // Kept in the field so that getProfile and the action button's click both report the
            // profile now on screen.
            this@ProfileDialogFragment.profile = profile

            GlideProvider.loadUrl(
                    baseActivity, pictureUrl, (viewBinding as FragmentDialogProfileBinding).imageAvatar,
                    *arrayOf(RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar),
                            RequestOptions.circleCropTransform()))

            (viewBinding as FragmentDialogProfileBinding).textFullName.text = fullName

            TextUtilsFrame.setTextByVisibility(title, (viewBinding as FragmentDialogProfileBinding).textTitle)
            TextUtilsFrame.setTextByVisibility(company, (viewBinding as FragmentDialogProfileBinding).textCompany)
            TextUtilsFrame.setTextByVisibility(placeAddress, (viewBinding as FragmentDialogProfileBinding).textPlace)
            TextUtilsFrame.setTextByVisibility(bio, (viewBinding as FragmentDialogProfileBinding).textBio)

            // attendeeId may still be -1 here when the dialog was built without one; the lookup
            // result, possibly null, only affects the Contact case.
            updateActionButton(
                    profile,
                    AttendeeHelper.getAttendee(attendeeId),
            )
        }
    }

    private val attendeeActionClickListener = View.OnClickListener {
        Logger.d(TAG, "onAttendeeActionClick() called")
        // The dialog is dismissed before the listener runs, and an exception thrown by the
        // listener is logged and not rethrown. The profile passed may be null if none was drawn.
        dismiss()
        try {
            itemClickListener?.onItemClicked(profile)
        } catch (e: Exception) {
            Logger.e(TAG, "onAttendeeActionClick: ", e)
        }
    }

    override fun willSaveVariables(): List<VariableHolder> {
        // Each holder pairs an id's current value with a setter that writes it back; profile and
        // itemClickListener are not registered.
        return super.willSaveVariables().apply {
            addVariable(profileId) { field: Long -> profileId = field }
            addVariable(attendeeId) { field: Long -> attendeeId = field }
            addVariable(eventId) { field: Long -> eventId = field }
        }
    }

    class Builder : BaseDialogFragment.CoreBuilder<Builder, ProfileDialogFragment>() {
        private var profile : Profile? = null
        private var itemClickListener: BaseRecyclerAdapter.ItemClickListener<Profile>? = null
        private var attendeeId: Long = -1
        private var eventId: Long = -1

        fun attendeeId(attendeeId: Long): Builder {
            this.attendeeId = attendeeId
            return this
        }

        fun eventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        override fun initClass(): Class<ProfileDialogFragment> = ProfileDialogFragment::class.java

        fun profile(profile: Profile?): Builder {
            this.profile = profile
            return this
        }

        fun itemClickListener(itemClickListener: BaseRecyclerAdapter.ItemClickListener<Profile>?): Builder {
            this.itemClickListener = itemClickListener
            return this
        }

        /**
         * Copies the builder's settings onto the fragment created by the base builder.
         */
        override fun build(): ProfileDialogFragment {
            val dialogFragment = super.build()
            dialogFragment.profile = profile
            // profileId is derived from the profile, or -1 without one, so that a null profile
            // field later falls back to a lookup by this id.
            dialogFragment.profileId = profile?.id ?: -1
            dialogFragment.itemClickListener = itemClickListener
            dialogFragment.attendeeId = attendeeId
            dialogFragment.eventId = eventId

            return dialogFragment
        }

        override fun show(fragmentManager: FragmentManager,
                          tag: String): ProfileDialogFragment {
            // Unknown profiles are built but never shown
            if (profile?.isUnknown == true) return build()
            return super.show(fragmentManager, tag)
        }
    }
}
