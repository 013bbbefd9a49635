/*
 * Shows the single sign-on page in a web view and turns its outcome into one `SSOUser`. `onCreate`
 * loads the sign-on url built from the redirect string resource and hands navigation outside that
 * redirect target to the popup callback. The page reports back through the `Android` bridge added
 * in `onViewCreated`, which pushes either a parsed user or an error into `source`. Web view errors
 * and user cancellation also end `source` with an error. `getSSOUser` exposes `source` as a
 * `Single` on the main thread that removes the fragment once a result arrives.
 */
package com.zalviren.carbon.view.welcome.sso

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.SSOUser
import com.zalviren.carbon.provider.helper.AuthHelper
import com.drarerex.frame.databinding.FragmentWebViewBinding
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import com.drarerex.frame.view.helper.WebViewFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.processors.PublishProcessor

@StabilityInferred(parameters = 0)
class SingleSignOnWebViewFragment : WebViewFragment<BaseToolbarFragmentView,
        BaseToolbarFragmentPresenter<BaseToolbarFragmentView>>() {
    private var onRemoveCallback: OnAsyncSetter<*>? = null
    private var onPopupCallback: OnAsyncSetter<*>? = null

    /**
     * Public and created per fragment; a `PublishProcessor` keeps nothing for late subscribers, so
     * `getSSOUser` must be subscribed before the page reports.
     */
    val source: PublishProcessor<SSOUser> = PublishProcessor.create()

    /**
     * `singleOrError` succeeds only for exactly one item followed by completion, which is what
     * `onTokenReceived` sends; completing with no item, or emitting a second one, becomes an
     * error.
     */
    fun getSSOUser() = source.toObservable().singleOrError()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError {
            Logger.e(TAG, "getSSOUser: doOnError: ", it)
            // When the user cancelled, the error itself came from `removeWebViewFragment`, so it
            // is not called a second time.
            if (!isUserCancelled) {
                removeWebViewFragment()
            }
        }
        .doOnSuccess {
            Logger.d(TAG, "getSSOUser: doOnSuccess: ")
            removeWebViewFragment()
        }!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val referrer = ResourceHelper.getStringById(R.string.sso_redirect_url)
        // The same resource string is both passed to `initSSOUrl` and used below as the target
        // that stays inside the view.
        setUrl(AuthHelper.initSSOUrl(referrer))
        // urls outside the redirect target are handed to the popup callback
        val target = Uri.parse(referrer)
        setOverrideUrlListener { view, url ->
            val uri = Uri.parse(url)
            if (!(url.startsWith(referrer) && uri.host == target.host && uri.port == target.port)) {
                onPopupCallback?.onStringResult(url)
                true
            } else {
                false
            }
        }
    }

    override fun onErrorState(errorText: String?) {
        super.onErrorState(errorText)
        source.onError(RuntimeException(errorText))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewBinding as FragmentWebViewBinding).webView.addJavascriptInterface(SingleSignOnWebAppInterface(), "Android")
    }

    override fun removeWebViewFragment() {
        super.removeWebViewFragment()
        // Cancellation is turned into an error so that a pending `getSSOUser` subscriber ends
        // instead of waiting.
        if (isUserCancelled) {
            source.onError(RuntimeException("User has cancelled"))
        }
        onRemoveCallback?.onVoid()
    }

    // region builder
    @StabilityInferred(parameters = 0)
    class Builder : WebViewFragment.WebBuilder<Builder, SingleSignOnWebViewFragment>() {
        private var onRemoveCallback: OnAsyncSetter<*>? = null
        private var onPopupCallback: OnAsyncSetter<*>? = null

        override fun build(): SingleSignOnWebViewFragment {
            val webViewFragment = super.build()
            webViewFragment.onRemoveCallback = onRemoveCallback
            webViewFragment.onPopupCallback = onPopupCallback
            return webViewFragment
        }

        override fun initClass(): Class<SingleSignOnWebViewFragment> {
            return SingleSignOnWebViewFragment::class.java
        }

        fun onPopupCallback(onPopupCallback: OnAsyncSetter<*>?) = apply {
            this.onPopupCallback = onPopupCallback
        }

        fun onRemoveCallback(onRemoveCallback: OnAsyncSetter<*>?) = apply {
            this.onRemoveCallback = onRemoveCallback
        }
    }
    // endregion

    // region inner class
    inner class SingleSignOnWebAppInterface {
        @JavascriptInterface
        fun onTokenReceived(token: String) {
            // `token` is a JSON text parsed with the app's shared `Gson` instance.
            val ssoUser: SSOUser = CarbonApp.getInstance().gsonInstance.fromJson(token, SSOUser::class.java)
            // `onNext` followed by `onComplete` is the order `singleOrError` needs to succeed.
            source.onNext(ssoUser)
            source.onComplete()
        }

        @JavascriptInterface
        fun onError(message: String) {
            source.onError(OnPurposeException(message))
        }
    }
    // endregion
}
