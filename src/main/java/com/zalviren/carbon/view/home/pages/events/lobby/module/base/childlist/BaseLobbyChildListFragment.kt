/*
 * Base fragment for a lobby block that shows a list of child items, built on the paginated list
 * fragment with page fetching switched off. The Builder supplies ids, the summary flag, the
 * subject and the view-state callback. onBindView captures the container, show-more and title
 * views, onCreateView lays them out for summary or full mode, and onViewCreated wires show-more
 * and asks the presenter to load the block by blockId. The presenter answers through setBlockName,
 * onBlockLoadedCompletely or removeBlockItself; the last two notify the subject and callback the
 * same way BaseLobbyModuleFragment does.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.BlockViewStateHolder
import com.zalviren.carbon.model.entity.LobbyBlockChildItem
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragment

import io.reactivex.rxjava3.subjects.CompletableSubject

@StabilityInferred(parameters = 0)
abstract class BaseLobbyChildListFragment<ViewBindingType : ViewBinding, ChildType : LobbyBlockChildItem, ViewType : BaseLobbyChildListView<ChildType>>
    : BasePaginatedListFragment<ViewBindingType, ChildType, RecyclerView, BaseLobbyChildListAdapter<ChildType>, ViewType, BaseLobbyChildListPresenter<ChildType, ViewType>>(),
    BaseLobbyChildListView<ChildType> {

    private var completableSubject: CompletableSubject? = null
    /**
     * Both ids default to null, and null is passed on unchanged to executeBlock.
     */
    var componentId: Long? = null
    var blockId: Long? = null
    /**
     * Filled by setBlockName, not by the Builder, and kept across restores by willSaveVariables.
     */
    var title: String = ""
    var isSummary: Boolean = false

    var titleTextView: TextView? = null
    var containerView: View? = null
    var showMoreTextView: TextView? = null
    private var onViewStateUpdateCallback: OnAsyncSetter<BlockViewStateHolder>? = null

    /**
     * Must return a view, while the title may be null for blocks that have no title.
     */
    abstract fun initShowMoreTextView(): TextView

    /**
     * Used only in summary mode; full mode always hides show-more.
     */
    protected open fun initShowMoreVisibility(): Int = View.VISIBLE

    abstract fun initTitleTextView(): TextView?

    abstract fun initContainerView(): ViewGroup

    override fun initItemDecoration(): RecyclerView.ItemDecoration? = null

    /**
     * The load is started only after super has created the view, so the presenter's answers have
     * views to update.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showMoreTextView?.setOnClickListener {
            onShowMoreClicked()
        }

        presenter.executeBlock(blockId)
    }

    /**
     * setupLayout runs after super.onCreateView, and any of the three captured views that is still
     * null is skipped by the safe calls.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            setupLayout()
        }
    }

    override fun isPageFetchingActive(): Boolean = false

    /**
     * Full mode hides the title and show-more and stretches the container, the state layout and
     * the list to MATCH_PARENT; summary mode only sets show-more visibility.
     */
    private fun setupLayout() {
        if (!isSummary) {
            titleTextView?.visibility = View.GONE
            showMoreTextView?.visibility = View.GONE
            containerView?.run {
                // Layout params are reassigned after changing the height, so the view lays itself
                // out again with the new size.
                layoutParams?.let {
                    it.height = ViewGroup.LayoutParams.MATCH_PARENT
                    this.layoutParams = it
                }
                // Only the bottom padding is cleared, keeping the other three sides.
                this.setPadding(paddingLeft, paddingTop, paddingRight, 0)
                this.setBackgroundColor(ResourceHelper.getColorIntById(R.color.white))
            }

            // Full view: stretch the list to fill its parent
            multiStateFrameLayout.layoutParams?.let {
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
                multiStateFrameLayout.layoutParams = it
            }
            listRv.layoutParams?.let {
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
                listRv.layoutParams = it
            }
        } else {
            showMoreTextView?.visibility = initShowMoreVisibility()
        }
    }

    /**
     * Subclasses override this to react to the click wired in onViewCreated.
     */
    open fun onShowMoreClicked() {
        // Do nothing
    }

    override fun isSummaryView(): Boolean = isSummary

    /**
     * The name is stored as well as shown, so that it survives a restore when the title view is
     * recreated.
     */
    override fun setBlockName(name: String) {
        title = name
        titleTextView?.text = name
    }

    /**
     * Order and types must match the restore setters: Long, Long, Boolean, String.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        return super.willSaveVariables().apply {
            this.add(VariableHolder(componentId, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    componentId = input as Long
                }
            }))
            this.add(VariableHolder(blockId, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    blockId = input as Long
                }
            }))
            this.add(VariableHolder(isSummary, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    isSummary = input as Boolean
                }
            }))
            this.add(VariableHolder(title, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    title = input as String
                }
            }))
        }
    }

    override fun onContentState() {
        super.onContentState()

        containerView?.visibility = View.VISIBLE
    }

    /**
     * No state is sent while tag is null, because the holder is keyed by it.
     */
    @Synchronized
    private fun updateViewStateCallback(state: Int) {
        tag?.let { blockTag ->
            onViewStateUpdateCallback?.onObjectResult(BlockViewStateHolder(blockTag, state))
        }
    }

    /**
     * The three views are captured right after binding so that setupLayout and setBlockName can
     * reach them.
     */
    override fun onBindView(rootView: View): View {
        val view = super.onBindView(rootView)

        containerView = initContainerView()
        showMoreTextView = initShowMoreTextView()
        titleTextView = initTitleTextView()

        return view
    }

    /**
     * The subject completes before the callback hears VISIBLE.
     */
    override fun onBlockLoadedCompletely() {
        completableSubject?.onComplete()
        updateViewStateCallback(View.VISIBLE)
    }

    /**
     * INVISIBLE is reported before the fragment removes itself.
     */
    override fun removeBlockItself() {
        updateViewStateCallback(View.INVISIBLE)
        removeSelf()
    }

    abstract class Builder<ViewBindingType : ViewBinding, ChildType : LobbyBlockChildItem, ViewType : BaseLobbyChildListView<ChildType>, T : BaseLobbyChildListFragment<ViewBindingType, ChildType, ViewType>>
        : BaseFragment.CoreBuilder<Builder<ViewBindingType, ChildType, ViewType, T>, T>() {

        private var componentId: Long? = null
        private var blockId: Long? = null
        private var isSummary = false
        private var completableSubject: CompletableSubject? = null
        private var onViewStateUpdateCallback: OnAsyncSetter<BlockViewStateHolder>? = null

        /**
         * Insider mode is on and animation off for every build; title is left for setBlockName to
         * fill.
         */
        override fun build(): T {
            isInsider(true)
            isAnimationActive(false)
            return super.build().apply {
                componentId = this@Builder.componentId
                blockId = this@Builder.blockId
                isSummary = this@Builder.isSummary
                completableSubject = this@Builder.completableSubject
                onViewStateUpdateCallback = this@Builder.onViewStateUpdateCallback
            }
        }

        fun componentId(componentId: Long?) = apply {
            this.componentId = componentId
        }

        fun blockId(blockId: Long?) = apply {
            this.blockId = blockId
        }

        fun isSummary(isSummary: Boolean) = apply {
            this.isSummary = isSummary
        }

        fun completableSubject(completableSubject: CompletableSubject?) = apply {
            this.completableSubject = completableSubject
        }

        fun onViewStateUpdateCallback(onViewStateUpdateCallback: OnAsyncSetter<BlockViewStateHolder>?) = apply {
            this.onViewStateUpdateCallback = onViewStateUpdateCallback
        }
    }
}
