package com.zalviren.carbon.view.home.pages.events.livestream

import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

/**
 * A live stream's detail: the stream read from the local store, and opening it with the player
 * its provider needs.
 */
class LiveStreamDetailToolbarPresenterImpl(
    private val openUriProvider: OpenUriProvider,
    private val telemetry: CarbonTelemetryListener
) : BaseToolbarFragmentPresenterImpl<LiveStreamDetailToolbarView>(), LiveStreamDetailToolbarPresenter {

    /**
     * The view is recorded only on the fragment's first request, not after a recreation.
     */
    override fun fetchLiveStream(eventId: Long, liveStreamId: Long, inputIsFirst: Boolean) {
        addDisposable(getLiveStream(liveStreamId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : WorkerDisposableSingleObserver<LiveStream>(view, true) {
                override fun onSuccess(liveStream: LiveStream) {
                    super.onSuccess(liveStream)
                    view.updateLiveStreamDetail(liveStream)
                    if (inputIsFirst) {
                        addDisposable(telemetry.trackLiveStreamView(liveStream))
                    }
                }
            }))
    }

    /**
     * The click is recorded with the screen's referrer once the stream has opened.
     */
    override fun openLiveStream(liveStream: LiveStream) {
        val referrer = view.getTelemetryEventReferrer()
        val trackClick = if (referrer != null) telemetry.trackLiveStreamClickAsync(liveStream, referrer)
        else telemetry.trackLiveStreamClickAsync(liveStream)

        addDisposable(SessionHelper.openStreamItem(openUriProvider, liveStream)
            .andThen(trackClick)
            .subscribeWith(WorkerDisposableCompletableObserver(view, true)))
    }

    /**
     * A live stream missing from the store is an error, so the screen shows its error state.
     */
    private fun getLiveStream(liveStreamId: Long): Single<LiveStream> {
        return RealmInteractorImpl.getRealmInstanceAsync().flatMap { realm ->
            val liveStream = RealmInteractorImpl.getAndCopyFromRealmById(realm, LiveStream::class.java, liveStreamId)

            if (liveStream != null) {
                Single.just(liveStream)
            } else {
                Single.error(RuntimeException("Could not fetch liveStream with id: $liveStreamId"))
            }
        }
    }
}
