/*
 * Hosts a single child fragment inside a toolbar-framed container and reveals it after a short
 * delay. A Builder hands the child fragment and toolbar title to a new instance. When the
 * presenter attaches the view it calls openFragment, which places the child in the container once,
 * remembers its tag, and switches the multi-state layout to content after PROGRESS_DELAY
 * milliseconds. Back presses reach the remembered child first. The opened flag and tag are offered
 * to the base class for saving, so a restored instance does not place the child again.
 */
package com.drarerex.frame.view.fragment.nest

import android.view.LayoutInflater
import android.view.ViewGroup
import com.drarerex.frame.R
import com.drarerex.frame.databinding.FragmentNestBinding
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit

/**
 * Milliseconds between placing the child fragment and switching the layout to its content state.
 */
private const val PROGRESS_DELAY = 500L

internal class NestFragment : BaseToolbarFragment<FragmentNestBinding, NestFragmentView, NestFragmentPresenter>(),
    NestFragmentView {
    /**
     * Keeps openFragment from placing the child more than once per instance; it is also handed to
     * the base class through willSaveVariables.
     */
    private var isOpened = false
    /**
     * Tag of the placed child, which onBackPressed uses to find it in childFragmentManager; it
     * stays null until openFragment places a child.
     */
    private var firstFragmentTag: String? = null
    /**
     * Set only by Builder.build, and not among the values returned by willSaveVariables.
     */
    private var fragment: BaseFragment<*, *, *>? = null
    private var title = ""
    override fun initBackStackCountLimitOnBackPress(): Int {
        return 1
    }

    override fun initBaseView(): NestFragment {
        return this
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutNest
    }

    override fun inflateBindingView(
        inflater: LayoutInflater, container: ViewGroup,
        attachToParent: Boolean
    ): FragmentNestBinding {
        return FragmentNestBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): NestFragmentPresenter {
        return NestFragmentPresenterImpl()
    }

    override fun initNavigationIconRes(): Int {
        // Setting the accessibility description here, before the icon is returned, gives the back
        // arrow a spoken label.
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun initToolbarTitle(): String {
        return title
    }

    /**
     * The child gets the first chance to consume the back press. The base class handles it only if
     * the child is missing, is not a BaseFragment, or does not consume it.
     */
    override fun onBackPressed(): Boolean {
        childFragmentManager.findFragmentByTag(firstFragmentTag)?.let {
            if (it is BaseFragment<*, *, *> && FragmentHelper.checkBackPressed(it)) {
                return true
            }
        }
        return super.onBackPressed()
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    /**
     * NestFragmentPresenterImpl.attachView calls this on each attach, so isOpened turns any later
     * call into a no-op. For example, the first attach places the child and sets isOpened to true,
     * and a second attach returns at once. A null fragment only logs and leaves isOpened false, so
     * a later call could still open.
     */
    override fun openFragment() {
        if (!isOpened) {
            val localFragment = fragment
            if (localFragment != null) {
                isOpened = true
                firstFragmentTag = BaseActivity.getFragmentTag(localFragment)
                replaceFragment(R.id.frame_fragment_nest, localFragment, true)
                // Switch to the content state after a short delay
                addDisposable(
                    Completable.timer(PROGRESS_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribeWith(object : FrameCompletableObserver() {
                            override fun onComplete() {
                                super.onComplete()
                                Logger.d(TAG, "openFragment: onComplete: ")
                                onContentState()
                            }

                            // An error from the timer also switches to the content state, so
                            // either outcome of the delay reveals the child.
                            override fun onError(throwable: Throwable) {
                                super.onError(throwable)
                                Logger.e(TAG, "openFragment: onError: ", throwable)
                                onContentState()
                            }
                        })
                )
            } else {
                Logger.e(TAG, "openFragment: fragment is null")
            }
        }
    }

    /**
     * Appends isOpened and firstFragmentTag to the base list. Each setter casts the restored value
     * back, to Boolean and to String respectively.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        val list = super.willSaveVariables()
        list.add(VariableHolder(isOpened, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                isOpened = input as Boolean
            }
        }))
        list.add(VariableHolder(firstFragmentTag, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                firstFragmentTag = input as String
            }
        }))
        return list
    }

    /**
     * Collects the child fragment and title, which default to null and empty, and copies them onto
     * the built instance.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, NestFragment>() {
        private var fragment: BaseFragment<*, *, *>? = null
        private var title = ""

        fun fragment(fragment: BaseFragment<*, *, *>?): Builder {
            this.fragment = fragment
            return this
        }

        fun title(title: String): Builder {
            this.title = title
            return this
        }

        override fun initClass(): Class<NestFragment> {
            return NestFragment::class.java
        }

        override fun build(): NestFragment {
            // The base builder produces the instance, and the child and title are then written
            // straight into its private fields.
            val fragment = super.build()
            fragment.fragment = this.fragment
            fragment.title = this.title
            return fragment
        }
    }
}
