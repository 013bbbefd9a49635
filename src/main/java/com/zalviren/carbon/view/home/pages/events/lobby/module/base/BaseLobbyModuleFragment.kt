/*
 * Base fragment for a lobby block that keeps its block id and summary flag and restores them
 * through willSaveVariables. The nested Builder copies its settings onto each new instance, and
 * getLobbySubComponent builds a lobby subcomponent from the event landing one only when the
 * Builder supplied none. onBindView captures the container so that onContentState can show it.
 * When the block has loaded, onBlockLoadedCompletely completes the optional subject and reports
 * VISIBLE to the callback; removeBlockItself reports INVISIBLE and then removes the fragment.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base

import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding

import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbySubComponent
import com.zalviren.carbon.model.base.BlockViewStateHolder
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment

import io.reactivex.rxjava3.subjects.CompletableSubject

@StabilityInferred(parameters = 0)
abstract class BaseLobbyModuleFragment<ViewBindingType : ViewBinding, ViewType : BaseLobbyModuleView>
    : BaseFragment<ViewBindingType, ViewType, BaseLobbyModulePresenter<ViewType>>(), BaseLobbyModuleView {

    /**
     * Set only by the Builder; when it is null, no one is told that this block has loaded.
     */
    private var completableSubject: CompletableSubject? = null
    /**
     * Stays -1 until the Builder or a state restore sets it.
     */
    var blockId: Long = -1L
        protected set
    /**
     * The default of true only holds outside the Builder, since build() always overwrites it with
     * the Builder's default of false.
     */
    var isSummary: Boolean = true
        protected set

    private var lobbySubComponent: LobbySubComponent? = null

    private var onViewStateUpdateCallback: OnAsyncSetter<BlockViewStateHolder>? = null

    private var containerView: View? = null

    /**
     * Each holder pairs the current value with a setter that writes it back on restore, so the
     * casts expect the same Long and Boolean types that were saved.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        return super.willSaveVariables().apply {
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
        }
    }

    override fun onContentState() {
        super.onContentState()

        containerView?.visibility = View.VISIBLE
    }

    /**
     * Nothing is reported while tag is null, because BlockViewStateHolder is keyed by it.
     */
    @Synchronized
    private fun updateViewStateCallback(state: Int) {
        tag?.let { blockTag ->
            onViewStateUpdateCallback?.onObjectResult(BlockViewStateHolder(blockTag, state))
        }
    }

    abstract fun initContainerView(): ViewGroup

    /**
     * Lazy: a subcomponent passed to the Builder wins; otherwise one is created on the first call
     * and cached, so the null check above guarantees the non-null return.
     */
    protected fun getLobbySubComponent(): LobbySubComponent {
        if (lobbySubComponent == null) {
            lobbySubComponent = EventLandingFragment.getEventLandingSubComponent()
                .createLobbySubComponent(LobbyModule())
        }
        return lobbySubComponent!!
    }

    /**
     * The container is read after super binding so that the subclass can return a view from the
     * bound layout.
     */
    override fun onBindView(rootView: View): View {
        val view = super.onBindView(rootView)

        containerView = initContainerView()

        return view
    }

    /**
     * Completing the subject first lets anyone waiting on it proceed before the callback sees
     * VISIBLE.
     */
    override fun onBlockLoadedCompletely() {
        completableSubject?.onComplete()
        updateViewStateCallback(View.VISIBLE)
    }

    /**
     * The state is reported before removeSelf, while tag is still available to key it.
     */
    override fun removeBlockItself() {
        updateViewStateCallback(View.INVISIBLE)
        removeSelf()
    }

    abstract class Builder<ViewBindingType : ViewBinding, ViewType : BaseLobbyModuleView, T : BaseLobbyModuleFragment<ViewBindingType, ViewType>>
        : BaseFragment.CoreBuilder<Builder<ViewBindingType, ViewType, T>, T>() {

        private var blockId = -1L
        private var isSummary = false
        private var completableSubject: CompletableSubject? = null
        private var lobbySubComponent: LobbySubComponent? = null
        private var onViewStateUpdateCallback: OnAsyncSetter<BlockViewStateHolder>? = null

        /**
         * Both flags are set before super.build(), so they apply to every fragment built; the
         * block fields are copied onto the result afterward.
         */
        override fun build(): T {
            isInsider(true)
            isAnimationActive(false)
            return super.build().apply {
                blockId = this@Builder.blockId
                completableSubject = this@Builder.completableSubject
                lobbySubComponent = this@Builder.lobbySubComponent
                isSummary = this@Builder.isSummary
                onViewStateUpdateCallback = this@Builder.onViewStateUpdateCallback
            }
        }

        fun blockId(blockId: Long) = apply {
            this.blockId = blockId
        }

        fun isSummary(isSummary: Boolean) = apply {
            this.isSummary = isSummary
        }

        fun completableSubject(completableSubject: CompletableSubject?) = apply {
            this.completableSubject = completableSubject
        }

        fun lobbySubComponent(lobbySubComponent: LobbySubComponent) = apply {
            this.lobbySubComponent = lobbySubComponent
        }

        fun onViewStateUpdateCallback(onViewStateUpdateCallback: OnAsyncSetter<BlockViewStateHolder>?) = apply {
            this.onViewStateUpdateCallback = onViewStateUpdateCallback
        }
    }
}
