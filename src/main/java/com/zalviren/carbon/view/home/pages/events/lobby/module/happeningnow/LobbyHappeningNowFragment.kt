/*
 * Shows the sessions of a lobby "happening now" block in a list, reusing the base happening-now
 * fragment and adding lobby wiring. The Builder copies blockId, an optional LobbySubComponent, a
 * CompletableSubject and a visibility callback onto the fragment it builds. initDagger then
 * injects the presenter from that subcomponent, and onViewCreated hands blockId to the presenter
 * before the base setup runs. Each list fill completes the subject, and each visibility change is
 * reported to the callback under the fragment tag. blockId is also registered in
 * willSaveVariables, with a setter that writes it back.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbySubComponent
import com.zalviren.carbon.databinding.FragmentLobbyHappeningNowBinding
import com.zalviren.carbon.model.base.BlockViewStateHolder
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListFragment
import com.zalviren.carbon.view.home.pages.events.calendar.now.base.BaseHappeningNowFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.widget.OnAsyncSetter
import io.reactivex.rxjava3.subjects.CompletableSubject
import javax.inject.Inject

class LobbyHappeningNowFragment :
    BaseHappeningNowFragment<FragmentLobbyHappeningNowBinding>(),
    LobbyHappeningNowView {

    @Inject
    internal lateinit var lobbyHappeningNowPresenter: LobbyHappeningNowPresenter

    /**
     * -1 means no lobby block, and the presenter then returns an empty session list.
     */
    private var blockId: Long = -1
    private var lobbySubComponent: LobbySubComponent? = null
    /**
     * Completed after every list fill so whoever passed it through the Builder can wait for a
     * load; a CompletableSubject ignores onComplete calls after the first one.
     */
    private var completableSubject: CompletableSubject? = null
    private var onViewStateUpdateCallback: OnAsyncSetter<BlockViewStateHolder>? = null

    override fun initBaseView(): LobbyHappeningNowFragment {
        return this
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentLobbyHappeningNowBinding {
        return FragmentLobbyHappeningNowBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): LobbyHappeningNowPresenter {
        return lobbyHappeningNowPresenter
    }

    /**
     * Creates the subcomponent from the event landing component only when the Builder supplied
     * none, then keeps it so later calls reuse the same instance.
     */
    private fun getLobbySubComponent(): LobbySubComponent {

        if (lobbySubComponent == null) {
            val eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent()
            lobbySubComponent = eventLandingSubComponent.createLobbySubComponent(LobbyModule())
        }

        return lobbySubComponent!!
    }

    override fun fillItemList(baseItemList: ArrayList<Session>, scheduleLayoutAnimation: Boolean) {
        super.fillItemList(baseItemList, scheduleLayoutAnimation)
        completableSubject?.onComplete()
    }

    override val recyclerView: RecyclerView
        get() = viewBinding.recyclerList

    override val nestView: FrameLayout
        get() = viewBinding.frameHappeningNow

    override fun initDagger() {
        getLobbySubComponent().inject(this)
    }

    override fun onRetry() {
        lobbyHappeningNowPresenter.executeListTask()
    }

    /**
     * Set before super.onViewCreated so the presenter already holds the block id when the base
     * setup runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lobbyHappeningNowPresenter.initLobbyBlockId(blockId)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Reports VISIBLE or INVISIBLE, never GONE, together with the fragment tag so the owner can
     * tell which block changed; nothing is sent when the fragment has no tag or no callback was
     * set.
     */
    @Synchronized
    override fun setHappeningNowVisibility(isVisible: Boolean) {
        super.setHappeningNowVisibility(isVisible)
        val tag = tag

        if (tag != null && onViewStateUpdateCallback != null) {
            onViewStateUpdateCallback!!.onObjectResult(
                    BlockViewStateHolder(tag, if (isVisible) View.VISIBLE else View.INVISIBLE)
            )
        }
    }

    override fun trackHappeningNowChildClick(item: Session) {
        val id = item.componentId
        // A session componentId of 0 falls back to this fragment's componentId; for example, a
        // session with id 0 shown in component 42 is tracked under 42.
        val itemComponentId = if (id != 0L) id else componentId
        telemetry.trackHappeningNowChildClick(
                item,
                itemComponentId,
                TelemetryEventReferrer(componentId, "LOBBY")
        )
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        // Appends blockId to the base list; the setter casts the value back to Long when it is
        // restored.
        val parentVariables = super.willSaveVariables() as MutableList<VariableHolder>

        parentVariables.add(VariableHolder(blockId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                blockId = input as Long
            }
        }))

        return parentVariables
    }

    class Builder : BaseAgendaListFragment.Builder<Builder, LobbyHappeningNowFragment>() {

        private var blockId: Long = -1
        private var lobbySubComponent: LobbySubComponent? = null
        private var completableSubject: CompletableSubject? = null
        private var onViewStateUpdateCallback: OnAsyncSetter<BlockViewStateHolder>? = null

        fun blockId(blockId: Long): Builder {
            this.blockId = blockId
            return this
        }

        fun lobbySubComponent(lobbySubComponent: LobbySubComponent): Builder {
            this.lobbySubComponent = lobbySubComponent
            return this
        }

        fun completableSubject(completableSubject: CompletableSubject?): Builder {
            this.completableSubject = completableSubject
            return this
        }

        fun onViewStateUpdateCallback(onViewStateUpdateCallback: OnAsyncSetter<BlockViewStateHolder>?): Builder {
            this.onViewStateUpdateCallback = onViewStateUpdateCallback
            return this
        }

        override fun initClass(): Class<LobbyHappeningNowFragment> {
            return LobbyHappeningNowFragment::class.java
        }

        /**
         * Forces insider mode and no animation before the base build, then copies the builder
         * fields onto the new instance, overriding the fragment defaults.
         */
        override fun build(): LobbyHappeningNowFragment {
            isInsider(true)
            isAnimationActive(false)
            val fragment = super.build()

            fragment.blockId = blockId
            fragment.lobbySubComponent = lobbySubComponent
            fragment.completableSubject = completableSubject
            fragment.onViewStateUpdateCallback = onViewStateUpdateCallback

            return fragment
        }
    }
}
