/*
 * Loads a stream item and its parent item from Realm, chosen by caller kind and id, hands the pair
 * to the view, and keeps it current from event-bus updates. initFlow must run first: it sets
 * streamCaller and streamId, reads the local data, and through getStreamTask and passStreamResult
 * stores the shared streamHolder. The event handlers, the uptime ticks and fetchStreamInfo all
 * read that holder. Handlers ignore events for other parents, refresh the tools view on matching
 * changes, and call kickUser when the parent or its component is removed. A one-minute interval
 * reports the watched item to telemetry until it is cleared or the view detaches.
 */
package com.zalviren.carbon.view.vod

import android.util.Log
import com.zalviren.carbon.R
import com.zalviren.carbon.model.amazon.StreamHolder
import com.zalviren.carbon.model.base.AttendeeInteractionItem
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.StreamReplayData
import com.zalviren.carbon.model.entity.jsonapi.StreamInfoJsonApi
import com.zalviren.carbon.model.entity.jsonapi.StreamSseTokenJsonApi
import com.zalviren.carbon.model.event.UpdateCaptionLanguageEvent
import com.zalviren.carbon.model.event.UpdateCaptionStateEvent
import com.zalviren.carbon.model.event.UpdateComponentEvent
import com.zalviren.carbon.model.event.UpdateLiveStreamEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.model.event.UpdateTtsLanguageEvent
import com.zalviren.carbon.model.event.UpdateTtsStateEvent
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.view.activity.BaseActivityPresenterImpl
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import java.util.concurrent.TimeUnit

