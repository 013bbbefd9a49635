package com.zalviren.carbon.view.welcome

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.databinding.ActivityWelcomeBinding
import com.zalviren.carbon.model.entity.ProviderInfo
import com.zalviren.carbon.provider.helper.AuthHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.base.compose.CarbonTheme
import com.zalviren.carbon.view.splash.SplashScreenActivity
import com.zalviren.carbon.view.welcome.info.UserInfoFragment
import com.zalviren.carbon.view.welcome.password.PasswordFragment
import com.drarerex.frame.provider.helper.ActivityResultHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.EmailChecker
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * First screen for a signed-out user: the email step and the provider buttons. The password,
 * user-info and forgot-password steps are added on top of it in frameWelcomeOuter. It is also
 * the target of the url_schema://url_schema_host deep link that ends an SSO or Webex sign-in.
 */
class WelcomeActivity : BaseActivity<ActivityWelcomeBinding, WelcomeView, WelcomePresenter>(), WelcomeView {

    @Inject
    internal lateinit var presenterWelcome: WelcomePresenter

    /**
     * The email of the last continue, handed to the password step.
     */
    private var email: String = ""

    /**
     * Created as a property initialiser, so the launcher is registered before the activity starts.
     * The returned data goes straight to the presenter.
     */
    private val launcherGoogleSignIn: ActivityResultLauncher<Intent> =
        ActivityResultHelper.getActivityResultLauncher(this, object : OnAsyncSetter<ActivityResult>() {
            override fun onObjectResult(result: ActivityResult) {
                presenterWelcome.signInGoogleWithData(result.data)
            }
        })

    override fun inflateBindingView(layoutInflater: LayoutInflater): ActivityWelcomeBinding {
        return ActivityWelcomeBinding.inflate(layoutInflater)
    }

    override fun initBaseView(): WelcomeView {
        return this
    }

    override fun initPresenter(): WelcomePresenter {
        return presenterWelcome
    }

    override fun initDagger() {
        super.initDagger()
        CarbonApp.getInstance().appComponent.inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutWelcome
    }

    override fun onBindView() {
        super.onBindView()

        EventHelper.initAppNameForWelcome(viewBinding.textAppName)

        EventHelper.initAppLogoForWelcome(this, viewBinding.imageAppLogo)

        initEmailInput()

        viewBinding.btnContinue.setOnClickListener {
            executeContinue()
        }

        viewBinding.composeLoginButtonContainer.setContent {
            CarbonTheme {
                Column(modifier = Modifier.fillMaxWidth()) {
                    LOGIN_METHODS.forEach { authMethod ->
                        LoginButton(authMethod = authMethod, onClick = { onLoginButtonClick(it) })
                    }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: android.os.Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A cold start from the deep link carries the sign-in result in the launch intent.
        presenterWelcome.checkIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.d(TAG, "onNewIntent() called with: intent = [$intent]")
        setIntent(intent)

        presenterWelcome.checkIntent(intent)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        presenterWelcome.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A step added on top goes first; the activity closes only when none is left.
     */
    override fun onBackPress() {
        if (popBackStack()) return
        super.onBackPress()
    }

    /**
     * The keyboard is hidden first so the error is not covered. Nothing is sent unless the address
     * is a valid email.
     */
    private fun executeContinue() {
        KeyboardUtils.hideSoftKeyboard(this)

        val email = viewBinding.textInputEmail.text.toString().trim()

        if (EmailChecker.isValidEmail(email)) {
            viewBinding.textInputLayoutEmail.error = null
            this.email = email
            presenterWelcome.signInWithEmail(this, email)
        } else {
            viewBinding.textInputLayoutEmail.error = getString(R.string.valid_email_error)
        }
    }

    private fun initEmailInput() {
        viewBinding.textInputEmail.apply {
            imeOptions = EditorInfo.IME_ACTION_DONE

            setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    executeContinue()

                    return@OnEditorActionListener true
                }
                false
            })

            // Typing drops the last error and refreshes whether the button is enabled.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(s: Editable?) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewBinding.textInputLayoutEmail.error = null
                    validateContinueButton()
                }
            })
        }

        validateContinueButton()
    }

    /**
     * Google and LinkedIn sign in inside the app; SSO and Webex go through the browser and come
     * back through the deep link.
     */
    private fun onLoginButtonClick(authMethod: String) {
        Logger.d(TAG, "onLoginButtonClick() called with: authMethod = [$authMethod]")
        KeyboardUtils.hideSoftKeyboard(this)

        when (authMethod) {
            "google" -> launcherGoogleSignIn.launch(presenterWelcome.getGoogleSignInIntent())
            "linkedin" -> presenterWelcome.signInWithLinkedIn()
            else -> AuthHelper.signInExternally(this, authMethod)
        }
    }

    private fun validateContinueButton() {
        viewBinding.btnContinue.isEnabled =
            TextUtilsFrame.isNotEmptyTrimmed(viewBinding.textInputEmail.text)
    }

    /*
    * View Contract
    * */
    override fun goToPasswordPage(isSignUp: Boolean) {
        addFragment(R.id.frameWelcomeOuter, PasswordFragment.Builder()
            .email(email)
            .isSignUp(isSignUp)
            .build())
    }

    override fun goToUserInfoPage(providerInfo: ProviderInfo) {
        // Form mode 1 is the sign-up form, which needs the provider to finish the sign-up.
        addFragment(R.id.frameWelcomeOuter, UserInfoFragment.Builder()
            .providerInfo(providerInfo)
            .formMode(1)
            .build())
    }

    override fun goToSplashPage() {
        SplashScreenActivity.Builder().clearTask(true).start(this)
    }

    class Builder : BaseActivity.CoreBuilder<Builder, WelcomeActivity>() {
        override fun initClass(): Class<WelcomeActivity> {
            return WelcomeActivity::class.java
        }
    }

    companion object {
        /**
         * The provider buttons, in the order they are shown, under the keys LoginButton reads.
         */
        private val LOGIN_METHODS = listOf("google", "linkedin", "webex", "sso")
    }
}
