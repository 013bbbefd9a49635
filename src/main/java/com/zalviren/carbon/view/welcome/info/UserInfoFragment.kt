/*
 * Shows one profile form that serves two purposes: signing up (formMode 1) or updating an existing
 * profile (any other value). The presenter calls initView with a profile and optional terms
 * details. The fragment then fills the fields, builds the clickable terms texts in sign-up mode
 * and wires the next button, name watchers, location picker and avatar sheet. Name edits and terms
 * checkboxes run validateButton, which enables the button and also gates executeAction on click.
 * executeAction turns the fields, photoUrl and the stored place into a Profile for the presenter,
 * while willSaveVariables carries formMode and providerInfo across state restoration.
 */
package com.zalviren.carbon.view.welcome.info

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.dagger.controller.welcome.DaggerWelcomeControllerComponent
import com.zalviren.carbon.dagger.controller.welcome.WelcomeControllerModule
import com.zalviren.carbon.databinding.FragmentUserInfoBinding
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.ProviderInfo
import com.zalviren.carbon.model.entity.TosDetail
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper
import com.zalviren.carbon.view.splash.SplashScreenActivity
import com.bumptech.glide.request.RequestOptions
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.drarerex.frame.extension.gone
import com.drarerex.frame.extension.visible
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.builder.BottomSheetBuilder
import com.drarerex.frame.provider.helper.FrameLinkMovementMethod
import com.drarerex.frame.provider.helper.PlacesHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.dialog.FrameProgressDialog
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.intercom.android.sdk.utilities.SimpleTextWatcher
import javax.inject.Inject

/**
 * Acts as the view of UserInfoFragmentPresenter: the injected presenterUserInfo is handed to the
 * base class through initPresenter, and later calls use the inherited presenter.
 */
class UserInfoFragment : BaseToolbarFragment<FragmentUserInfoBinding, UserInfoFragmentView, UserInfoFragmentPresenter>(), UserInfoFragmentView {

    @Inject
    internal lateinit var openUriProvider: OpenUriProvider

    @Inject
    internal lateinit var presenterUserInfo: UserInfoFragmentPresenter

    /**
     * Holds the last URL given to setPhotoUrl, which executeAction sends as the profile picture.
     */
    private var photoUrl: String? = null
    /**
     * Set together with locationAddress, either from the loaded profile or from a picked place
     * with a non-empty address, so the id and text stay paired.
     */
    private var locationId: String? = null
    private var locationAddress: String? = null
    /**
     * Used only in sign-up mode, where executeAction passes it to continueSignUp.
     */
    private var providerInfo: ProviderInfo? = null
    // 1 = sign-up form (terms must be accepted), anything else = profile update
    private var formMode: Int? = null
    /**
     * Holds at most one dialog, because showUploadingDialog dismisses the current one before
     * creating another.
     */
    private var uploadingDialog: FrameProgressDialog? = null

