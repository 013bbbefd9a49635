/*
 * Loads the consent settings web page for one event and passes the current session token to the
 * page's script. The token is read from SessionManager when the fragment is constructed, and the
 * Builder sets eventId. onCreate builds the URL from eventId and loads it only when the token is
 * not empty and the event is known, and otherwise it shows a retry error. Both values are
 * registered in willSaveVariables, so the base class can restore them through the setters.
 */
package com.zalviren.carbon.view.home.pages.events.consent

import android.os.Bundle
import com.zalviren.carbon.R
import com.zalviren.carbon.provider.helper.WebAppHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.databinding.FragmentWebViewBinding
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import com.drarerex.frame.view.helper.WebViewFragment

class ConsentSettingsWebViewFragment : WebViewFragment<BaseToolbarFragmentView, BaseToolbarFragmentPresenter<BaseToolbarFragmentView>>() {

    /**
     * This runs during construction, and the value is empty when SessionManager has no instance.
     */
    private var token: String = getToken()
    /**
     * -1 marks an unset event, and initUrl checks for this value.
     */
    private var eventId: Long = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (TextUtilsFrame.isNotEmpty(token)) {
            val baseUrl = initUrl()
            // "-1" is what initUrl returns when eventId is missing. For example, eventId -1 skips
            // setUrl and falls through to the error snackbar.
            if (baseUrl != "-1") {
                setUrl(baseUrl)
                return
            }
        }
        showSnackbarError(R.string.please_try_again)
    }

    // Passes the session token to the loaded page before showing the content
    override fun onContentState() {
        (viewBinding as FragmentWebViewBinding).webView.evaluateJavascript("window.setToken(\"$token\");") {
            super.onContentState()
        }
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        val holder = super.willSaveVariables()
        // The restore setter casts back to Long, so the restored value must have the same type
        // that was saved.
        holder.add(VariableHolder(eventId, object : OnAsyncSetter<Any>() {
            public override fun onObjectResult(input: Any) {
                eventId = input as Long
            }
        }))
        holder.add(VariableHolder(token, object : OnAsyncSetter<Any>() {
            public override fun onObjectResult(input: Any) {
                token = input as String
            }
        }))
        return holder
    }

    private fun getToken(): String {
        val instance = SessionManager.getInstance() ?: return ""
        return instance.token
    }

    private fun initUrl(): String {
        if (eventId != -1L) {
            return WebAppHelper.getConsentPageUrl(eventId)
        }
        return "-1"
    }

    class Builder : WebViewFragment.WebBuilder<Builder, ConsentSettingsWebViewFragment>() {

        private var eventId = -1L

        fun eventId(eventId: Long): Builder = apply {
            this.eventId = eventId
        }

        override fun initClass(): Class<ConsentSettingsWebViewFragment> {
            return ConsentSettingsWebViewFragment::class.java
        }

        override fun build(): ConsentSettingsWebViewFragment {
            val fragment = super.build()
            fragment.eventId = eventId
            return fragment
        }
    }
}
