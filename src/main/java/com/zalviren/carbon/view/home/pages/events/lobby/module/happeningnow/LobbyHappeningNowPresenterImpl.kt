/*
 * Loads the sessions shown by a lobby happening-now block. With no block id it returns an empty
 * list. Otherwise it looks up the component, syncs the block's "happening_now" contents through
 * the event interactor, and then reads the event's sessions from a Realm instance. Any failure on
 * that path is logged and becomes an empty list. getSessionsQuery targets the component's event
 * sessions and falls back to the base query when the component is unknown.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenterImpl
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.RealmQuery

class LobbyHappeningNowPresenterImpl(
    eventInteractor: EventInteractor,
    sessionInteractor: SessionInteractor,
    meetingInteractor: MeetingInteractor,
    openUriProvider: OpenUriProvider
) :
    HappeningNowFragmentPresenterImpl(eventInteractor, sessionInteractor, meetingInteractor, openUriProvider),
    LobbyHappeningNowPresenter {

    /**
     * Stays -1 until the fragment calls initLobbyBlockId from onViewCreated.
     */
    private var blockId = -1L

    override fun getSessions(componentId: Long): Single<ArrayList<Session>> {

        when (blockId) {
            // No lobby block assigned, nothing to show
            -1L -> {
                val emptySingle = Single.just(ArrayList<Session>())
                return emptySingle
            }
            else -> {
                val singleSessions = ComponentHelper.getComponentAsync(componentId)
                        .flatMap { component: Component ->

                            val eventId = component.eventId

                            // Only completion matters here: the emitted contents are dropped, so
                            // Realm is opened only after the sync finishes, and a failed sync
                            // skips the read.
                            val happeningNowCompletable =
                                    eventInteractor.getLobbyBlockContentsDifference(eventId, componentId, blockId, "happening_now")
                                            .ignoreElement()

                            val realmSingle = happeningNowCompletable.andThen(RealmInteractorImpl.getRealmInstanceAsync())

                            return@flatMap realmSingle.flatMap { realmInstance: Realm ->
                                eventInteractor.getEventSessionsCopy(realmInstance, eventId)
                            }
                        }
                        .onErrorReturn { error: Throwable ->

                            Logger.e(TAG, "getSessions(): ", error)

                            // Errors from the component lookup, the sync or the Realm read all end
                            // here, so the view receives an empty list instead of an error.
                            return@onErrorReturn ArrayList()
                        }

                return singleSessions
            }
        }
    }

    override fun getSessionsQuery(realmInstance: Realm, componentId: Long): RealmQuery<Session> {
        val component = ComponentHelper.getComponent(componentId)
        var query: RealmQuery<Session>? = null

        if (component != null) {
            val eventId = component.eventId

            query = eventInteractor.getEventSessionsQuery(realmInstance, eventId)
        }

        // The base query is used when ComponentHelper has no component for the id.
        return query ?: super.getSessionsQuery(realmInstance, componentId)
    }

    override fun initLobbyBlockId(blockId: Long) {
        this.blockId = blockId
    }
}