    override fun initBaseView() = this

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean) =
            FragmentUserInfoBinding.inflate(inflater, container, attachToParent)
    //region Base Setup
    override fun initPresenter() = presenterUserInfo
    override fun initToolbarTitle() = ""
    /**
     * Sets the navigation button's accessibility description as a side effect, then returns the
     * arrow icon resource.
     */
    override fun initNavigationIconRes() = toolbar.setNavigationContentDescription(R.string.accessibility_back).let{ R.drawable.ic_arrow_back }

    /**
     * Builds the welcome component on top of the app-wide component and fills the lateinit fields;
     * reading presenterUserInfo before this runs would throw UninitializedPropertyAccessException.
     */
    override fun initDagger() = DaggerWelcomeControllerComponent.builder()
            .appComponent(CarbonApp.getInstance().appComponent)
            .welcomeControllerModule(WelcomeControllerModule())
            .build()
            .inject(this)

    override fun initMultiStateLayout(): MultiStateFrameLayout = viewBinding.multiStateFrameLayoutUserInfo
    //endregion

    //region Click Listeners, TextWatchers and etc
    private fun executeAction() {
        // Read into locals because inside apply the bare names title and company would resolve to
        // the Profile's own properties.
        val title = viewBinding.textInputTitle.text.toString()
        val company = viewBinding.textInputCompany.text.toString()
        val profile = Profile().apply {
            firstName = viewBinding.textInputFirstName.text.toString()
            lastName = viewBinding.textInputLastName.text.toString()
            bio = viewBinding.textInputBio.text.toString()
            this.title = title
            this.company = company
            pictureUrl = photoUrl
            placeId = locationId
            placeAddress = locationAddress
        }
        // Any value but 1, null included, sends an update; in sign-up mode with no providerInfo
        // neither presenter call is made.
        if (formMode != 1) presenter.update(profile) else providerInfo?.let { presenter.continueSignUp(profile, it) }
    }

    /**
     * Returns null and changes nothing for a null profile. Null fields become empty text, and the
     * picture goes through setPhotoUrl so photoUrl and the avatar stay in step.
     */
    private fun fillUserInfo(profile: Profile?) = profile?.apply {
        with (profile) {
            // Replaces any earlier location with the profile's values, even when they are null.
            locationId = placeId
            locationAddress = viewBinding.textInputLocation.let { placeAddress }
            viewBinding.textInputFirstName.setText(firstName ?: "")
            viewBinding.textInputLastName.setText(lastName ?: "")
            viewBinding.textInputTitle.setText(title ?: "")
            viewBinding.textInputCompany.setText(company ?: "")
            viewBinding.textInputBio.setText(bio ?: "")
            viewBinding.textInputLocation.setText(locationAddress ?: "")
            setPhotoUrl(pictureUrl)
        }
    }

    /**
     * Only the two name fields are watched, as they are the only text validateButton checks;
     * location is set by picking, not typing.
     */
    private fun initInputFields() {
        viewBinding.textInputFirstName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                validateButton()
            }
        })
        viewBinding.textInputLastName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                validateButton()
            }
        })
        viewBinding.textInputLocation.setOnClickListener { pickLocation() }
    }

    /**
     * Enabling the box matters, because validateButton only demands a check on enabled boxes; a
     * box never passed through here cannot block the button.
     */
    private fun initTermsAndConditions(checkBox: CheckBox, textView: TextView, acceptanceText: String, termsOfService: String, privacyPolicy: String) {
        setTermsTextPartialClickable(textView, acceptanceText, termsOfService, privacyPolicy)
        checkBox.isEnabled = true
        checkBox.setOnCheckedChangeListener { _, _ -> validateButton() }
    }

    /**
     * Opens the full-screen place autocomplete, limited to cities and asking for id, name and
     * address; the pick comes back through onActivityResult.
     */
    private fun pickLocation() {
        KeyboardUtils.hideSoftKeyboard(activity)
        // Shadows the property with a non-null cast, which throws when the fragment is not
        // attached to an activity.
        val activity = activity as FragmentActivity
        @Suppress("DEPRECATION") val builder = Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN,
                listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS))
                .setTypeFilter(TypeFilter.CITIES)
        PlacesHelper.openPlacesActivity(activity, builder)
    }

    /**
     * Link span that hides the keyboard before opening its URL through openUriProvider.
     */
    private inner class TermsClickableSpan(private val clickUrl: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            KeyboardUtils.hideSoftKeyboard(activity)
            openUriProvider.openUrl(clickUrl)
        }

        /**
         * Draws every span in the link colour with an underline, whatever the default paint gave.
         */
        override fun updateDrawState(textPaint: TextPaint) {
            super.updateDrawState(textPaint)
            textPaint.color = textPaint.linkColor
            textPaint.isUnderlineText = true
        }
    }
    //endregion

    //region Form
    private fun setTermsTextPartialClickable(textView: TextView, acceptanceText: String, termsOfService: String, privacyPolicy: String) {
        val builder = SpannableStringBuilder(acceptanceText)
        setSpan(builder, ResourceHelper.getStringById(R.string.terms_of_service), termsOfService)
        setSpan(builder, ResourceHelper.getStringById(R.string.privacy_policy), privacyPolicy)
        // The movement method lets the spans receive taps, and the transparent highlight stops a
        // coloured flash when a link is pressed.
        textView.movementMethod = FrameLinkMovementMethod.getInstance()
        textView.setText(builder, TextView.BufferType.SPANNABLE)
        textView.setHighlightColor(ResourceHelper.getColorIntById(android.R.color.transparent))
    }

    /**
     * Returns the match start, or -1 when absent. Example: term "Privacy" in "Read Privacy" gives
     * from 5, and the span covers indices 5 to 12, exclusive at the end.
     */
    private fun setSpan(builder: SpannableStringBuilder, term: String, url: String): Int {
        val text = builder.toString()
        val from = text.indexOf(term)
        if (from > -1) {
            builder.setSpan(TermsClickableSpan(url), from,
                    (from + term.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return from
    }

    /**
     * Same linking as setSpan, but the search starts at index from, so a label before that point
     * is skipped.
     */
    private fun setSpanFrom(builder: SpannableStringBuilder, term: String, from: Int, url: String) {
        val text = builder.toString()
        val fromIndex = text.indexOf(term, from)
        if (fromIndex > -1) {
            builder.setSpan(TermsClickableSpan(url), fromIndex,
                    (fromIndex + term.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    //endregion

    private fun showImageDialog() {
        // The first three items route to the presenter's photo sources; the cancel item is added
        // in red without its own setActionOnClick call.
        dialogManager.showBottomSheetDialog(BottomSheetBuilder()
                .setActionItemTextResId(R.string.info_take_profile_photo)
                .setActionOnClick { presenter.takePhoto() }
                .addActionItem()
                .setActionItemTextResId(R.string.info_choose_from_library)
                .setActionOnClick { presenter.chooseFromLibrary() }
                .addActionItem()
                .setActionItemTextResId(R.string.info_retrieve_from_linkedin)
                .setActionOnClick { presenter.retrieveFromLinkedIn() }
                .addActionItem()
                .setActionItemTextResId(R.string.cancel)
                .setActionItemTextColorResId(android.R.color.holo_red_light)
                .addActionItem())
    }

    /**
     * Writes the result onto btnNext and returns it, so one call both refreshes the button and
     * answers the click handler.
     */
    private fun validateButton(): Boolean {
        val firstName = viewBinding.textInputFirstName.text.toString()
        val lastName = viewBinding.textInputLastName.text.toString()
        val enabled = if (formMode != 1) {
            isValid(firstName) && isValid(lastName)
        } else {
            // every enabled terms checkbox has to be checked
            val termsAccepted = !((viewBinding.checkboxTermsBrandedApp.isEnabled
                    && !viewBinding.checkboxTermsBrandedApp.isChecked)
                    || (viewBinding.checkboxTermsWebexEvents.isEnabled
                    && !viewBinding.checkboxTermsWebexEvents.isChecked))
            // Example: branded box never enabled and the other box checked gives termsAccepted
            // true, so the names alone decide.
            isValid(firstName) && isValid(lastName) && termsAccepted
        }
        viewBinding.btnNext.isEnabled = enabled
        return enabled
    }

    private fun isValid(string: String) = TextUtilsFrame.isNotEmptyTrimmed(string)

    //region Overridden Methods
    override fun dismissUploadingDialog() {
        // Clears the field after dismissing, so a second call finds null and does nothing.
        uploadingDialog?.let {
            it.dismiss()
            uploadingDialog = null
        }
    }

    @Suppress("DEPRECATION")
    override fun initView(profile: Profile?, webexEventsTosDetail: TosDetail?, brandedAppTosDetail: TosDetail?) {
        fillUserInfo(profile)
        val buttonName: String
        // Update mode hides all terms and validates once, so prefilled names enable the button
        // straight away.
        if (formMode != 1) {
            viewBinding.linearTosContainer.gone()
            validateButton()
            buttonName = ResourceHelper.getStringById(R.string.update)
        } else {
            // URLs missing from the detail fall back to the bundled resource strings.
            val termsOfService = webexEventsTosDetail?.termsOfServiceUrl
                    ?: ResourceHelper.getStringById(R.string.terms_of_service_url)
            val privacyPolicy = webexEventsTosDetail?.privacyPolicyUrl
                    ?: ResourceHelper.getStringById(R.string.privacy_policy_url)
            initTermsAndConditions(
                    viewBinding.checkboxTermsWebexEvents,
                    viewBinding.textTermsWebexEvents,
                    ResourceHelper.getStringById(R.string.terms_privacy_acceptance_text, ResourceHelper.getStringById(R.string.name_webex_events)),
                    termsOfService,
                    privacyPolicy
            )
            // The branded block appears only in white-label builds whose detail flags custom
            // terms; otherwise it is hidden and its checkbox stays as it was.
            if (CarbonAppInfoHelper.isWhiteLabel() && brandedAppTosDetail?.hasCustomPrivacyTerms == true) {
                val brandName =
                        brandedAppTosDetail.entityName ?: ResourceHelper.getStringById(R.string.custom_privacy_app_name)
                val brandedTermsOfService = brandedAppTosDetail.termsOfServiceUrl
                        ?: ResourceHelper.getStringById(R.string.terms_of_service_url_custom)
                val brandedPrivacyPolicy = brandedAppTosDetail.privacyPolicyUrl
                        ?: ResourceHelper.getStringById(R.string.privacy_policy_url_custom)
                val extraTextString = brandedAppTosDetail.additionalText
                        ?: ResourceHelper.getStringById(R.string.terms_custom_last)
                // Picks the wording from which URLs are non-empty. Example: terms URL set and
                // privacy URL empty gives the terms-only text; both empty gives "" and hides the
                // block.
                val acceptanceString = when {
                    TextUtilsFrame.isNotEmpty(brandedTermsOfService)
                            && TextUtilsFrame.isNotEmpty(brandedPrivacyPolicy)
                    -> ResourceHelper.getStringById(R.string.terms_privacy_acceptance_text, brandName)
                    TextUtilsFrame.isNotEmpty(brandedTermsOfService)
                    -> ResourceHelper.getStringById(R.string.terms_acceptance_text, brandName)
                    TextUtilsFrame.isNotEmpty(brandedPrivacyPolicy)
                    -> ResourceHelper.getStringById(R.string.privacy_acceptance_text, brandName)
                    else
                    -> ""
                }
                if (TextUtilsFrame.isNotEmpty(acceptanceString)) {
                    // Both URLs are passed anyway; a label absent from the chosen wording simply
                    // gets no span.
                    initTermsAndConditions(viewBinding.checkboxTermsBrandedApp,
                            viewBinding.textTermsBrandedApp,
                            acceptanceString, brandedTermsOfService, brandedPrivacyPolicy)
                    viewBinding.textAdditionalBrandedApp.text = extraTextString
                    viewBinding.linearTosContainerBrandedApp.visible()
                } else viewBinding.linearTosContainerBrandedApp.gone()
            } else viewBinding.linearTosContainerBrandedApp.gone()
            viewBinding.linearTosContainer.visible()
            buttonName = ResourceHelper.getStringById(R.string.welcome_continue)
        }
        viewBinding.btnNext.let {
            it.text = buttonName
            // Re-validates on every click, so a stale enabled state cannot submit invalid input;
            // failure shows a snackbar instead.
            it.setOnClickListener {
                if (validateButton()) executeAction() else
                    dialogManager.showSnackbar(ResourceHelper.getStringById(R.string.info_next_error))
            }
        }
        // Watchers are added after fillUserInfo, so filling the fields does not trigger them.
        initInputFields()
        viewBinding.imageAvatar.setOnClickListener { showImageDialog() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        KeyboardUtils.hideSoftKeyboard(activity)
        // Place results are handled here; every other request is forwarded to the presenter.
        if (PlacesHelper.isPlaceAutoCompleteResult(requestCode)) {
            // A cancelled pick, missing data or empty address leaves the previous location and
            // text untouched.
            val place = if (data != null) PlacesHelper.getPlace(requestCode, resultCode, data) else null
            if (place != null) {
                val address = place.address
                if (TextUtilsFrame.isNotEmpty(address)) {
                    locationId = place.id
                    locationAddress = address
                    viewBinding.textInputLocation.setText(address)
                }
            }
        } else presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // Hides the keyboard before the base class tears the view down.
        KeyboardUtils.hideSoftKeyboard(activity)
        super.onDestroyView()
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    /**
     * Stores the value even when empty, but only a non-empty URL replaces the avatar, shown
     * circle-cropped with a placeholder while loading.
     */
    override fun setPhotoUrl(photoUrl: String?) {
        this.photoUrl = photoUrl
        if (TextUtilsFrame.isNotEmpty(photoUrl))
            GlideProvider.loadUrl(requireContext(), photoUrl, viewBinding.imageAvatar,
                RequestOptions.circleCropTransform(),
                RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar)
            )
    }

    override fun showUploadingDialog(message: String?) {
        // Switches the layout to content first, then replaces any open dialog; the message is set
        // only when non-empty.
        onContentState()
        dismissUploadingDialog()
        uploadingDialog = dialogManager.createProgressDialog(baseActivity)
        if (TextUtilsFrame.isNotEmpty(message)) uploadingDialog?.setMessage(message)
        uploadingDialog?.show()
    }

    /**
     * Keeps the form options across state restoration. The provider info is kept by its texts; a
     * Google account is not among them, so a Google sign-up's provider info is not restored.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        // Each holder pairs a saved value with a setter that casts it back on restore.
        val variables = super.willSaveVariables()
        variables.add(VariableHolder(formMode, object : OnAsyncSetter<Any?>() {
            override fun onObjectResult(input: Any?) {
                formMode = input as Int?
            }
        }))
        // Saved as [providerType, commonProviderInfo, providerUid], with only the uid nullable;
        // nothing is saved when commonProviderInfo is null.
        variables.add(VariableHolder(providerInfo?.run { commonProviderInfo?.let { arrayOf(providerType, it, providerUid) } },
                object : OnAsyncSetter<Any?>() {
            override fun onObjectResult(input: Any?) {
                (input as Array<*>?)?.let { providerInfo = ProviderInfo(it[0] as String, it[1] as String, it[2] as String?) }
            }
        }))
        return variables
    }

    override fun goBack() = onNavigationClick()
    /**
     * Starts the splash screen with the task cleared, so the welcome screens do not stay on the
     * back stack.
     */
    override fun goToSplash() = SplashScreenActivity.Builder().clearTask(true).start(context)
    //endregion

    class Builder : BaseFragment.CoreBuilder<Builder, UserInfoFragment>() {

        private var providerInfo: ProviderInfo? = null
        private var formMode: Int? = null

        fun providerInfo(providerInfo: ProviderInfo) = apply { this.providerInfo = providerInfo }
        fun formMode(formMode: Int) = apply { this.formMode = formMode }

        override fun initClass() = UserInfoFragment::class.java

        // Fields are copied onto the built instance, which willSaveVariables then keeps across
        // restoration.
        override fun build() = super.build().also {
            it.providerInfo = providerInfo
            it.formMode = formMode
        }
    }
}
