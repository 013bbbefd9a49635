/*
 * Hosts the lobby countdown block. After its view is created it asks the presenter to build a view
 * state for its block id. When the state is enabled, it renders a Compose EventCountdown inside
 * the binding's container; otherwise it removes the whole block from the lobby. The Builder lets
 * the base module builder create instances of this fragment.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.countdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.databinding.FragmentLobbyCountdownBinding
import com.zalviren.carbon.provider.widget.EventCountdown
import com.zalviren.carbon.view.base.compose.CarbonTheme
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModuleFragment
import javax.inject.Inject

class LobbyCountdownFragment : BaseLobbyModuleFragment<FragmentLobbyCountdownBinding, LobbyCountdownView>(),
    LobbyCountdownView {
    @Inject
    internal lateinit var lobbyCountdownPresenter: LobbyCountdownPresenter

    /**
     * The outer layout serves as the module's container for the base fragment.
     */
    override fun initContainerView(): ViewGroup {
        return viewBinding.lobbyCountdownOuter
    }

    override fun initBaseView(): LobbyCountdownView {
        return this
    }

    override fun initPresenter(): LobbyCountdownPresenter {
        return lobbyCountdownPresenter
    }

    override fun initDagger() {
        super.initDagger()
        // Injection from the lobby subcomponent fills lobbyCountdownPresenter, which initPresenter
        // and onViewCreated both read, so it has to run first.
        getLobbySubComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A blockId of -1 means no block was given, and in that case no countdown is requested.
        if (blockId != -1L) {
            lobbyCountdownPresenter.initializeViewState(blockId)
        }
    }

    override fun updateViewState(viewState: LobbyCountdownView.ViewState) {
        if (viewState.isEnabled) {
            // The Compose content is replaced on each update, so a new state restarts the
            // countdown from its remaining time.
            viewBinding.countdownContainer.setContent {
                CarbonTheme {
                    EventCountdown(viewState.remainingMillis)
                }
            }
        } else {
            // A disabled state, such as an event that has already started, removes the block
            // instead of showing an empty countdown.
            removeBlockItself()
        }
    }

    protected override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentLobbyCountdownBinding {
        return FragmentLobbyCountdownBinding.inflate(
            inflater,
            container,
            attachToParent
        )
    }

    class Builder : BaseLobbyModuleFragment.Builder<FragmentLobbyCountdownBinding, LobbyCountdownView, LobbyCountdownFragment>() {
        override fun initClass(): Class<LobbyCountdownFragment> {
            return LobbyCountdownFragment::class.java
        }
    }
}
