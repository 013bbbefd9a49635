/*
 * Shows the player's caption and text-to-speech settings as a toolbar fragment. The Builder stores
 * row visibility flags, initial switch states and an optional VOD or Amazon player subcomponent in
 * the fragment. initDagger then injects the presenter from the VOD subcomponent when it is
 * present, and otherwise from an Amazon subcomponent. After the view is created, the rows are
 * filled, switch toggles go to the presenter as state changes, and taps on a language row stack a
 * language picker over the settings frame. New language names come back through
 * updateCaptionLanguage and updateTtsLanguage.
 */
package com.zalviren.carbon.view.amazon.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerSubComponent
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerSubComponent
import com.zalviren.carbon.databinding.FragmentPlayerSettingsBinding
import com.zalviren.carbon.provider.enums.PlayerLanguagePickerType
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionManager
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListFragment
import com.zalviren.carbon.view.home.HomeActivity
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class PlayerSettingsToolbarFragment : BaseToolbarFragment<FragmentPlayerSettingsBinding, PlayerSettingsToolbarView, PlayerSettingsToolbarPresenter>(), PlayerSettingsToolbarView {

    /**
     * Cached Amazon subcomponent. It is null until the Builder sets it or
     * getAmazonPlayerSubComponent first creates it.
     */
    private var amazonPlayerSubComponent: AmazonPlayerSubComponent? = null
    /**
     * The active flags decide whether a row is shown, and the enabled flags are the initial switch
     * positions. All four are set only by the Builder and default to false, so a row stays hidden
     * unless the caller requests it.
     */
    private var isClosedCaptionsActive: Boolean = false
    private var isClosedCaptionsEnabled: Boolean = false
    private var isTtsActive: Boolean = false
    private var isTtsEnabled: Boolean = false

    @Inject
    internal lateinit var presenterPlayerSettings: PlayerSettingsToolbarPresenter

    /**
     * When set, this subcomponent takes precedence for injection and is handed to the language
     * picker instead of the Amazon one.
     */
    private var vodPlayerSubComponent: VodPlayerSubComponent? = null

    override fun initBaseView(): PlayerSettingsToolbarView {
        return this
    }

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentPlayerSettingsBinding {
        return FragmentPlayerSettingsBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Reads the lateinit field, so it throws if called before initDagger has injected it.
     */
    override fun initPresenter(): PlayerSettingsToolbarPresenter {
        return presenterPlayerSettings
    }

    /**
     * Returns the cached subcomponent, or creates one from the home activity's controller
     * component and caches it. The lock on this fragment keeps concurrent callers from creating
     * two.
     */
    @Synchronized
    private fun getAmazonPlayerSubComponent(): AmazonPlayerSubComponent {
        return amazonPlayerSubComponent ?: HomeActivity.getHomeControllerComponent().createAmazonPlayerSubComponent(AmazonPlayerModule()).also { amazonPlayerSubComponent = it }
    }

    /**
     * Must run after the view exists, because every step reads or binds views through viewBinding.
     */
    @Synchronized
    private fun initSettingRows() {
        ViewUtils.setNewVisibility(viewBinding.linearCc, isClosedCaptionsActive)
        // The visible name is read from CaptionManager with the hosting activity each time the
        // rows are built.
        viewBinding.textCaptionLanguage.text = baseActivity.let { CaptionManager.getCaptionLanguageVisibleName(it) }

        viewBinding.switchCaptions.run {
            // The switch is seeded before its listener is attached, so the initial value is not
            // posted to the presenter as a change.
            isChecked = isClosedCaptionsEnabled
            setOnCheckedChangeListener { _, isChecked ->
                presenter.updateCaptionState(isChecked)
            }
        }

        viewBinding.relativeCaptionLanguage.setOnClickListener {
            openLanguagePickerFragment(PlayerLanguagePickerType.CAPTION)
        }

        ViewUtils.setNewVisibility(viewBinding.linearTts, isTtsActive)
        viewBinding.textTtsLanguage.text = baseActivity.let { CaptionManager.getTtsLanguageVisibleName(it) }

        viewBinding.switchTts.run {
            isChecked = isTtsEnabled
            setOnCheckedChangeListener { _, isChecked ->
                presenter.updateTtsState(isChecked)
            }
        }

        viewBinding.relativeTtsLanguage.setOnClickListener {
            openLanguagePickerFragment(PlayerLanguagePickerType.TTS)
        }
    }

    @Synchronized
    private fun openLanguagePickerFragment(playerLanguagePickerType: PlayerLanguagePickerType) {
        // The field is copied to a local so the null check and the value given to the builder use
        // the same reference. The picker receives exactly one subcomponent: the VOD one if
        // present, otherwise the Amazon one, which is created here if needed.
        val vodPlayerSubComponent = vodPlayerSubComponent
        addFragment(R.id.frame_player_settings_outer, PlayerLanguageListFragment.Builder()
                .playerLanguagePicker(playerLanguagePickerType)
                .vodPlayerSubComponent(vodPlayerSubComponent)
                .amazonPlayerSubComponent(if (vodPlayerSubComponent == null) getAmazonPlayerSubComponent() else null)
                .build())
    }

    override fun initDagger() {
        super.initDagger()
        // Uses the same choice as the picker: the VOD subcomponent injects directly, and the
        // Amazon subcomponent is obtained or created only when the VOD one is null.
        vodPlayerSubComponent?.run {
            inject(this@PlayerSettingsToolbarFragment)
        } ?: run {
            getAmazonPlayerSubComponent().inject(this)
        }
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.msflPlayerSettings
    }

    override fun initNavigationIconRes(): Int {
        // Sets the close button's accessibility description as a side effect, before returning the
        // close icon.
        toolbar.setNavigationContentDescription(R.string.accessibility_close)
        return R.drawable.ic_close
    }

    override fun initToolbarTitle(): String {
        return ResourceHelper.getStringById(R.string.settings_title)
    }

    override fun onDestroyView() {
        // Hides any open soft keyboard before the base view teardown runs.
        KeyboardUtils.hideSoftKeyboard(baseActivity)
        super.onDestroyView()
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        // After the base navigation handling, closing is delegated to activityBackPress.
        activityBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows are filled only after the base setup has run.
        initSettingRows()
    }

    override fun updateCaptionLanguage(languageVisibleName: String) {
        // Called by the presenter when a caption language event arrives.
        viewBinding.textCaptionLanguage.text = languageVisibleName
    }

    override fun updateTtsLanguage(languageVisibleName: String) {
        viewBinding.textTtsLanguage.text = languageVisibleName
    }

    /**
     * Collects settings before the fragment exists. build lets the base builder create the
     * instance, then copies every stored value onto it and overwrites the fragment's defaults.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, PlayerSettingsToolbarFragment>() {
        private var isClosedCaptionsActive: Boolean = false
        private var isClosedCaptionsEnabled: Boolean = false
        private var isTtsActive: Boolean = false
        private var isTtsEnabled: Boolean = false

        private var amazonPlayerSubComponent: AmazonPlayerSubComponent? = null
        private var vodPlayerSubComponent: VodPlayerSubComponent? = null

        override fun build(): PlayerSettingsToolbarFragment {
            return super.build().also {
                it.isClosedCaptionsActive = isClosedCaptionsActive
                it.isClosedCaptionsEnabled = isClosedCaptionsEnabled
                it.isTtsActive = isTtsActive
                it.isTtsEnabled = isTtsEnabled
                it.amazonPlayerSubComponent = amazonPlayerSubComponent
                it.vodPlayerSubComponent = vodPlayerSubComponent
            }
        }

        /**
         * Passing null leaves the fragment to create an Amazon subcomponent lazily if it needs
         * one.
         */
        fun amazonPlayerSubComponent(amazonPlayerSubComponent: AmazonPlayerSubComponent?): Builder {
            this.amazonPlayerSubComponent = amazonPlayerSubComponent
            return this
        }

        override fun initClass(): Class<PlayerSettingsToolbarFragment> {
            return PlayerSettingsToolbarFragment::class.java
        }

        fun isClosedCaptionsActive(isClosedCaptionsActive: Boolean): Builder {
            this.isClosedCaptionsActive = isClosedCaptionsActive
            return this
        }

        fun isClosedCaptionsEnabled(isClosedCaptionsEnabled: Boolean): Builder {
            this.isClosedCaptionsEnabled = isClosedCaptionsEnabled
            return this
        }

        fun isTtsActive(isTtsActive: Boolean): Builder {
            this.isTtsActive = isTtsActive
            return this
        }

        fun isTtsEnabled(isTtsEnabled: Boolean): Builder {
            this.isTtsEnabled = isTtsEnabled
            return this
        }

        /**
         * A non-null value makes both injection and the language picker use the VOD subcomponent,
         * even when an Amazon subcomponent was also given.
         */
        fun vodPlayerSubComponent(vodPlayerSubComponent: VodPlayerSubComponent?): PlayerSettingsToolbarFragment.Builder {
            this.vodPlayerSubComponent = vodPlayerSubComponent
            return this
        }

    }
}
