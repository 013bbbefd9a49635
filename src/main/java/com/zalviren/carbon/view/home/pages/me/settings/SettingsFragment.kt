/*
 * Builds the settings screen as a Compose column inside a toolbar fragment and routes its rows to
 * links, a review prompt, a legal sub-screen, language change, logout and account deletion.
 * Dependencies come from a lazily created SettingsSubComponent, built on a MeSubComponent that the
 * Builder may supply or that is otherwise made from the HomeActivity component. Choices pass
 * through dialogManager dialogs before reaching the presenter, which calls back through
 * SettingsView for the password prompt, Google sign-in and the restart at splash.
 */
package com.zalviren.carbon.view.home.pages.me.settings

import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.me.MeModule
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsSubComponent
import com.zalviren.carbon.databinding.FragmentSettingsBinding
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.base.compose.CarbonTheme
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.me.settings.legal.LegalFragment
import com.zalviren.carbon.view.splash.SplashScreenActivity
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.builder.SpinnerAlertDialogBuilder
import com.drarerex.frame.provider.helper.ActivityResultHelper
import com.drarerex.frame.provider.helper.AppInfoHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.FrameReviewManager
import com.drarerex.frame.provider.manager.LocaleManager
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Number of double taps on the version text needed before the build versions toast appears.
 */
private const val MIN_DOUBLE_TAPS = 5
/**
 * Delay in milliseconds between confirming a language and applying it; changeLanguage reads it
 * with TimeUnit.MILLISECONDS.
 */
private const val CHANGE_LANGUAGE_DELAY = 1000

/**
 * SettingsFragment class to provide functionality for the `Settings` and access to `Delete My Account`.
 */
class SettingsFragment : BaseToolbarFragment<FragmentSettingsBinding, SettingsView, SettingsPresenter>(), SettingsView {
    /**
     * Either set by Builder.build or created on first use by getMeSubComponent.
     */
    private var meSubComponent: MeSubComponent? = null
    /**
     * Cached so that injection and LegalFragment share one instance.
     */
    private var settingsSubComponent: SettingsSubComponent? = null
    /**
     * A plain field, not Compose state, so changing it never triggers recomposition. It keeps
     * counting across taps until it reaches MIN_DOUBLE_TAPS.
     */
    var doubleTapCount = 0
    @Preview
    @Composable
    private fun Preview() {
        SettingsContent()
    }

