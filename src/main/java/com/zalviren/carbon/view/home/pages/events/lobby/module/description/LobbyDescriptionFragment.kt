/*
 * Shows one lobby description block. After the view is created, the fragment asks the injected
 * presenter to load the state for its block id. The presenter answers through updateViewState,
 * which either draws the Compose EventDescription in the binding's container or removes the block.
 * The same class serves both the summary and the full view, chosen by isSummary. The show-more
 * action opens a full instance for the same block inside a NestFragment.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentLobbyDescriptionBinding
import com.zalviren.carbon.provider.widget.EventDescription
import com.zalviren.carbon.view.base.compose.CarbonTheme
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModuleFragment
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.nest.NestFragment
import javax.inject.Inject

class LobbyDescriptionFragment : BaseLobbyModuleFragment<FragmentLobbyDescriptionBinding, LobbyDescriptionView>(),
    LobbyDescriptionView {

    /**
     * Only initDagger sets this field, through the lobby subcomponent. Since it is lateinit,
     * reading it before injection, for example in initPresenter, throws.
     */
    @Inject
    internal lateinit var descriptionPresenter: LobbyDescriptionPresenter

    override fun initBaseView(): LobbyDescriptionView = this

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentLobbyDescriptionBinding = FragmentLobbyDescriptionBinding.inflate(inflater, container, attachToParent)

    override fun initPresenter(): LobbyDescriptionPresenter = descriptionPresenter

    // Opens the full (non-summary) description in a nested fragment
    private val showMoreClickListener: OnAsyncSetter<Void?>
        get() = object : OnAsyncSetter<Void?>() {
            override fun onVoid() {
                // The nested fragment gets the same blockId with isSummary false, so its own
                // presenter loads the same block again. It is added to parentBaseContainerId under
                // the event_overview_title title.
                addFragmentToParent(
                    parentBaseContainerId, NestFragment.Builder()
                        .fragment(
                            Builder().blockId(blockId).isSummary(false).build()
                        ).title(ResourceHelper.getStringById(R.string.event_overview_title))
                        .build()
                )
            }
        }

    override fun initContainerView(): ViewGroup = viewBinding.frameDescriptionOuter

    override fun initDagger() {
        super.initDagger()
        getLobbySubComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Only in the full view the bottom padding of the outer frame becomes 0; left, top and
        // right keep their current values.
        if (!isSummary) viewBinding.frameDescriptionOuter.setPadding(
            viewBinding.frameDescriptionOuter.paddingLeft,
            viewBinding.frameDescriptionOuter.paddingTop,
            viewBinding.frameDescriptionOuter.paddingRight,
            0
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A blockId of -1L means there is no block, so nothing is loaded and updateViewState is
        // never called for this fragment.
        if (blockId != -1L) descriptionPresenter.initializeViewState(blockId)
    }

    override fun updateViewState(viewState: LobbyDescriptionView.ViewState) {
        if (viewState.isEnabled) {
            // setContent replaces any earlier composition, so a repeated state update redraws the
            // block instead of adding a second one.
            viewBinding.descriptionContainer.setContent {
                CarbonTheme {
                    EventDescription(
                        viewState = viewState,
                        showMoreClickListener = showMoreClickListener,
                        isSummaryView = isSummary,
                    )
                }
            }
        } else {
            // A disabled state, such as the one the presenter emits when the component has no
            // event, removes this block from the lobby.
            removeBlockItself()
        }
    }

    /**
     * Supplies the concrete class to the base builder. blockId and isSummary are set through the
     * base builder's methods, as in showMoreClickListener.
     */
    class Builder : BaseLobbyModuleFragment.Builder<FragmentLobbyDescriptionBinding, LobbyDescriptionView,
            LobbyDescriptionFragment>() {
        override fun initClass(): Class<LobbyDescriptionFragment> {
            return LobbyDescriptionFragment::class.java
        }
    }
}
