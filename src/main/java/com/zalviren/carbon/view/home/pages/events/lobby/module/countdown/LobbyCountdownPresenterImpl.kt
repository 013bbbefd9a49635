/*
 * Builds the countdown view state for a lobby block. It opens Realm, finds the block and its
 * component's event, and enables the countdown only for a non-community event whose gatheringType
 * is "event" and whose start time lies ahead. A missing block, event, location or start time
 * becomes an error signal. On success the view is marked loaded and then given the state.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.countdown

import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.LobbyHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModulePresenterImpl
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.core.Single

class LobbyCountdownPresenterImpl : BaseLobbyModulePresenterImpl<LobbyCountdownView>(), LobbyCountdownPresenter {
    override fun initializeViewState(blockId: Long) {
        val single = RealmInteractorImpl.getRealmInstanceAsync().flatMap<LobbyCountdownView.ViewState> { realm ->
            val block = LobbyHelper.getBlock(realm, blockId)
            if (block == null) {
                Single.error(RuntimeException("Could not find block with id $blockId"))
            } else {
                // This is the default result: a matching event that has already started, or an
                // event that does not qualify, still succeeds with DISABLED.
                var viewState: LobbyCountdownView.ViewState? = LobbyCountdownView.ViewState.DISABLED

                val event = ComponentHelper.getComponent(block.componentId)?.event
                if (event != null) {
                    // The countdown applies only to non-community events whose gatheringType is
                    // exactly "event", and a null gatheringType fails this check.
                    if (!EventHelper.isEventCommunity(event)
                        && event.gatheringType?.equals("event") == true
                    ) {
                        val eventLocation = event.eventLocation
                            ?: return@flatMap Single.error(RuntimeException("Couldn't find event location"))
                        val startTime = eventLocation.startTime?.toLong()
                            ?: return@flatMap Single.error(RuntimeException("Couldn't find event start time"))
                        // Both values are in seconds. For example, a startTime of 1000 and a now
                        // of 940 give remainingMillis = 60 * 1000 = 60000.
                        val now = ChatHelper.getNowForChat()
                        // When now equals startTime, the state stays DISABLED, so the countdown
                        // never shows zero.
                        if (now < startTime) {
                            // Times are in seconds, the countdown expects milliseconds
                            viewState = LobbyCountdownView.ViewState(
                                true, (startTime - now) * 1000
                            )
                        }
                    }

                    viewState?.let { Single.just(it) }
                        ?: Single.error(RuntimeException("Couldn't find event"))
                } else {
                    Single.error(RuntimeException("Couldn't find event"))
                }
            }
        }

        addDisposable(single.subscribeWith(object :
            WorkerDisposableSingleObserver<LobbyCountdownView.ViewState>(view, true) {
            override fun onSuccess(viewState: LobbyCountdownView.ViewState) {
                super.onSuccess(viewState)
                // The block is reported as loaded before its state is applied, including when that
                // state leads the fragment to remove it.
                view.onBlockLoadedCompletely()
                view.updateViewState(viewState)
            }
        }))
    }
}
