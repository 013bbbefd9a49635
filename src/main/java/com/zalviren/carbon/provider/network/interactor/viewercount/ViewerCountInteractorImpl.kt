/*
 * Resolves a VCS user for a topic and keeps it marked alive with the viewer-count backend.
 * getVCSUserInfo opens a Realm asynchronously and reuses a VCSUserInfo already stored on the
 * event; otherwise it creates one through the service and saves it into the event's list.
 * getAliveIntervalTask runs a loop: each request result offers a timestamp into a processor, and
 * the next one-second buffer of that processor triggers the next delayed request. Retry counters
 * and delays are local variables captured by the stream's lambdas, so each returned Observable
 * keeps its own state. Network calls subscribe on the injected scheduler and deliver results on
 * the Android main thread.
 */
package com.zalviren.carbon.provider.network.interactor.viewercount

import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.VCSUserInfo
import com.zalviren.carbon.model.response.VCSStatsResponse
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.service.ViewerCountService
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.OnAsyncSetter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.PublishProcessor
import io.realm.Realm

import java.util.concurrent.TimeUnit

private const val TAG = "ViewerCountInteractorImpl"

/**
 * Base delay between successful alive requests, and the seed of the failure backoff sequence.
 */
private const val ALIVE_INTERVAL_MILLIS = 15000L

const val PROPERTIES_FILE_NAME = "url.properties"

const val URL_PROPERTY_KEY = "base_url_viewer_count_service"

/**
 * The service arrives as a Single, so each call resolves it inside flatMap before issuing its
 * request; scheduler runs both the network work and the retry timer.
 */
