/*
 * Shows caller-supplied HTML body and CSS in a WebView. The Builder stores the body, CSS,
 * orientation and full-screen choices as intent extras, and initExtras reads them back under the
 * same keys. initLayoutFlags and isOverrideOrientation apply the window choices, and
 * onActivityCreated loads the content through the R.string.webview_html template. On destroy the
 * activity clears cookies, cache, form data, history and SSL choices, then detaches and destroys
 * the WebView.
 */
package com.drarerex.frame.view.helper

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.drarerex.frame.R
import com.drarerex.frame.databinding.ActivityFrameWebviewBinding
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.WindowHelper
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleToolbarActivity

class FrameWebViewSimpleActivity : SimpleToolbarActivity<ActivityFrameWebviewBinding>() {
    private var isFullScreen = false
    private var bodyData = ""
    private var cssData = ""
    /**
     * Defaults to true here and in initExtras, and isOverrideOrientation returns it to the base
     * class.
     */
    private var willOverrideOrientation: Boolean = true

    override fun inflateBindingView(inflater: LayoutInflater): ActivityFrameWebviewBinding {
        return ActivityFrameWebviewBinding.inflate(inflater)
    }

    /**
     * CookieManager.getInstance is shared across the app, so removing all cookies also clears
     * those seen by any other WebView in the process. flush then persists the removal.
     */
    private fun clearCache() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
        viewBinding.webviewFrame.apply {
            clearCache(true)
            clearFormData()
            clearHistory()
            clearSslPreferences()
            loadUrl("")
        }
    }

    /**
     * Runs from onDestroy before super.onDestroy. The WebView is destroyed only while it still has
     * a ViewGroup parent. Any exception is logged rather than thrown, so the rest of the teardown
     * carries on.
     */
    private fun destroyWebView() {
        try {
            clearCache()
            viewBinding.webviewFrame.apply {
                val parent = parent
                if (parent != null && parent is ViewGroup) {
                    parent.removeView(this)
                    removeAllViews()
                    destroy()
                }
            }
        } catch (ex: Exception) {
            Logger.e(TAG, "destroyWebView: ", ex)
        }
    }

    /**
     * Enables pinch zoom without the on-screen zoom buttons, and with LOAD_CACHE_ELSE_NETWORK
     * cached resources are used even when stale before the network is tried.
     */
    @Synchronized
    private fun initWebView(bodyData: String, cssData: String) {
        viewBinding.webviewFrame.apply webview@{
            this.settings.apply {
                this.builtInZoomControls = true
                this.setDisplayZoomControls(false)
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }
            this.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    Logger.d(TAG, "onPageFinished() called with: view = [$view], url = [$url]")
                    // Requests a fresh layout pass on the WebView after each finished page load.
                    this@webview.requestLayout()
                }
            }
            this.webChromeClient = object : WebChromeClient() {
            }
            this.setBackgroundColor(ResourceHelper.getColorIntById(R.color.black))
            // Wraps the body and css into the html template
            this.loadDataWithBaseURL(
                "file:///android_asset/",
                ResourceHelper.getStringById(R.string.webview_html, bodyData, cssData),
                "text/html; charset=utf-8", "UTF-8", null
            )
        }
    }

    /**
     * Keys and defaults must match Builder.addExtras. Missing extras give empty body and CSS,
     * orientation override on and full screen off.
     */
    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)
        bodyData = extras.getString("bodyData", "")
        cssData = extras.getString("cssData", "")
        willOverrideOrientation = extras.getBoolean("overrideOrientation", true)
        isFullScreen = extras.getBoolean("fullScreen", false)
    }

    override fun initLayoutFlags() {
        super.initLayoutFlags()
        // Full screen is applied only when the fullScreen extra was true.
        if (isFullScreen) {
            WindowHelper.updateFullScreen(window, true)
        }
    }

    override fun isOverrideOrientation(): Boolean {
        return willOverrideOrientation
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initWebView(bodyData, cssData)
        viewBinding.imageBack.setOnClickListener {
            finishActivity()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.d(TAG, "onConfigurationChanged() called with: newConfig = $newConfig")
    }

    /**
     * The WebView is torn down before the base class's onDestroy runs.
     */
    override fun onDestroy() {
        destroyWebView()
        super.onDestroy()
    }

    class Builder : BaseActivity.CoreBuilder<Builder, FrameWebViewSimpleActivity>() {
        private var bodyData = ""
        private var cssData = ""
        private var willOverrideOrientation: Boolean = true
        private var isFullScreen = false

        override fun initClass(): Class<FrameWebViewSimpleActivity> {
            return FrameWebViewSimpleActivity::class.java
        }

        /**
         * Every option is always written, so the activity receives the Builder defaults for any
         * setter that was not called.
         */
        override fun addExtras(extras: Intent): Intent {
            val intent = super.addExtras(extras)
            extras.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("bodyData", bodyData)
            intent.putExtra("cssData", cssData)
            intent.putExtra("overrideOrientation", willOverrideOrientation)
            intent.putExtra("fullScreen", isFullScreen)
            return intent
        }

        fun bodyData(bodyData: String): Builder {
            this.bodyData = bodyData
            return this
        }

        fun cssData(cssData: String): Builder {
            this.cssData = cssData
            return this
        }

        fun isFullScreen(isFullScreen: Boolean): Builder {
            this.isFullScreen = isFullScreen
            return this
        }

        fun willOverrideOrientation(willOverrideOrientation: Boolean): Builder {
            this.willOverrideOrientation = willOverrideOrientation
            return this
        }
    }
}
