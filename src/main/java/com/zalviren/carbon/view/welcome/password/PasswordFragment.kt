/*
 * Shows the password step of the welcome flow in either log-in or sign-up mode, chosen by
 * isSignUp, which the nested Builder copies onto the fragment together with the email.
 * onViewCreated lays out the chosen mode, then wires the password field, then fills the email
 * field. While typing, fields get check-mark feedback and validateNextButton toggles the next
 * button. On submit, validateInputs re-checks the fields and, if they pass, the presenter receives
 * the email, password and mode. initPresenter returns the lateinit presenterPassword, so the
 * injection in initDagger must already have run or that read throws.
 */
package com.zalviren.carbon.view.welcome.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.dagger.controller.welcome.DaggerWelcomeControllerComponent
import com.zalviren.carbon.dagger.controller.welcome.WelcomeControllerModule
import com.zalviren.carbon.databinding.FragmentPasswordBinding
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragment
import com.google.android.material.textfield.TextInputLayout
import com.drarerex.frame.extension.gone
import com.drarerex.frame.extension.invisible
import com.drarerex.frame.extension.visible
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.InputLayoutErrorChecker
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import io.intercom.android.sdk.utilities.SimpleTextWatcher
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class PasswordFragment : 
    BaseToolbarFragment<FragmentPasswordBinding, PasswordFragmentView, PasswordFragmentPresenter>(),
    PasswordFragmentView {

    /**
     * Set only through Builder.build; stays null when the builder's email was never called.
     */
    private var email: String? = null
    /**
     * Selects the sign-up (true) or log-in (false) layout and validation; set only by
     * Builder.build and defaults to log-in.
     */
    private var isSignUp = false

    /**
     * Filled by initDagger; being lateinit, reading it before injection throws.
     */
    @Inject
    internal lateinit var presenterPassword: PasswordFragmentPresenter

    /**
     * Icon handed to both setOnCheckMarkGetter calls and to InputLayoutErrorChecker.checkError.
     */
    @DrawableRes
    private val checkMarkIcon = R.drawable.ic_check_round

    /**
     * Icon handed to InputLayoutErrorChecker.checkError together with the error message.
     */
    @DrawableRes
    private val errorIcon = R.drawable.ic_input_error

    override fun initBaseView(): PasswordFragment {
        return this
    }

    override fun inflateBindingView(
        inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean
    ): FragmentPasswordBinding {
        return FragmentPasswordBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): PasswordFragmentPresenter {
        return presenterPassword
    }

    // True when the two strings are equal
    private fun comparePasswords(password: String, repeatPassword: String): Boolean {
        // Case-sensitive and untrimmed, so "abc " and "abc" do not match.
        return password == repeatPassword
    }

    /**
     * The parameter shadows the field: it comes from the click or editor-action caller, while
     * validateInputs reads the field isSignUp. The keyboard is hidden before validation, and the
     * presenter is called only when validateInputs passes.
     */
    private fun executeContinue(isSignUp: Boolean) {
        KeyboardUtils.hideSoftKeyboard(baseActivity)
        if (validateInputs()) {
            // Read back from the field rather than the email property, so edits to the prefilled
            // address are the ones sent.
            val email = viewBinding.textInputEmail.text.toString()
            val password = viewBinding.textInputPassword.text.toString()
            presenterPassword.executeFirebase(email, password, isSignUp)
        }
    }

    private fun goToForgotPassword() {
        // Uses the current field text, not the builder email, so the forgot-password screen opens
        // with what the user typed.
        val email = viewBinding.textInputEmail.text.toString()

        addFragmentToParent(R.id.frameWelcomeOuter, ForgotPasswordFragment.Builder().email(email).build())
    }

    private fun initEmailInput() {
        viewBinding.textInputEmail.setText(email)
    }

    /**
     * Log-in mode hides both repeat-password views and shows the forgot link. The next button and
     * the keyboard action both submit with isSignUp false.
     */
    private fun initLoginView() {
        val loginText = getString(R.string.log_in)

        viewBinding.textDescription.text = loginText

        val passwordHint = getString(R.string.password_hint)

        viewBinding.textInputLayoutPassword.hint = passwordHint

        viewBinding.textInputRepeatPassword.gone()
        viewBinding.textInputLayoutRepeatPassword.gone()

        viewBinding.textForgotPassword.apply {
            visible()

            setOnClickListener {
                goToForgotPassword()
            }
        }

        viewBinding.btnNext.apply {
            text = loginText

            setOnClickListener {
                executeContinue(false)
            }
        }

        viewBinding.textInputPassword.apply {
            imeOptions = EditorInfo.IME_ACTION_DONE

            setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    executeContinue(false)

                    return@OnEditorActionListener true
                }
                false
            })
        }
    }

    /**
     * Runs in both modes, after the mode setup. Each run of the check-mark getter also refreshes
     * the next button.
     */
    private fun initPasswordInput() {
        val passwordLayout = viewBinding.textInputLayoutPassword
        val passwordInput = viewBinding.textInputPassword

        passwordInput.setOnCheckMarkGetter(object : OnAsyncGetter<Boolean, String> {
            override fun onGet(input: String): Boolean {
                // Six characters minimum: "abcde" fails and "abcdef" passes. This is the same
                // limit that validateInputs applies.
                val isPasswordValid = input.length >= 6

                validateNextButton()

                return isPasswordValid
            }
        }, checkMarkIcon, passwordLayout)

        passwordInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears the icon and error left by an earlier check, so stale feedback
                // does not stay on screen.
                passwordLayout.endIconDrawable = null
                passwordLayout.error = null
            }
        })

        // Opens the keyboard directly on the password field.
        KeyboardUtils.showSoftKeyboard(baseActivity, viewBinding.textInputPassword)
    }

    /**
     * Sign-up only; called from initSignUpView.
     */
    private fun initRepeatPasswordInput() {
        val repeatPasswordLayout = viewBinding.textInputLayoutRepeatPassword
        val repeatPasswordInput = viewBinding.textInputRepeatPassword

        repeatPasswordInput.setOnCheckMarkGetter(object : OnAsyncGetter<Boolean, String> {
            override fun onGet(input: String): Boolean {
                // Compares against the password field's current text, so changing the first field
                // can make a previously matching repeat value fail on the next check.
                val isRepeatPasswordValid =
                    input == viewBinding.textInputPassword.text.toString()

                validateNextButton()

                return isRepeatPasswordValid
            }
        }, checkMarkIcon, repeatPasswordLayout)

        repeatPasswordInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                repeatPasswordLayout.endIconDrawable = null
                repeatPasswordLayout.error = null
            }
        })
    }

    /**
     * Sign-up mode shows and wires the repeat views and hides the forgot link with invisible,
     * which keeps its space. No editor-action listener is set here, so only the button submits,
     * with isSignUp true.
     */
    private fun initSignUpView() {
        val signupText = getString(R.string.sign_up)

        viewBinding.textDescription.text = signupText

        val createPasswordHint = getString(R.string.create_password_hint)

        viewBinding.textInputLayoutPassword.hint = createPasswordHint

        viewBinding.textInputRepeatPassword.visible()

        viewBinding.textInputLayoutRepeatPassword.visible()

        initRepeatPasswordInput()

        viewBinding.textForgotPassword.invisible()

        viewBinding.btnNext.apply {
            text = signupText

            setOnClickListener {
                executeContinue(true)
            }
        }
    }

    /**
     * Wraps the lambda in an OnAsyncGetter so InputLayoutErrorChecker can apply the message and
     * icons to the layout, and returns that checker's result.
     */
    private fun validateInput(
        textInputLayout: TextInputLayout,
        errorMessage: String,
        validate: (String) -> Boolean
    ): Boolean {
        return InputLayoutErrorChecker.checkError(
            textInputLayout,
            errorMessage,
            checkMarkIcon,
            errorIcon,
            object : OnAsyncGetter<Boolean, String> {
                override fun onGet(input: String): Boolean {
                    return validate(input)
                }
            })
    }

    private fun validateInputs(): Boolean {
        // Clears errors and icons on both layouts first, so what remains reflects only this run.
        viewBinding.textInputLayoutPassword.error = null
        viewBinding.textInputLayoutPassword.endIconDrawable = null

        viewBinding.textInputLayoutRepeatPassword.error = null
        viewBinding.textInputLayoutRepeatPassword.endIconDrawable = null

        val passwordLengthError = ResourceHelper.getStringById(
            R.string.valid_password_length_error,
            6
        )
        // Same six-character rule as the live check; 6 is also passed as the argument for the
        // length message.
        var validatePassword = validateInput(
            viewBinding.textInputLayoutPassword,
            passwordLengthError
        ) { input -> input.length >= 6 }

        // The repeat field is checked only in sign-up and only after the password passes, so at
        // most one layout gets an error. For example, "abc" and "xyz" report only the length
        // error.
        if (isSignUp && validatePassword) {
            val passwordCompareError = ResourceHelper.getStringById(R.string.passwords_do_not_match)
            validatePassword = validateInput(
                viewBinding.textInputLayoutRepeatPassword,
                passwordCompareError
            ) { input -> input == viewBinding.textInputPassword.text.toString() }
        } else if (isSignUp && !validatePassword) {
            validatePassword = false
        }

        // In log-in mode this is just the length result.
        return validatePassword
    }

    private fun validateNextButton() {
        // Sign-up enables the button only when both fields match exactly, which includes both
        // being empty. Log-in runs TextUtilsFrame.isNotEmptyTrimmed on the password, and the
        // six-character rule is left to validateInputs.
        viewBinding.btnNext.isEnabled = if (isSignUp) comparePasswords(
            viewBinding.textInputPassword.text.toString(),
            viewBinding.textInputRepeatPassword.text.toString()
        )
        else TextUtilsFrame.isNotEmptyTrimmed(viewBinding.textInputPassword.text)
    }

    /**
     * Builds the welcome component on top of the app component and injects presenterPassword.
     */
    override fun initDagger() {
        DaggerWelcomeControllerComponent.builder().appComponent(CarbonApp.getInstance().appComponent)
            .welcomeControllerModule(WelcomeControllerModule()).build().inject(this)
    }

    override fun initNavigationIconRes(): Int {
        // Sets the back button's accessibility description as a side effect before returning its
        // icon.
        toolbar.setNavigationContentDescription(R.string.accessibility_back)

        return R.drawable.ic_arrow_back
    }

    override fun initToolbarTitle(): String {
        return ""
    }

    override fun onNavigationClick() {
        super.onNavigationClick()

        // Hides the keyboard before going back so it does not stay open over the previous screen.
        KeyboardUtils.hideSoftKeyboard(baseActivity)
        activityBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // isSignUp was already copied in by Builder.build, so the mode is fixed by the time the
        // view is built.
        if (isSignUp) {
            initSignUpView()
        } else {
            initLoginView()
        }

        EventHelper.initAppNameForWelcome(viewBinding.textAppName)

        EventHelper.initAppLogoForWelcome(baseActivity, viewBinding.imageAppLogo)

        initPasswordInput()

        // Filled last; this field's text is what executeContinue and goToForgotPassword read.
        initEmailInput()
    }

    /**
     * Collects email and mode. build then copies both onto the fragment produced by the base
     * CoreBuilder, whose class comes from initClass.
     */
    @StabilityInferred(parameters = 0)
    class Builder : BaseFragment.CoreBuilder<Builder, PasswordFragment>() {
        private var email: String? = null
        private var isSignUp = false

        public override fun build(): PasswordFragment {
            return (super.build() as PasswordFragment).apply {
                this.isSignUp = this@Builder.isSignUp
                this.email = this@Builder.email
            }
        }

        /**
         * Skipping this leaves the fragment's email null.
         */
        fun email(email: String): Builder {
            this.email = email
            return this
        }

        override fun initClass(): Class<PasswordFragment> {
            return PasswordFragment::class.java
        }

        /**
         * Left unset, the default false gives log-in mode.
         */
        fun isSignUp(isSignUp: Boolean): Builder {
            this.isSignUp = isSignUp
            return this
        }
    }
}
