/*
 * Hosts a sub web view whose outcome is reported into a `PublishProcessor` of `SSOUser` that the
 * caller supplies through the `Builder`. The `Builder` copies its removal callback and processor
 * onto the instance made by the base builder. Web view errors and user cancellation end that
 * processor with a `RuntimeException`. Every removal then fires the removal callback. Nothing here
 * emits a user, so any success must come from whoever else holds the processor.
 */
package com.zalviren.carbon.view.welcome.sso

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.entity.SSOUser
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import com.drarerex.frame.view.helper.WebViewFragment
import io.reactivex.rxjava3.processors.PublishProcessor

@StabilityInferred(parameters = 0)
class SingleSignOnSubWebViewFragment : WebViewFragment<BaseToolbarFragmentView,
        BaseToolbarFragmentPresenter<BaseToolbarFragmentView>>() {
    /**
     * Set only by `Builder.build`; its `onVoid` runs after every removal, whether cancelled or
     * not.
     */
    private var onRemoveCallback: OnAsyncSetter<*>? = null

    /**
     * Null unless `Builder.source` was called, in which case the safe calls below drop every
     * error.
     */
    private var source: PublishProcessor<SSOUser>? = null

    override fun onErrorState(errorText: String?) {
        super.onErrorState(errorText)
        source?.onError(RuntimeException(errorText))
    }

    override fun removeWebViewFragment() {
        super.removeWebViewFragment()
        // Only cancellation is reported here; a removal after a normal result leaves the processor
        // untouched.
        if (isUserCancelled) {
            source?.onError(RuntimeException("User has cancelled"))
        }
        onRemoveCallback?.onVoid()
    }

    @StabilityInferred(parameters = 0)
    class Builder : WebViewFragment.WebBuilder<Builder, SingleSignOnSubWebViewFragment>() {
        private var onRemoveCallback: OnAsyncSetter<*>? = null

        private var source: PublishProcessor<SSOUser>? = null

        /**
         * The base builder creates the instance, and only afterwards are the two fields copied
         * onto it.
         */
        override fun build(): SingleSignOnSubWebViewFragment {
            val webViewFragment = super.build()
            webViewFragment.onRemoveCallback = onRemoveCallback
            webViewFragment.source = source
            return webViewFragment
        }

        override fun initClass(): Class<SingleSignOnSubWebViewFragment> {
            return SingleSignOnSubWebViewFragment::class.java
        }

        fun onRemoveCallback(onRemoveCallback: OnAsyncSetter<*>?) = apply {
            this.onRemoveCallback = onRemoveCallback
        }

        fun source(source: PublishProcessor<SSOUser>) = apply { this.source = source }
    }
}
