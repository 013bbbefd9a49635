/*
 * Shows a gamification web page for one event component and hands the user's session token to the
 * page once it loads. The Builder writes eventId, eventName and componentId into the fragment
 * after construction, and onCreate turns them into a URL. Any field left at its -1 or "-1"
 * default, or an empty token, ends in an error snackbar instead of a page. willSaveVariables lists
 * the four fields with setters that write restored values back.
 */
package com.zalviren.carbon.view.home.pages.events.game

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

class GameWebViewFragment :
    WebViewFragment<BaseToolbarFragmentView, BaseToolbarFragmentPresenter<BaseToolbarFragmentView>>() {

    private var eventId = -1L
    private var eventName = "-1"
    private var componentId = -1L

    /**
     * Returns "-1" as a marker when any of the three inputs still holds its default, for example
     * when a Builder never called eventName; onCreate compares against that marker.
     */
    private fun initUrl(): String {
        return if (eventId != -1L && componentId != -1L && eventName != "-1") {
            WebAppHelper.getGamificationPageUrl(eventId, eventName, componentId)
        } else {
            "-1"
        }
    }

    /**
     * Read once, when the fragment object is constructed; with no session instance it is empty,
     * which onCreate treats as an error.
     */
    private var token: String = getToken()

    private fun getToken(): String {
        val instance = SessionManager.getInstance()
        return if (instance != null) instance.token else ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (TextUtilsFrame.isNotEmpty(token)) {
            val url = initUrl()
            if (url != "-1") {
                setUrl(url)
            } else {
                showSnackbarError(R.string.please_try_again)
            }
        } else {
            showSnackbarError(R.string.please_try_again)
        }
    }

    /**
     * The token is passed through window.setToken before the base class switches to its content
     * state, which happens only in the script's result callback.
     */
    override fun onContentState() {
        (viewBinding as FragmentWebViewBinding).webView.evaluateJavascript("window.setToken(\"$token\");") { super.onContentState() }
    }

    /**
     * Each holder pairs a field's current value with a setter that casts the restored value back
     * to Long or String, so the types saved here must match those casts.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        val vars = super.willSaveVariables()
        vars.add(VariableHolder(eventId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                eventId = input as Long
            }
        }))
        vars.add(VariableHolder(eventName, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                eventName = input as String
            }
        }))
        vars.add(VariableHolder(componentId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                componentId = input as Long
            }
        }))
        vars.add(VariableHolder(token, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                token = input as String
            }
        }))
        return vars
    }

    class Builder : WebViewFragment.WebBuilder<Builder, GameWebViewFragment>() {

        private var eventId = -1L
        private var eventName = "-1"
        private var componentId = -1L

        override fun initClass(): Class<GameWebViewFragment> {
            return GameWebViewFragment::class.java
        }

        /**
         * The fields are copied after super.build() creates the instance, so a fragment made
         * without this Builder keeps its defaults.
         */
        override fun build(): GameWebViewFragment {
            val fragment = super.build()
            fragment.eventId = eventId
            fragment.eventName = eventName
            fragment.componentId = componentId
            return fragment
        }

        fun eventId(eventId: Long) = apply {
            this.eventId = eventId
        }

        fun eventName(eventName: String) = apply {
            this.eventName = eventName
        }

        fun componentId(componentId: Long) = apply {
            this.componentId = componentId
        }
    }
}