    @Composable
    private fun SettingsContent() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = dimensionResource(id = R.dimen.margin_large),
                    bottom = dimensionResource(id = R.dimen.margin_large)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .padding(
                        bottom = dimensionResource(id = R.dimen.margin_large),
                    )
                , contentAlignment = Alignment.TopStart
            ) {
                SettingsRow(text = stringResource(id = R.string.settings_powered_by_socio)) {
                    onPoweredBySocioClick()
                }
            }

            // rememberSaveable keeps the shown language name across recomposition and saved-state
            // restore. It starts from the current locale, and the language dialog's callback
            // updates it after a confirmed change.
            val language = rememberSaveable {
                mutableStateOf(
                    LocaleManager.getVisibleName(
                        LocaleManager.getLanguage(baseActivity)
                    )
                )
            }
            SettingsRow(
                text = stringResource(id = R.string.settings_language),
                valueText = language.value
            ) {
                onFrameLanguageClick { selectedLanguage ->
                    language.value = selectedLanguage
                }
            }

            // The rate-us row is left out entirely for white-label builds.
            if (!CarbonAppInfoHelper.isWhiteLabel()) {
                SettingsRow(text = stringResource(id = R.string.settings_rate_us)) {
                    onRateUsClick()
                }
            }

            SettingsRow(text = stringResource(id = R.string.settings_legal)) {
                onLegalClick()
            }

            SettingsRow(text = stringResource(id = R.string.settings_acknowledgements)) {
                onAcknowledgementsClick()
            }

            Box(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.margin_xlarge),
                    )
                , contentAlignment = Alignment.TopStart
            ) {
                val logOutText = stringResource(id = R.string.settings_log_out)
                SettingsRow(
                    text = logOutText,
                    textAlignment = TextAlign.Center
                ) {
                    onLogOutClick()
                }
            }

            Box(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.margin_xlarge),
                    )
                , contentAlignment = Alignment.TopStart
            ) {
                SettingsRow(
                    text = stringResource(id = R.string.settings_delete_account),
                    textColor = android.R.color.holo_red_light,
                    textAlignment = TextAlign.Center
                ) {
                    onDeleteAccountClick()
                }
            }

            Box(
                modifier = Modifier
                    .pointerInput(Unit) {
                        // Every double tap adds one to doubleTapCount. On the fifth, the count
                        // resets to 0 and a toast shows the carbon and framework library versions,
                        // so the next toast needs five more double taps.
                        detectTapGestures(
                            onDoubleTap = {
                                doubleTapCount++
                                if (doubleTapCount >= MIN_DOUBLE_TAPS) {
                                    doubleTapCount = 0
                                    showToast(
                                        ("Carbon Version:"
                                                + ResourceHelper.getStringById(R.string.carbon_aar_version)
                                                ) + "\n" +
                                                "Framework Version:" +
                                                ResourceHelper.getStringById(R.string.framework_aar_version)
                                    )
                                }
                            }
                        )
                    }
                    .padding(
                        top = dimensionResource(id = R.dimen.margin_large),
                    ), contentAlignment = Alignment.TopStart
            ) {
                RegularText(text = stringResource(R.string.settings_version,AppInfoHelper.getVersionName()))
            }

            Box(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.margin_large),
                    )
                , contentAlignment = Alignment.TopStart
            ) {
                RegularText(
                    text = stringResource(
                        R.string.settings_copyright,
                        DateHelper.getDateAsString(DateHelper.getNowSeconds(), "yyyy")
                    )
                )
            }


        }
    }


    /**
     * The four injected fields are filled by initDagger. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var openUriProvider: OpenUriProvider

    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener

    @Inject
    internal lateinit var presenterSettings: SettingsPresenter

    @Inject
    internal lateinit var reviewManager: CarbonReviewManager

    override fun initBaseView(): SettingsView {
        return this
    }

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentSettingsBinding {
        return FragmentSettingsBinding.inflate(inflater, container, attachToParent)
    }


    /**
     * Created as a property, so it exists from construction. Its result data, which may be null,
     * goes straight to presenter.signInGoogleWithData.
     */
    private val launcherGoogleSignIn =
        ActivityResultHelper.getActivityResultLauncher(this, object : OnAsyncSetter<ActivityResult>() {
            override fun onObjectResult(result: ActivityResult) {
                presenter.signInGoogleWithData(result.data)
            }
        })

    /**
     * Builds a SettingsFragment and can hand it an existing MeSubComponent, so getMeSubComponent
     * reuses it instead of creating one from HomeActivity.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, SettingsFragment>() {
        private var meSubComponent: MeSubComponent? = null

        override fun initClass(): Class<SettingsFragment> {
            return SettingsFragment::class.java
        }

        override fun build(): SettingsFragment {
            // The value returned by super.build() is the fragment itself; the !! throws if the
            // base builder yields null.
            val presenter = super.build()!!
            presenter.meSubComponent = meSubComponent
            return presenter
        }

        fun meSubComponent(meSubComponent: MeSubComponent?): Builder {
            this.meSubComponent = meSubComponent
            return this
        }
    }

    /**
     * Lazily creates the MeSubComponent from the HomeActivity controller component only when the
     * Builder supplied none, then returns the cached one.
     */
    private fun getMeSubComponent(): MeSubComponent {
        if(meSubComponent == null) {
            meSubComponent = HomeActivity.getHomeControllerComponent()
                .createMeSubComponent(MeModule())
        }
        return meSubComponent!!
    }

    /**
     * Derives the settings component from the MeSubComponent on first use and caches it.
     */
    private fun getSettingsSubComponent(): SettingsSubComponent {
        if(settingsSubComponent == null) {
            settingsSubComponent = getMeSubComponent()
                .createSettingsSubComponent(SettingsModule())
        }
        return settingsSubComponent!!
    }

    override fun initDagger() {
        super.initDagger()
        // Injection runs after the base setup. initPresenter returns presenterSettings, so it
        // relies on this having run first.
        getSettingsSubComponent().inject(this)
    }

    override fun initPresenter(): SettingsPresenter {
        return presenterSettings
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutSettings
    }

    override fun initNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun initToolbarTitle(): String {
        return ResourceHelper.getStringById(R.string.settings_title)
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    override fun postCreateView(inputRootView: View): View {
        val view = super.postCreateView(inputRootView)
        // The whole visible content is Compose, set into the binding's ComposeView under
        // CarbonTheme after the base view is created.
        viewBinding.composeView.setContent {
            CarbonTheme() {
                SettingsContent()
            }
        }
        return view
    }

    private fun changeLanguage(
        languageResultKey: String,
        onLanguageChanged: (String) -> Unit
    ) {
        // Waits CHANGE_LANGUAGE_DELAY ms on the main thread, so onComplete runs on the UI thread.
        // The subscription is registered through addDisposable.
        addDisposable(
            Completable.timer(
                CHANGE_LANGUAGE_DELAY.toLong(),
                TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()
            )
                .subscribeWith(object : WorkerDisposableCompletableObserver(this, true) {
                    override fun onComplete() {
                        super.onComplete()

                        telemetry.trackLanguageChange()

                        // Order matters here: telemetry is tracked, the locale is stored, the
                        // Compose label is updated through the callback, and only then does
                        // goToSplash restart the task and finish this activity.
                        LocaleManager.setNewLocale(baseActivity, languageResultKey)

                        val name = LocaleManager.getVisibleName(languageResultKey)
                        onLanguageChanged(name)

                        goToSplash()
                    }
                })
        )
    }

    private fun onRateUsClick() {
        Logger.d(TAG, "onRateUsClick() called")
        // When the is_review_prompt_active flag is false, this skips the prompt and opens the Play
        // Store instead.
        if (ResourceHelper.getBooleanById(R.bool.is_review_prompt_active)) {
            reviewManager.showAppReviewPrompt(dialogManager,
                object : OnAsyncSetter<Void?>() {
                    override fun onVoid() {
                        Logger.d(TAG, "onVoid() onPositive called")
                        // A positive answer is sent with empty feedback, while a negative one
                        // forwards the text the user typed.
                        presenter.sendAppReview(true, "")
                    }
                },
                object : OnAsyncSetter<String?>() {
                    override fun onStringResult(feedback: String) {
                        Logger.d(
                            TAG,
                            "onStringResult() called onNegative with: feedback = [$feedback]"
                        )
                        presenter.sendAppReview(false, feedback)
                    }
                })
        } else {
            FrameReviewManager.openGooglePlayStore()
        }
    }

    /**
     * Called by the presenter. It hides the keyboard, then launches the sign-in intent, whose
     * result returns through launcherGoogleSignIn.
     */
    override fun signInGooglePlus(signInIntent: Intent) {
        KeyboardUtils.hideSoftKeyboard(baseActivity)
        launcherGoogleSignIn.launch(signInIntent)
    }

    private fun onLogOutClick() {
        Logger.d(TAG, "onLogOutClick() called")
        presenter.logout()
    }

    private fun onDeleteAccountClick() {
        Logger.d(TAG, "onDeleteAccountClick() called")
        // The confirm label sits on the negative button, and only that button's listener starts
        // deletion through presenter.checkDelete. The neutral button just logs and closes.
        dialogManager.showDialog(
            AlertDialogBuilder()
                .title(R.string.settings_confirm_your_action)
                .message(R.string.settings_sure_text_account_delete)
                .onNegativeText(R.string.confirm)
                .onNegativeClickListener { dialog: DialogInterface, which: Int ->
                    Logger.d(
                        TAG,
                        "onClick() positive called with: dialog = [$dialog], which = [$which]"
                    )
                    presenter.checkDelete()
                }
                .onNeutralClickListener { dialog: DialogInterface, which: Int ->
                    Logger.d(
                        TAG,
                        "onClick() neutral called with: dialog = [$dialog], which = [$which]"
                    )
                }
        )
    }

    private fun onPoweredBySocioClick() {
        Logger.d(TAG, "onPoweredBySocioClick() called")
        openUriProvider.openUrl(ResourceHelper.getStringById(R.string.socio_web_home_url))
    }

    private fun onFrameLanguageClick(
        onLanguageChanged: (String) -> Unit
    ) {
        Logger.d(TAG, "onFrameLanguageClick() called")
        // The current language key serves both to preselect the spinner position and as the
        // baseline for detecting a change.
        val language = LocaleManager.getLanguage(baseActivity)
        // A one-element array acts as a mutable holder that the dialog lambdas can write to and
        // read back. It starts as the current key, so pressing OK without picking anything counts
        // as no change.
        val languageKeyResult = arrayOf(language)
        val preSelectedPos = LocaleManager.getPositionOfKey(language)

        dialogManager.showSpinnerDialog(
            SpinnerAlertDialogBuilder()
                .title(R.string.settings_language)
                .items(LocaleManager.getLanguageVisibleNameArray())
                .singleChoiceClickListener { dialog: DialogInterface?, which: Int ->
                    Logger.d(
                        TAG,
                        "onClick() called with: dialog = [$dialog], which = [$which]"
                    )
                    // Maps the tapped spinner index to its language key; nothing is applied until
                    // the positive button.
                    languageKeyResult[0] = LocaleManager.getLanguageKey(which)
                }
                .preSelectedChoice(preSelectedPos)
                .onPositiveClickListener { dialog: DialogInterface?, which: Int ->
                    Logger.d(
                        TAG,
                        "onClick() called with: dialog = [$dialog], which = [$which]"
                    )
                    // The confirmation dialog is shown only when the picked key differs from the
                    // current one. Choosing the same language closes with no effect.
                    if (language != languageKeyResult[0]) {
                        dialogManager.showDialog(
                            AlertDialogBuilder()
                                .title(R.string.settings_confirm_your_action)
                                .messageText(
                                    ResourceHelper.getStringById(
                                        R.string.settings_sure_language_change,
                                        LocaleManager.getVisibleName(
                                            languageKeyResult[0]
                                        )
                                    )
                                )
                                .onNegativeText(R.string.confirm)
                                .onNegativeClickListener { lDialog: DialogInterface?, lWhich: Int ->
                                    Logger.d(
                                        TAG,
                                        "onClick() positive called with: dialog = [$dialog], which = [$which]"
                                    )
                                    // As in the delete dialog, confirming uses the negative
                                    // button, which starts the delayed change and passes the
                                    // Compose label callback along.
                                    changeLanguage(languageKeyResult[0],onLanguageChanged)
                                }
                                .onNeutralClickListener { lDialog: DialogInterface?, lWhich: Int ->
                                    Logger.d(
                                        TAG,
                                        "onClick() neutral called with: dialog = [$dialog], which = [$which]"
                                    )
                                }
                        )
                    }
                }
        )
    }

    private fun onLegalClick() {
        Logger.d(TAG, "onLegalClick() called")
        // Opens the legal screen in the parent container and hands it the same cached
        // SettingsSubComponent.
        addFragmentToParent(parentBaseContainerId,
            LegalFragment.Builder()
                .settingsSubComponent(getSettingsSubComponent())
                .build()
        )
    }

    private fun onAcknowledgementsClick() {
        Logger.d(TAG, "onAcknowledgementsClick() called")
        // Unlike the Powered-by row, which uses the injected openUriProvider, this link goes
        // through the static openActionView with the activity.
        OpenUriProvider.openActionView(
            baseActivity,
            ResourceHelper.getStringById(R.string.acknowledgements_url)
        )
    }



    /**
     * Being a getter, each access returns a new Single, and Single.create shows the dialog only on
     * subscription. The dialog cannot be dismissed by cancel, so it ends through the input
     * listener or the neutral button.
     */
    override val passwordFromUser: Single<String> get() {
        return Single.create { emitter: SingleEmitter<String> ->
            dialogManager.showDialog(
                AlertDialogBuilder()
                    .title(R.string.settings_confirm_your_action)
                    .message(R.string.settings_sure_text_account_delete_password)
                    .onPositiveText(R.string.confirm)
                    .hasEditText(true)
                    .hasEmptyCheck(true)
                    .isPassword(true)
                    .cancelable(false)
                    .onEditTextInputPostListener { input ->
                        Logger.d(
                            TAG,
                            "OnEditTextInputPost() called"
                        )
                        // Emits the entered password. Since hasEmptyCheck is set, the dialog
                        // builder checks for empty input.
                        emitter.onSuccess(input)
                    }
                    .editTextHint(ResourceHelper.getStringById(R.string.hint_password))
                    .onNeutralClickListener { dialog: DialogInterface?, which: Int ->
                        Logger.d(
                            TAG,
                            "onClick() called with: dialog = [$dialog], which = [$which]"
                        )
                        // Choosing neutral fails the Single with an OnPurposeException carrying a
                        // localized message, so the subscriber's error path receives that text.
                        emitter.onError(
                            OnPurposeException(
                                ResourceHelper.getStringById(
                                    R.string.settings_sure_text_account_delete_password_valid_error
                                )
                            )
                        )
                    }
            )
        }
    }

    //  Navigation
    override fun goToSplash() {
        // clearTask(true) starts the splash screen on a cleared task, and finishing this activity
        // removes the current screen as well.
        SplashScreenActivity.Builder().clearTask(true)
            .start(baseActivity)
        finishActivity()
    }

}
