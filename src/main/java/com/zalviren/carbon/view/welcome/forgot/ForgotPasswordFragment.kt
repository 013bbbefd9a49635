/*
 * Builder.build() copies the email onto a new fragment, and onViewCreated then puts it into the
 * field through initEmailInput and wires the reset button. The button and the keyboard's done or
 * enter action both run executeResetPassword, which trims the text and checks its format. Only a
 * valid address goes to the injected presenter; anything else gets an error on the input layout.
 * The button is enabled by whether there is text, not by its format. Injection comes from a
 * WelcomeControllerComponent built on the app component, and the back arrow closes the keyboard
 * before the activity's back press.
 */
package com.zalviren.carbon.view.welcome.forgot

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.dagger.controller.welcome.DaggerWelcomeControllerComponent
import com.zalviren.carbon.dagger.controller.welcome.WelcomeControllerModule
import com.zalviren.carbon.databinding.FragmentForgotPasswordBinding
import com.drarerex.frame.provider.utils.EmailChecker
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * Forgot-password step of the welcome flow. It opens with the email typed on the password step
 * and asks the server to send a reset mail to the address in the field.
 */
class ForgotPasswordFragment :
    BaseToolbarFragment<FragmentForgotPasswordBinding, ForgotPasswordFragmentView, ForgotPasswordFragmentPresenter>(),
    ForgotPasswordFragmentView {

    /**
     * Assigned by Builder.build() right after construction.
     */
    private var email: String? = null

    /**
     * Lateinit, so initPresenter would throw if it ran before initDagger had injected it.
     */
    @Inject
    internal lateinit var presenterForgotPassword: ForgotPasswordFragmentPresenter

    override fun initBaseView(): ForgotPasswordFragment {
        return this
    }

    override fun inflateBindingView(
        inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean
    ): FragmentForgotPasswordBinding {
        return FragmentForgotPasswordBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): ForgotPasswordFragmentPresenter {
        return presenterForgotPassword
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutForgotPassword
    }

    /**
     * The keyboard is hidden first so the error is not covered. Nothing is sent unless the address
     * is a valid email.
     */
    private fun executeResetPassword() {
        KeyboardUtils.hideSoftKeyboard(baseActivity)

        val email = viewBinding.textInputEmail.text.toString().trim()

        if (EmailChecker.isValidEmail(email)) {
            viewBinding.textInputLayoutEmail.error = null
            // The reset result comes back through the view's base calls, not a return value.
            presenterForgotPassword.executeResetPassword(email)
        } else {
            viewBinding.textInputLayoutEmail.error = getString(R.string.valid_email_error)
        }
    }

    private fun initEmailInput() {
        viewBinding.textInputEmail.apply {
            // The text is set before the watcher below is added, so the prefill neither clears an
            // error nor runs validateResetButton. A null email leaves the field empty.
            setText(email)

            imeOptions = EditorInfo.IME_ACTION_DONE

            // IME_NULL is the action id an enter key sends, so a hardware keyboard submits as the
            // done key does.
            setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    executeResetPassword()

                    // Consumes the action so the editor does not handle it as well.
                    return@OnEditorActionListener true
                }
                // Other actions keep the editor's default handling.
                false
            })

            // Typing drops the last error and refreshes whether the button is enabled.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(s: Editable?) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewBinding.textInputLayoutEmail.error = null
                    validateResetButton()
                }
            })
        }

        // Sets the starting enabled state for the prefilled text, since the watcher did not see
        // it.
        validateResetButton()
    }

    private fun validateResetButton() {
        // Gates only on whether there is text; the format is checked at submit, so an enabled
        // button can still lead to the email error.
        viewBinding.btnResetPassword.isEnabled =
            TextUtilsFrame.isNotEmptyTrimmed(viewBinding.textInputEmail.text)
    }

    override fun initDagger() {
        // Builds its own WelcomeControllerComponent on top of the app component and does not call
        // super.
        DaggerWelcomeControllerComponent.builder().appComponent(CarbonApp.getInstance().appComponent)
            .welcomeControllerModule(WelcomeControllerModule()).build().inject(this)
    }

    override fun initNavigationIconRes(): Int {
        // Sets the back arrow's accessibility description as a side step of supplying its icon.
        toolbar.setNavigationContentDescription(R.string.accessibility_back)

        return R.drawable.ic_arrow_back
    }

    override fun initToolbarTitle(): String {
        // An empty title leaves the toolbar showing only the back arrow.
        return ""
    }

    /**
     * The keyboard is closed before going back so it does not stay over the previous screen.
     */
    override fun onNavigationClick() {
        super.onNavigationClick()

        KeyboardUtils.hideSoftKeyboard(baseActivity)
        // Closing goes through the activity's back press, so the host decides what to show next.
        activityBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super.onViewCreated, once viewBinding can reach the views.
        initEmailInput()

        viewBinding.btnResetPassword.setOnClickListener {
            executeResetPassword()
        }
    }

    /**
     * Collects the options and copies them onto the fragment in build().
     */
    class Builder : BaseFragment.CoreBuilder<Builder, ForgotPasswordFragment>() {
        private var email: String? = null

        public override fun build(): ForgotPasswordFragment {
            // super.build() creates the instance, and the email set on the Builder is copied onto
            // it; if email() was never called, the fragment's email stays null.
            return (super.build() as ForgotPasswordFragment).apply {
                this.email = this@Builder.email
            }
        }

        /**
         * Returns the Builder so calls can be chained before build().
         */
        fun email(email: String): Builder {
            this.email = email
            return this
        }

        /**
         * Tells the base builder which fragment class to create.
         */
        override fun initClass(): Class<ForgotPasswordFragment> {
            return ForgotPasswordFragment::class.java
        }
    }
}
