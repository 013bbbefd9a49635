/*
 * Shows the legal settings screen with terms-of-service and privacy-policy links, plus an optional
 * branded-app section. Its dependencies come from a settings subcomponent, which is either handed
 * in through Builder or built lazily from HomeActivity's controller component when initDagger
 * runs. The presenter later calls initView with two TosDetail values. Any null URL or name falls
 * back to a string resource, and each link's click opens its URL through openUriProvider. The
 * branded section is only filled for white-label builds whose detail has hasCustomPrivacyTerms
 * set.
 */
package com.zalviren.carbon.view.home.pages.me.settings.legal

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.me.MeModule
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsSubComponent
import com.zalviren.carbon.databinding.FragmentLegalBinding
import com.zalviren.carbon.model.entity.TosDetail
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper
import com.zalviren.carbon.view.home.HomeActivity
import com.drarerex.frame.extension.visible
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import javax.inject.Inject

class LegalFragment : BaseToolbarFragment<FragmentLegalBinding, LegalView, LegalPresenter>(), LegalView {

    @Inject
    internal lateinit var presenterLegal: LegalPresenter

    @Inject
    internal lateinit var openUriProvider: OpenUriProvider

    /**
     * Null until Builder supplies one through setSubComponent or getSettingsSubComponent creates
     * one; after that it is reused.
     */
    private var settingsSubComponent: SettingsSubComponent? = null


    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentLegalBinding = FragmentLegalBinding.inflate(inflater, container, attachToParent)

    override fun initBaseView(): LegalView = this

    override fun initPresenter(): LegalPresenter = presenterLegal

    /**
     * Returns the cached subcomponent, or chains the Me and then Settings subcomponents off
     * HomeActivity's controller component and caches the result.
     */
    private fun getSettingsSubComponent(): SettingsSubComponent {
        if (settingsSubComponent != null) {
            return settingsSubComponent!!
        }
        settingsSubComponent =  HomeActivity.getHomeControllerComponent()
            .createMeSubComponent(MeModule())
            .createSettingsSubComponent(SettingsModule())
        return settingsSubComponent!!
    }

    private fun setSubComponent(settingsSubComponent: SettingsSubComponent?) {
        this.settingsSubComponent = settingsSubComponent
    }

    override fun initDagger() {
        super.initDagger()
        // Fills presenterLegal and openUriProvider; both are lateinit, so initPresenter running
        // before this injection would throw UninitializedPropertyAccessException.
        getSettingsSubComponent().inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout =
        viewBinding.multiStateFrameLayoutLegal

    override fun initNavigationIconRes(): Int {
        // Setting the back button's accessibility description here is a side effect of supplying
        // the icon.
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun initToolbarTitle(): String = ResourceHelper.getStringById(R.string.settings_legal)

    override fun initView(
        webexEventsTosDetail: TosDetail?,
        brandedAppTosDetail: TosDetail?
    ) {
        // Each main URL comes from the first detail when present and otherwise from resources; for
        // example, a null first detail gives both resource URLs.
        var termOfServiceUrl =
            webexEventsTosDetail?.termsOfServiceUrl
        var privacyPolicyUrl =
            webexEventsTosDetail?.privacyPolicyUrl
        if (termOfServiceUrl == null) {
            termOfServiceUrl = ResourceHelper.getStringById(R.string.terms_of_service_url)
        }
        if (privacyPolicyUrl == null) {
            privacyPolicyUrl = ResourceHelper.getStringById(R.string.privacy_policy_url)
        }
        // Copies the smart-cast value into a non-null val so the click lambda captures a fixed
        // String.
        val termOfservicesUrlFinal: String = termOfServiceUrl
        viewBinding.textTermsOfServiceWebexEvents
            .setOnClickListener{openUriProvider.openUrl(termOfservicesUrlFinal) }

        val privacyPolicyUrlFinal: String = privacyPolicyUrl
        viewBinding.textPrivacyPolicyWebexEvents
            .setOnClickListener{openUriProvider.openUrl(privacyPolicyUrlFinal) }

        // When any of these three checks fails, the branded views are not touched here.
        if (CarbonAppInfoHelper.isWhiteLabel() && brandedAppTosDetail != null &&
            brandedAppTosDetail.hasCustomPrivacyTerms) {
            var entityName = brandedAppTosDetail.entityName
            var termsOfServiceUrl = brandedAppTosDetail.termsOfServiceUrl
            var privacyPolicyUrl = brandedAppTosDetail.privacyPolicyUrl
            if (entityName == null) {
                entityName = ResourceHelper.getStringById(R.string.custom_privacy_app_name)
            }
            if (termsOfServiceUrl == null) {
                termsOfServiceUrl = ResourceHelper.getStringById(R.string.terms_of_service_url_custom)
            }
            if (privacyPolicyUrl == null) {
                privacyPolicyUrl = ResourceHelper.getStringById(R.string.privacy_policy_url_custom)
            }
            // The entity name is set before the URL checks, yet the container only becomes visible
            // if at least one URL is non-empty.
            viewBinding.textLegalBrandedAppEntityName.setText(entityName)
            // A URL that is non-null but empty skips the resource fallback above, so its row and
            // listener are left unset.
            if (TextUtilsFrame.isNotEmpty(termsOfServiceUrl)) {
                viewBinding.linearLegalBrandedApp.visible()
                viewBinding.textTermsOfServiceBrandedApp.visible()
                val termsOfServicesUrlFinal: String = termsOfServiceUrl
                viewBinding.textTermsOfServiceBrandedApp
                    .setOnClickListener{openUriProvider.openUrl(termsOfServicesUrlFinal) }
            }
            if (TextUtilsFrame.isNotEmpty(privacyPolicyUrl)) {
                viewBinding.linearLegalBrandedApp.visible()
                viewBinding.textPrivacyPolicyBrandedApp.visible()
                val privacyPolicyUrlFinal: String = privacyPolicyUrl
                viewBinding.textPrivacyPolicyBrandedApp
                    .setOnClickListener{openUriProvider.openUrl(privacyPolicyUrlFinal) }
            }
        }
    }

    /**
     * After the base handling, the back press closes this screen.
     */
    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    @StabilityInferred(parameters = 0)
    class Builder : BaseFragment.CoreBuilder<Builder, LegalFragment>() {
        private var settingsSubComponent: SettingsSubComponent? = null

        override fun build(): LegalFragment =
            super.build().also {
                it.setSubComponent(settingsSubComponent)
            }

        override fun initClass(): Class<LegalFragment> = LegalFragment::class.java

        /**
         * Fluent setter that returns this Builder so calls can be chained before build.
         */
        fun settingsSubComponent(settingsSubComponent: SettingsSubComponent?) = apply {
            this.settingsSubComponent = settingsSubComponent
        }
    }
}