class ViewerCountInteractorImpl(private val viewerCountServiceSingle: Single<ViewerCountService>,
                                private val scheduler: Scheduler) :
        ViewerCountInteractor {

    override fun getVCSUserInfo(topicUID: String, eventID: Long?): Single<VCSUserInfo> {
        return RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap { realm ->
                    if (eventID != null) {
                        val event = EventHelper.getEvent(realm, eventID)
                        if (event != null) {
                            return@flatMap checkVCSUserInfo(realm, topicUID, event)
                        }
                    }
                    createUser(realm, topicUID)
                }
    }

    private fun checkVCSUserInfo(realm: Realm, topicUID: String, event: Event): Single<VCSUserInfo> {
        val vcsUserInfoRealmList = event.vcsUserInfoRealmList
        // Returns the first stored entry for this topic, so a later entry with the same topicUID
        // is never reached.
        val vcsUserInfo = vcsUserInfoRealmList.find {
            it.topicUID == topicUID
        }
        if (vcsUserInfo != null) {
            Logger.d(TAG, "Found local VCSUserInfo: $vcsUserInfo")
            return Single.just(vcsUserInfo)
        }
        Logger.d(TAG, "Couldn't find the VCS user info with topic id: $topicUID")
        return createUser(realm, topicUID, event)
    }

    private fun createUser(realm: Realm, topicUID: String, event: Event? = null): Single<VCSUserInfo> {
        return viewerCountServiceSingle.flatMap {
            Logger.d(TAG, "createUser() called with topicUID: $topicUID")
            // singleOrError fails the chain if the service Observable completes empty or emits
            // more than one item.
            it.createVCSUser(topicUID).singleOrError()
        }.flatMap { vcsUserResponse ->
            Single.just(VCSUserInfo().apply {
                this.topicUID = topicUID
                guid = vcsUserResponse.guid
                group = vcsUserResponse.group
                timestamp = vcsUserResponse.timestamp
            })
        }.observeOn(AndroidSchedulers.mainThread()).flatMap { vcsUserInfo ->
            persistVCSUserInfo(realm, topicUID, vcsUserInfo, event)
            // The persist step comes after observeOn(mainThread), so the Realm transaction runs on
            // the Android main thread; the built info is returned whether or not it was added.
            Single.just(vcsUserInfo)
        }.subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun persistVCSUserInfo(realm: Realm, topicUID: String, vcsUserInfo: VCSUserInfo, event: Event? = null) {
        Logger.d(TAG, "persistVCSUserInfo() called with topicUID: $topicUID, vcsUserInfo: $vcsUserInfo")
        // With a null event the transaction body does nothing; otherwise the user is appended only
        // when no entry for topicUID exists yet, and the whole event is written back.
        realm.executeTransaction { transactionRealm ->
            event?.vcsUserInfoRealmList?.let { vcsUserInfoRealmList ->
                vcsUserInfoRealmList.find { it.topicUID == topicUID } ?: run {
                    val list: MutableList<VCSUserInfo> = vcsUserInfoRealmList.toMutableList()
                    list += vcsUserInfo
                    event.setVcsUserInfoRealmList(list)
                    RealmInteractorImpl.copyToRealmOrUpdateSync(transactionRealm, event)
                }
            }
        }
    }

    override fun getAliveIntervalTask(topicGuid: String, userGuid: String, onStatsChangeAsyncSetter: OnAsyncSetter<Long>): Observable<Boolean> {
        val publisher = PublishProcessor.create<Long>()
        var currentAttemptDelay = ALIVE_INTERVAL_MILLIS
        var currentAttempt = 0
        var timeInterval = 0L
        val maxAttemptsCount = 5
        // Each one-second window boundary closes a buffer, so a list of the timestamps offered in
        // that second is emitted roughly every second, possibly empty.
        return publisher.toObservable().publish {
            Logger.d(TAG, "getAliveIntervalTask(): publish")
            it.buffer(it.window(1, TimeUnit.SECONDS))
        }.filter {
            // While currentAttempt is 0, even empty buffers pass, and that starts the first
            // request; once a request is counted, only a buffer holding an offered timestamp
            // triggers the next one.
            if (currentAttempt == 0) true else it.isNotEmpty()
        }.flatMapSingle {
            Logger.d(TAG, "getAliveIntervalTask() publish message is executed")
            // Attempts are counted per request and reset only by success, so the trigger that
            // follows five unsuccessful requests in a row ends the stream with an error.
            if (currentAttempt >= maxAttemptsCount) {
                return@flatMapSingle Single
                        .error<Boolean>(RuntimeException("Couldn't get a successful response after $maxAttemptsCount attempts"))
            }
            currentAttempt++
            val nextIntervalDelay = Completable.timer(timeInterval, TimeUnit.MILLISECONDS, scheduler)
            // The request first waits timeInterval, which is 0 before any result, so the first
            // call goes out at once; errors become false so the stream survives failures.
            nextIntervalDelay.andThen(sendAliveEventToBackend(topicGuid, userGuid).flatMap {
                onStatsChangeAsyncSetter.onObjectResult(it.liveStats)
                Single.just(true)
            }.onErrorResumeNext {
                Single.just(false)
            })
        }.filter { isSuccessful ->
            Logger.d(TAG, "getAliveIntervalTask() received isSuccessful: $isSuccessful")
            if (!isSuccessful) {
                // grow the delay Fibonacci-style after each failure
                timeInterval += currentAttemptDelay
                // Traced from the start, failures wait 15000, 15000, 30000, 45000, then 75000 ms;
                // after a success the wait is 15000 ms, and a failure that follows also waits
                // 15000.
                currentAttemptDelay = timeInterval - currentAttemptDelay
            } else {
                currentAttempt = 0
                currentAttemptDelay = 0
                timeInterval = ALIVE_INTERVAL_MILLIS
            }
            // Offering a timestamp on every result, success or failure, schedules the next request
            // through the buffer; false results are then dropped, so subscribers see only true.
            publisher.offer(ChatHelper.getNowForChat())
            isSuccessful
        }
    }

    private fun sendAliveEventToBackend(topicGuid: String, userGuid: String): Single<VCSStatsResponse> {
        return viewerCountServiceSingle.flatMap {
            Logger.d(TAG, "sendAliveEventToBackend() called with topicGuid: $topicGuid, userGuid: $userGuid")
            // Like createUser, the request runs on scheduler and its single response is delivered
            // on the main thread, where the stats setter is then called.
            return@flatMap it.sendAliveEvent(topicGuid, userGuid).singleOrError()
        }.subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
    }
}