class VodPlayerActivityPresenterImpl(
        private val eventInteractor: EventInteractor,
        private val telemetryListener: CarbonTelemetryListener) : BaseActivityPresenterImpl<VodPlayerActivityView>(), VodPlayerActivityPresenter {

    /**
     * Current parent and stream item pair; null until a load succeeds, then replaced by
     * setStreamData or by fetchStreamInfo.
     */
    private var streamHolder: StreamHolder? = null
    /**
     * Created lazily and registered once with the base disposables; it is only cleared, never
     * disposed here, so later counters can still be added to it.
     */
    private var trackUptimeDisposable: CompositeDisposable? = null

    /**
     * Stays -1 until initFlow accepts a positive value; getStreamData maps 1, 2 and 3 to a Realm
     * type and ignores any other value.
     */
    private var streamCaller: Int = -1
    private var streamId: Long = -1

    /**
     * Rebuilds from whatever streamHolder holds now; with no holder the result carries two null
     * items, and -1 and "-1" stand in for the event id and type.
     */
    @Synchronized
    private fun getStreamTask(): Single<StreamHolder> {
        return getStreamTask(streamHolder?.attendeeInteractionItem,
                streamHolder?.streamItem,
                streamHolder?.attendeeInteractionItem?.eventId ?: -1,
                streamHolder?.streamItem?.streamParentType ?: "-1",
                streamId)
    }

    /**
     * The holder is built only when subscribed, and always with a new empty token list, so tokens
     * in the previous holder are not carried into the result.
     */
    @Synchronized
    private fun getStreamTask(attendeeInteractionItem: AttendeeInteractionItem?,
                              streamItem: StreamItem?,
                              eventId: Long,
                              streamType: String,
                              streamId: Long): Single<StreamHolder> {
        return Single.fromCallable {
            StreamHolder(attendeeInteractionItem, streamItem, ArrayList())
        }
    }

    /**
     * The first call creates the composite and hands it to addDisposable, so base cleanup also
     * stops counters; later calls only add to it.
     */
    @Synchronized
    private fun addUptimeCounterDisposable(disposable: Disposable) {
        Logger.d(TAG, "addUptimeCounterDisposable() called with: disposable = [$disposable]")
        if (trackUptimeDisposable == null) {
            trackUptimeDisposable = CompositeDisposable()
            addDisposable(trackUptimeDisposable!!)
        }
        trackUptimeDisposable?.add(disposable)
    }

    /**
     * clear disposes the running counters but leaves the composite open, which lets
     * startUptimeCounter add a fresh one straight after.
     */
    @Synchronized
    private fun clearUptimeCounterDisposable() {
        Logger.d(TAG, "clearUptimeCounterDisposable() called")
        trackUptimeDisposable?.clear()
    }

    /**
     * Looks up streamId in the Realm type chosen by streamCaller and takes the parent from the
     * found item; an unknown caller or an id that is not found leaves both items null, which
     * initFlow then reports as an error.
     */
    @Synchronized
    private fun getStreamData(): StreamHolder {

        var streamItem: StreamItem? = null
        var attendeeInteractionItem: AttendeeInteractionItem? = null

        // use closes the Realm instance when the block returns, including on exceptions.
        Realm.getDefaultInstance().use { realm ->

            when (streamCaller) {
                // replay
                2 -> {

                    val streamReplayData = RealmInteractorImpl.getAndCopyFromRealmById(realm, StreamReplayData::class.java, streamId)
                    attendeeInteractionItem = streamReplayData?.parentSession
                    streamItem = streamReplayData

                }
                // live stream
                1 -> {

                    val liveStream = RealmInteractorImpl.getAndCopyFromRealmById(realm, LiveStream::class.java, streamId)
                    attendeeInteractionItem = liveStream?.parentLiveStream
                    streamItem = liveStream

                }
                // item
                3 -> {

                    val item = RealmInteractorImpl.getAndCopyFromRealmById(realm, Item::class.java, streamId)
                    attendeeInteractionItem = item?.parentItem
                    streamItem = item

                }
            }

        }

        // Keeps the token list of the current holder, or starts an empty one when nothing is
        // stored yet.
        return StreamHolder(attendeeInteractionItem, streamItem, streamHolder?.sseTokenArrayList ?: ArrayList())

    }

    /**
     * Any network error becomes a default-constructed StreamInfoJsonApi, so subscribers only ever
     * see success.
     */
    @Synchronized
    private fun getStreamInfoTask(eventId: Long, streamType: String, streamId: Long): Single<StreamInfoJsonApi> {
        return eventInteractor
                .getStreamInfo(eventId, streamType, streamId)
                .onErrorResumeNext { Single.just(StreamInfoJsonApi()) }
    }

    /**
     * Same as getStreamInfoTask: an error resolves to an empty StreamSseTokenJsonApi instead of
     * failing.
     */
    @Synchronized
    private fun getStreamSseTokenTask(eventId: Long, streamType: String, streamId: Long): Single<StreamSseTokenJsonApi> {
        return eventInteractor
                .getStreamSseToken(eventId, streamType, streamId)
                .onErrorResumeNext { Single.just(StreamSseTokenJsonApi()) }
    }

    /**
     * Subscribes immediately: the first tick comes after one minute and then one each minute on
     * the computation scheduler, until the returned observer is disposed.
     */
    @Synchronized
    private fun getUptimeObserver(): DisposableObserver<Long> {
        return Observable.interval(1, 1, TimeUnit.MINUTES, Schedulers.computation())
                .subscribeWith(object : DisposableObserver<Long>() {
                    override fun onNext(tick: Long) {
                        Logger.d(TAG, "onNext() called with: tick = $tick and stream item is getting watched")

                        // streamHolder is read at each tick, so a holder replaced later is what
                        // gets reported; with no holder, null is passed.
                        telemetryListener.trackStreamItemWatching(streamHolder?.streamItem)
                    }

                    override fun onError(e: Throwable) {
                        Log.e(TAG, "onError: ", e)
                    }

                    override fun onComplete() {
                        Logger.d(TAG, "onComplete() called")
                    }

                })
    }

    /**
     * Pairs the updated parent with the previous stream item and token list; if either item is
     * null, nothing is stored and the view is not touched.
     */
    @Synchronized
    private fun handleUpdate(inputAttendeeInteractionItem: AttendeeInteractionItem?, inputStreamHolder: StreamHolder) {
        val streamHolder = StreamHolder(inputAttendeeInteractionItem, inputStreamHolder.streamItem, inputStreamHolder.sseTokenArrayList)
        val attendeeInteractionItem: AttendeeInteractionItem? = streamHolder.attendeeInteractionItem
        val streamItem: StreamItem? = streamHolder.streamItem

        if (attendeeInteractionItem == null || streamItem == null) return
        this.setStreamData(streamHolder)

        view.updateToolsView(attendeeInteractionItem, streamItem)
    }

    /**
     * Shows the disabled message, then calls removeSelfDelayed from the base class.
     */
    @Synchronized
    private fun kickUser() {
        view.showToast(R.string.amazon_player_has_been_disabled)
        removeSelfDelayed()
    }

    /**
     * A missing item or parent only shows the retry error and leaves streamHolder as it was;
     * otherwise the holder is stored before the player starts and the tools view is filled.
     */
    @Synchronized
    private fun passStreamResult(streamHolder: StreamHolder?) {

        if (streamHolder?.streamItem == null || streamHolder.attendeeInteractionItem == null) {
            view.showSnackbarError(R.string.please_try_again)
            return
        }

        setStreamData(streamHolder)

        view.initPlayer(streamHolder)

        view.updateToolsView(
                streamHolder.attendeeInteractionItem,
                streamHolder.streamItem)
    }

    @Synchronized
    private fun setStreamData(inputStreamHolder: StreamHolder) {
        this.streamHolder = inputStreamHolder
    }

    /**
     * Stops the uptime counter before the base detach, so no more telemetry ticks are sent for a
     * detached screen.
     */
    override fun detachView(retainInstance: Boolean) {
        clearUptimeCounterDisposable()
        super.detachView(retainInstance)
    }

    /**
     * Example: with a parent whose interactorId is 7, an event for live stream 7 marked removed
     * kicks the user, one not removed becomes the new parent, and one for id 8 is ignored.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateLiveStreamEvent(updateLiveStreamEvent: UpdateLiveStreamEvent) {
        Logger.d(TAG, "handleUpdateLiveStreamEvent() called with: updateLiveStreamEvent = $updateLiveStreamEvent")
        val streamHolder: StreamHolder? = this.streamHolder

        val attendeeInteractionItem = streamHolder?.attendeeInteractionItem ?: return

        val liveStream: LiveStream? = updateLiveStreamEvent.`object` ?: return

        if (liveStream?.id != attendeeInteractionItem.interactorId) {
            return
        } else if (updateLiveStreamEvent.isRemoved) {
            kickUser()
        } else {
            this.handleUpdate(liveStream, streamHolder)
        }
    }

    /**
     * Unlike live streams, a removed session is ignored here rather than kicking the user.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        Logger.d(TAG, "handleUpdateSessionEvent() called with: updateSessionEvent = $updateSessionEvent")
        val streamHolder: StreamHolder? = this.streamHolder
        val attendeeInteractionItem = streamHolder?.attendeeInteractionItem ?: return
        if (updateSessionEvent.isRemoved) return

        val session: Session? = updateSessionEvent.`object` ?: return

        if (session?.id != attendeeInteractionItem.interactorId) return

        this.handleUpdate(session, streamHolder)

    }

    /**
     * Only the component the parent points to by interactorComponentId matters; a change that
     * leaves it present and visible does nothing.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateComponentEvent(updateComponentEvent: UpdateComponentEvent) {
        Logger.d(TAG, "handleUpdateComponentEvent() called with: updateComponentEvent = $updateComponentEvent")
        val streamHolder: StreamHolder? = this.streamHolder
        val attendeeInteractionItem = streamHolder?.attendeeInteractionItem ?: return

        val component: Component? = updateComponentEvent.`object` ?: return

        if (attendeeInteractionItem.interactorComponentId != component?.id) return

        if (updateComponentEvent.isRemoved || component.isHidden) {
            kickUser()
        }

    }

    /**
     * The caption and text-to-speech handlers forward their event fields to the view without
     * checking streamHolder or the stream ids.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateCaptionStateEvent(updateCaptionStateEvent: UpdateCaptionStateEvent) {
        view?.updateCaptionState(updateCaptionStateEvent.isEnabled)
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateCaptionLanguageEvent(updateCaptionLanguageEvent: UpdateCaptionLanguageEvent) {
        view?.updateCaptionLanguage(
                updateCaptionLanguageEvent.languageVisibleName,
                updateCaptionLanguageEvent.prevLanguageKey,
                updateCaptionLanguageEvent.newLanguageKey)
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateTtsStateEvent(updateTtsStateEvent: UpdateTtsStateEvent) {
        view?.updateTtsState(updateTtsStateEvent.isEnabled)
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateTtsLanguageEvent(updateTtsLanguageEvent: UpdateTtsLanguageEvent) {
        view?.updateTtsLanguage(
                updateTtsLanguageEvent.languageVisibleName,
                updateTtsLanguageEvent.prevLanguageKey,
                updateTtsLanguageEvent.newLanguageKey)
    }

    /**
     * A null value counts as 0, so it fails the check like any value of 0 or less; for example,
     * caller 5 with id 10 passes, but getStreamData finds no type for 5 and passStreamResult shows
     * the retry error.
     */
    @Synchronized
    override fun initFlow(streamCaller: Int?, streamId: Long?) {

        if ((streamCaller ?: 0) <= 0 || (streamId ?: 0) <= 0) {
            Logger.w(TAG, "initFlow: streamCaller: $streamCaller or streamId: $streamId is not valid")
            view.showSnackbarError(R.string.please_try_again)
            return
        }

        this.streamCaller = streamCaller!!
        this.streamId = streamId!!

        val streamData = getStreamData()
        val streamItem = streamData.streamItem
        val streamParentType = streamItem?.streamParentType
        val attendeeInteractionItem = streamData.attendeeInteractionItem

        // passStreamResult is reused here only to show the retry error for incomplete local data.
        if (streamItem == null || streamParentType == null || attendeeInteractionItem == null) {
            passStreamResult(streamData)
            return
        }

        // A parent without an event id stops the flow with no message and no loading state.
        val eventId = attendeeInteractionItem.eventId ?: return

        // onStart puts the view in its loading state; the built holder then goes through
        // passStreamResult, which stores it and starts the player.
        addDisposable(getStreamTask(
                attendeeInteractionItem,
                streamItem,
                eventId,
                streamParentType,
                streamId)
                .subscribeWith(object : FrameSingleObserver<StreamHolder>() {
                    override fun onSuccess(streamHolder: StreamHolder) {
                        super.onSuccess(streamHolder)
                        passStreamResult(streamHolder)
                    }

                    override fun onStart() {
                        super.onStart()
                        view.onLoadMoreState()
                    }
                }))
    }

    /**
     * Clearing first means a repeated call replaces the running counter instead of adding a second
     * one that would double the reports.
     */
    @Synchronized
    override fun startUptimeCounter() {
        Logger.d(TAG, "startUptimeCounter() called")
        clearUptimeCounterDisposable()
        addUptimeCounterDisposable(getUptimeObserver())
    }

    /**
     * Not synchronized, and the success path sets streamHolder directly instead of going through
     * setStreamData; the holder passed to the view may have null items and always has an empty
     * token list.
     */
    override fun fetchStreamInfo() {
        addDisposable(getStreamTask()
                .subscribeWith(object : FrameSingleObserver<StreamHolder>() {
                    override fun onSuccess(indexStreamHolder: StreamHolder) {
                        super.onSuccess(indexStreamHolder)
                        streamHolder = indexStreamHolder
                        view.applyStreamHolder(indexStreamHolder)
                    }

                    override fun onStart() {
                        super.onStart()
                        view.onLoadMoreState()
                    }
                }))
    }

}
