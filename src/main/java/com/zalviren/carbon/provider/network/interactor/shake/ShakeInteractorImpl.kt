package com.zalviren.carbon.provider.network.interactor.shake

import android.location.Location
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.base.ShakerResultItem
import com.zalviren.carbon.model.entity.ShakerUser
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.ShakerHelper
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.OnAsyncSetter
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit

/**
 * The backend puts users who shake at the same place into one room. Each user writes a shake
 * entry (the user and the shake time) under shake/{roomId}/{userId} of the realtime database and
 * listens to the room; users whose shake lies within [ShakerHelper.SUGGESTED_LIMIT] seconds of
 * this user's shake are the results. The run completes once that window is over.
 */
class ShakeInteractorImpl(private val eventInteractor: EventInteractor,
                          private val realTimeManager: RealTimeManager) : ShakeInteractor {

    private var roomReference: DatabaseReference? = null
    private var roomListener: ValueEventListener? = null

    override fun connect(location: Location, onResultSetter: OnAsyncSetter<ShakerResultItem>): Completable {
        return eventInteractor.getRoomId(location.latitude.toString(), location.longitude.toString())
                .flatMapCompletable { roomId -> listenRoom(roomId, onResultSetter) }
                .takeUntil(Completable.timer(ShakerHelper.SUGGESTED_LIMIT, TimeUnit.SECONDS))
    }

    private fun listenRoom(roomId: String, onResultSetter: OnAsyncSetter<ShakerResultItem>): Completable {
        return Completable.create { emitter ->
            disconnect()
            val me = ShakerUser.fromProfile(SessionManager.getCurrentProfile())
            val shakenAt = ChatHelper.getNowForChat()
            val room = realTimeManager.databaseReference.child(ROOT_KEY).child(roomId)

            val listener = object : ValueEventListener {
                private var lastResults: List<ShakerResultItem>? = null

                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    val entries = dataSnapshot.children.mapNotNull {
                        RealTimeManager.getObjectSync(it, ShakeEntry::class.java)
                    }
                    val results = ArrayList<ShakerResultItem>()
                    for (entry in entries) {
                        val user = entry.user ?: continue
                        if (user.id != me.id && ShakerHelper.isSuggested(shakenAt, entry.shakenAt)) {
                            results.add(user)
                        }
                    }
                    // The room also changes when a user outside the window shakes; only a new
                    // list of matches is handed on.
                    if (results == lastResults) return
                    lastResults = results

                    Logger.d(TAG, "onDataChange: room: $roomId results: ${results.size}")
                    onResultSetter.onListResult(results)
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    Logger.e(TAG, "onCancelled: room: $roomId", databaseError.toException())
                    if (!emitter.isDisposed) {
                        emitter.onError(databaseError.toException())
                    }
                }
            }
            synchronized(this) {
                roomReference = room
                roomListener = listener
            }
            room.addValueEventListener(listener)
            room.child(me.id.toString())
                    .setValue(CarbonApp.getInstance().gsonInstance.toJson(ShakeEntry(me, shakenAt)))
            // Completing, failing or disposing the run stops the listener.
            emitter.setCancellable {
                room.removeEventListener(listener)
                synchronized(this) {
                    if (roomListener === listener) {
                        roomListener = null
                        roomReference = null
                    }
                }
            }
        }
    }

    @Synchronized
    override fun disconnect() {
        val listener = roomListener
        if (listener != null) {
            roomReference?.removeEventListener(listener)
        }
        roomListener = null
        roomReference = null
    }

    /**
     * One shake in a shake room: who shook, and when (in chat-clock seconds).
     */
    private data class ShakeEntry(
        @SerializedName("user")
        val user: ShakerUser?,
        @SerializedName("shaken_at")
        val shakenAt: Long
    )

    companion object {
        private val TAG = ShakeInteractorImpl::class.java.simpleName
        private const val ROOT_KEY = "shake"
    }
}
