/*
 * Keeps a clock offset between the server and the device and uses it to stamp chat times,
 * alongside helpers for conversation names, member uid lists and prefixed ids.
 * correctServerDiffAsync checks connectivity, fetches a server timestamp through the Firestore
 * interactor and passes the difference to setTimeIsValid. setTimeIsValid stores that offset and
 * posts UpdateChatUIEvent only when the offset has moved by more than THRESHOLD since the last
 * posted value. setTimeNotValid clears the flag so the next correction fetches again. The offset
 * lives in object-wide fields, and the two setters are synchronized.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.event.UpdateChatUIEvent
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.network.error.exception.NoConnectionException
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.NetworkUtil
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.view.base.BasePresenterImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.Date

object ChatHelper {

    private val TAG = "ChatHelper"

    const val SERVER_TIMEOUT: Long = 110
    /**
     * Compared against the absolute change between the new offset and LAST_DIFF, not against the
     * offset itself.
     */
    private val THRESHOLD: Long = 110

    // current DIFF
    private var DIFF: Long = 0

    // last DIFF which send event to user
    private var LAST_DIFF: Long = 0

    // check DIFF is valid now
    private var isTimeValid = false

    @JvmStatic
    val lastDiff: Long
        get() = LAST_DIFF

    @JvmStatic
    fun correctServerDiff() {
        // Fire-and-forget: errors such as NoConnectionException end in FrameCompletableObserver
        // instead of reaching the caller.
        correctServerDiffAsync().subscribe(FrameCompletableObserver())
    }

    @JvmStatic
    fun correctServerDiffAsync(): Completable {
        return Single.create<FirestoreInteractor> { emitter ->

            if (!NetworkUtil.isOnline()) {
                // Fails before the Firestore interactor is touched, so an offline call changes no
                // state.
                emitter.onError(NoConnectionException())
                return@create
            }

            val firestoreInteractor = CarbonApp.getInstance().appComponent.firestoreInteractor()
            emitter.onSuccess(firestoreInteractor)
        }.flatMapCompletable { firestoreInteractor ->
            if (isTimeValid) {
                // Once an offset is accepted, no request is made until setTimeNotValid clears the
                // flag.
                Completable.complete()
            } else {
                firestoreInteractor.timeSolver
                        .flatMapCompletable { timeSolver ->
                            val deviceTime = timeSolver.userTimestamp
                            val timestamp = timeSolver.timestamp
                            // With no server timestamp, the offset and flag stay unchanged, so the
                            // next call tries again.
                            if (timestamp != null) {
                                // Server time in whole seconds; for example, serverTime 1000 and
                                // deviceTime 990 store an offset of 10.
                                val serverTime = DateHelper.getDate(timestamp.seconds, "Etc/UTC").time / 1000
                                setTimeIsValid(serverTime - deviceTime)
                            }
                            Completable.complete()
                        }
            }
        }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun getConversationNameAsync(conversation: Conversation): Single<String> {

        return Single.create<String> { emitter ->
            val memberIds = conversation.memberIds
            val count = memberIds.size

            // For example, three members produce the group holder string formatted with 3, without
            // any user lookup.
            if (count > 2) {
                emitter.onSuccess(ResourceHelper.getStringById(R.string.group_chat_holder, count))
                return@create
            }

            val userId = SessionManager.getCurrentUser().id

            // The first non-null member that is not the current user names the chat; a missing
            // user or profile name falls back to the generic conversation string.
            for (memberId in memberIds) {
                if (memberId != null && memberId != userId) {
                    val user = UserHelper.getUser(memberId!!)
                    val fullName = user?.profile?.fullName
                            ?: ResourceHelper.getStringById(R.string.conversation)
                    emitter.onSuccess(fullName)
                    return@create
                }
            }

            // Reached only when every non-null member is the current user or the list is empty.
            emitter.onSuccess("")
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    }

    @JvmStatic
    fun getLastMessageInnerFieldPath(fieldName: String): String {
        return TextUtilsFrame.concatFields(".", "last_message", fieldName)
    }

    @JvmStatic
    fun getMemberUids(userList: List<User>): Single<List<String>> {

        // Runs on the subscriber's thread and fails the whole Single on the first user with an
        // empty uid.
        return Single.create { emitter ->
            val uids = ArrayList<String>()

            for (user in userList) {
                val uid = user.uid
                if (TextUtilsFrame.isNotEmpty(uid)) {
                    uids.add(uid!!)
                } else {
                    emitter.onError(NullPointerException("getMemberUids: uid is null for this userId: " + user.id))
                    return@create
                }
            }

            // Ascending string order, so the same member set yields the same list whatever the
            // input order.
            uids.sortWith(Comparator { o1, o2 -> o1.compareTo(o2) })

            emitter.onSuccess(uids)
        }

    }

    @JvmStatic
    fun getUnknownUser(id: Long): Single<User> {
        return Single.just(User.getUnknownUser(id))
    }

    @JvmStatic
    fun getNowForChat(): Long = DateHelper.getNowSeconds("Etc/UTC") + DIFF

    @JvmStatic
    fun getDateForChat(millis: Long): Date  = DateHelper.getDate(millis - DIFF)

    @JvmStatic
    fun getWithPrefix(id: String): String = TextUtilsFrame.concatFields("", "asmrocks", id)

    @JvmStatic
    @Synchronized
    internal fun setTimeIsValid(diff: Long) {
        isTimeValid = true
        DIFF = diff
        // For example, LAST_DIFF 0 and diff 150 give 150 > 110, so an event is posted and
        // LAST_DIFF becomes 150; a later diff of 200 gives 50 and only updates DIFF.
        val threshold = Math.abs(LAST_DIFF - diff)
        Logger.d(TAG, "setTimeIsValid() called DIFF: $DIFF threshold: $threshold")
        if (threshold > THRESHOLD) {
            LAST_DIFF = DIFF
            // send event to user
            BasePresenterImpl.getEventBusManager().post(UpdateChatUIEvent())
        }
    }

    @JvmStatic
    @Synchronized
    fun setTimeNotValid() {
        Logger.d(TAG, "setTimeNotValid() called")
        // DIFF keeps its last value, so chat times still use the old offset until a new one is
        // accepted.
        isTimeValid = false
    }
}
