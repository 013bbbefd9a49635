/*
 * Signs the user in to Webex through a web view and yields one `WebexUser`. `getWebexUser` points
 * the view at an auth url built from the email and returns a main-thread `Single` over a private
 * processor. The page's `Android` bridge emits the parsed user or an error into that processor.
 * Web view errors and user cancellation end it with a `RuntimeException`. Each result removes the
 * fragment, and each removal fires the removal callback.
 */
package com.zalviren.carbon.view.welcome.webex

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.WebexUser
import com.zalviren.carbon.provider.helper.AuthHelper
import com.drarerex.frame.databinding.FragmentWebViewBinding
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import com.drarerex.frame.view.helper.WebViewFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.processors.PublishProcessor

@StabilityInferred(parameters = 0)
class WebexAuthWebViewFragment : WebViewFragment<BaseToolbarFragmentView,
        BaseToolbarFragmentPresenter<BaseToolbarFragmentView>>() {
    private var onRemoveCallback: OnAsyncSetter<*>? = null

    /**
     * Private, so results can only be observed through `getWebexUser`.
     */
    private val source: PublishProcessor<WebexUser> = PublishProcessor.create()

    /**
     * The url is set as soon as `getWebexUser` is called, not on subscription; a second call
     * replaces the url, while the returned `Single` still reads the same processor.
     */
    fun getWebexUser(email: String?) = source.apply {
        setUrl(AuthHelper.initWebexUrl(email))
    }.toObservable().singleOrError()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError {
            // A cancellation error comes from `removeWebViewFragment` itself, so it is not called
            // again.
            if (!isUserCancelled) {
                removeWebViewFragment()
            }
        }
        .doOnSuccess {
            removeWebViewFragment()
        }!!

    override fun onErrorState(errorText: String?) {
        super.onErrorState(errorText)
        source.onError(RuntimeException(errorText))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewBinding as FragmentWebViewBinding).webView.addJavascriptInterface(WebexAuthWebAppInterface(), "Android")
    }

    override fun removeWebViewFragment() {
        super.removeWebViewFragment()
        // Turning cancellation into an error ends a pending `getWebexUser` subscriber instead of
        // leaving it waiting.
        if (isUserCancelled) {
            source.onError(RuntimeException("User has cancelled"))
        }
        onRemoveCallback?.onVoid()
    }

    //region builder
    @StabilityInferred(parameters = 0)
    class Builder : WebViewFragment.WebBuilder<Builder, WebexAuthWebViewFragment>() {
        private var onRemoveCallback: OnAsyncSetter<*>? = null
        private var email: String? = null

        /**
         * Only the removal callback is copied onto the built fragment; the email is given later
         * through `getWebexUser`.
         */
        override fun build(): WebexAuthWebViewFragment {
            val webViewFragment = super.build()
            webViewFragment.onRemoveCallback = onRemoveCallback
            return webViewFragment
        }

        override fun initClass(): Class<WebexAuthWebViewFragment> {
            return WebexAuthWebViewFragment::class.java
        }

        fun onRemoveCallback(onRemoveCallback: OnAsyncSetter<*>?) = apply {
            this.onRemoveCallback = onRemoveCallback
        }
    }
    // endregion

    //region inner class
    inner class WebexAuthWebAppInterface {
        @JavascriptInterface
        fun onTokenReceived(token: String) {
            // Called from JavaScript on a web view background thread; `observeOn` in
            // `getWebexUser` moves the result to the main thread.
            Logger.d(TAG, "onTokenReceived")
            // `token` is JSON parsed with the app's shared `Gson` instance into a `WebexUser`.
            val webexUser: WebexUser = CarbonApp.getInstance().gsonInstance.fromJson(token,
                    WebexUser::class.java)
            // `onNext` then `onComplete` gives `singleOrError` exactly the one item it needs to
            // succeed.
            source.onNext(webexUser)
            source.onComplete()
        }

        @JavascriptInterface
        fun onError(message: String) {
            source.onError(OnPurposeException(message))
        }
    }
    //endregion
}
