/*
 * Builds and reads the per-member action records and the message objects stored in Firestore
 * documents. An action map is keyed by member id as a string, and each Action holds result and
 * taken-at maps keyed by action type. The prepare methods build whole Action objects, while the
 * put methods fill a flat update map with dotted field paths under getActionMapPath, so an update
 * touches only those fields. The async message builders wait for ChatHelper.correctServerDiffAsync
 * before reading ChatHelper.getNowForChat. getList and toObject turn snapshots into typed objects
 * and skip documents that fail to convert.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.model.chatkit.entity.Action
import com.zalviren.carbon.model.chatkit.entity.ActionListener
import com.zalviren.carbon.model.entity.GroupChatMessage
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.reactivex.rxjava3.core.Single

object FirestoreHelper {

	private const val TAG = "FirestoreHelper"

	const val MESSAGE_PER_PAGE = 10
	const val CONVERSATION_PER_PAGE = 10

	/**
	 * Same as the four-argument overload, with result false.
	 */
	@JvmStatic
	fun prepareActionForType(memberId: Long, actionType: String?, takenAt: Long): Action {
		return prepareActionForType(memberId, actionType, takenAt, false)
	}

	@JvmStatic
	fun prepareActionForType(
		memberId: Long,
		actionType: String?,
		takenAt: Long,
		result: Boolean
	): Action {
		// Each map gets one entry under actionType. For member 7, type seen and takenAt 1000,
		// result is {seen=false} and takenAt is {seen=1000}. A null actionType becomes a null key.
		val action = Action()
		action.memberId = memberId
		val resultMap = HashMap<String?, Any>()
		resultMap[actionType] = result
		action.result = resultMap
		val takenAtMap = HashMap<String?, Any>()
		takenAtMap[actionType] = takenAt
		action.takenAt = takenAtMap

		return action
	}

	@JvmStatic
	fun prepareActionListForType(memberIds: List<Long>, actionType: String?, takenAt: Long): Map<String, Action> {
		return prepareActionListForType(memberIds, actionType, takenAt, false)
	}

	@JvmStatic
	fun prepareActionListForType(
		memberIds: List<Long>,
		actionType: String?,
		takenAt: Long,
		result: Boolean
	): Map<String, Action> {
		// Keys are member ids as strings, the same form getDesiredAction looks up. A repeated id
		// overwrites its earlier entry with an equal action.
		val result2 = HashMap<String, Action>()
		for (memberId in memberIds) {
			result2[memberId.toString()] = prepareActionForType(memberId, actionType, takenAt, result)
		}

		return result2
	}

	@JvmStatic
	fun putActionForType(result: HashMap<String, Any>, memberId: Long, actionType: String?, takenAt: Long) {
		putActionForType(result, memberId, actionType, takenAt, false)
	}

	@JvmStatic
	fun putActionForType(
		result: MutableMap<String, Any>,
		memberId: Long,
		actionType: String?,
		takenAt: Long,
		isResult: Boolean
	) {
		// Each path is built from the member's action map path plus a field part. For member 42
		// the parts are action_map, 42, and member_id, result plus the type, or taken_at plus the
		// type. Existing keys in the map are overwritten.
		result[TextUtilsFrame.concatFields(".", FirestoreHelper.getActionMapPath(memberId), "member_id")] = memberId
		result[TextUtilsFrame.concatFields(".", FirestoreHelper.getActionMapPath(memberId),
			"result",
			actionType)] = isResult
		result[TextUtilsFrame.concatFields(".", FirestoreHelper.getActionMapPath(memberId),
			"taken_at",
			actionType)] = takenAt
	}

	@JvmStatic
	@JvmOverloads
	fun putActionListForType(
		result: MutableMap<String, Any>,
		memberIds: List<Long>,
		actionType: String?,
		takenAt: Long,
		isResult: Boolean = false
	) {
		// An empty id list leaves the map unchanged.
		for (memberId in memberIds) {
			putActionForType(result, memberId, actionType, takenAt, isResult)
		}
	}

	private fun createBaseGroupChatMessage(chatId: String, senderId: Long): GroupChatMessage {
		// createdAt and updatedAt share this one timestamp.
		val timestamp = ChatHelper.getNowForChat()
		val groupChatMessage = GroupChatMessage()
		groupChatMessage.attendeeId = senderId
		groupChatMessage.chatId = chatId
		groupChatMessage.createdAt = timestamp
		groupChatMessage.deletedAt = -1L
		groupChatMessage.updatedAt = timestamp

		return groupChatMessage
	}

	@JvmStatic
	fun createBaseGroupChatMessageAsync(chatId: String, senderId: Long): Single<GroupChatMessage> {
		// The callable runs only after correctServerDiffAsync completes. If it fails, the Single
		// fails and no message is built.
		return ChatHelper.correctServerDiffAsync()
			.andThen(Single.fromCallable { createBaseGroupChatMessage(
				chatId, senderId) })
	}

	private fun createBaseMessage(senderId: Long, type: Int, userIds: List<Long>): Message {
		val timestamp = ChatHelper.getNowForChat()
		val message = Message()
		// The id joins senderId and the timestamp with an underscore, from parts such as 5 and
		// 1700.
		message.id = getDynamicId(senderId, timestamp)
		message.senderId = senderId
		message.type = type
		message.setCreatedAt(timestamp)
		message.updatedAt = timestamp
		// The three recipient lists are separate copies of userIds, so removing an id from one
		// list leaves the others and the caller's list unchanged.
		message.notDeletedList = ArrayList(userIds)
		message.notReceivedIds = ArrayList(userIds)
		message.notReadIds = ArrayList(userIds)
		val user = ChatUserHelper.fromId(senderId)
		message.user = user

		return message
	}

	@JvmStatic
	fun createBaseMessageAsync(senderId: Long, type: Int, userIds: List<Long>): Single<Message> {
		return ChatHelper.correctServerDiffAsync()
			.andThen(Single.fromCallable { createBaseMessage(senderId, type, userIds) })
	}

	@JvmStatic
	fun getActionMapPath(userId: Long): String {
		return TextUtilsFrame.concatFields(".", "action_map", userId.toString())
	}

	/**
	 * These preview strings are read from resources on every access, not cached.
	 */
	@JvmStatic
	val attachmentImageText: String
		get() = ResourceHelper.getStringById(R.string.atlas_message_preview_image)

	@JvmStatic
	val attachmentLocationText: String
		get() = ResourceHelper.getStringById(R.string.atlas_message_preview_location)

	@JvmStatic
	val attachmentVideoChatText: String
		get() = ResourceHelper.getStringById(R.string.one_on_one_video_chat_title)

	@JvmStatic
	fun <T : ActionListener> getDesiredAction(inputObject: T, userId: Long): Action? {
		return inputObject.actionMap[userId.toString()]
	}

	@JvmStatic
	fun <T : ActionListener> getDesiredActionResult(inputObject: T,
	                                                userId: Long,
	                                                actionType: String?): Any? {
		// Null if the user has no action, the action has no result map, or the type is absent.
		val action = getDesiredAction(inputObject, userId)
		return action?.result?.get(actionType)
	}

	@JvmStatic
	fun <T : ActionListener> getDesiredActionTakenAt(inputObject: T,
	                                                 userId: Long,
	                                                 actionType: String?): Any? {
		val action = getDesiredAction(inputObject, userId)
		return action?.takenAt?.get(actionType)
	}

	@JvmStatic
	fun getDynamicId(id: Long, timestamp: Long): String {
		return TextUtilsFrame.concatFields("_", id.toString(), timestamp.toString())
	}

	@JvmStatic
	fun <T> getList(inputClass: Class<T>, queryDocumentSnapshots: QuerySnapshot?): List<T> {
		// A null snapshot yields an empty list. Documents that don't exist, or that convert to
		// null, are skipped, so the list can be shorter than the document count.
		val result = ArrayList<T>()
		queryDocumentSnapshots?.let {
			val documentSnapshots = it.documents
			for (documentSnapshot in documentSnapshots) {
				if (documentSnapshot.exists()) {
					val object1 = toObject(inputClass, documentSnapshot)
					object1?.let { result.add(it) }
				}
			}
		}

		return result
	}

	/**
	 * Dotted path to the meeting's responded flag, rebuilt on each read.
	 */
	@JvmStatic
	val meetingResponsePath: String
		get() = TextUtilsFrame.concatFields(".", "meeting", "is_responded")

	@JvmStatic
	fun initDocumentChangeList(queryDocumentSnapshots: QuerySnapshot?,
	                           documentChangeListener: DocumentChangeListener) {
		queryDocumentSnapshots?.let {
			val documentChangeList = it.documentChanges
			// Changes reach the listener one at a time in snapshot order. A null snapshot or an
			// empty change list makes no calls.
			if (ListUtils.isListNotEmpty(documentChangeList)) {
				for (documentChange in documentChangeList) {
					documentChangeListener.onDocumentChange(documentChange)
				}
			}
		}
	}

	@JvmStatic
	fun <T> toObject(inputClass: Class<T>, documentSnapshot: DocumentSnapshot): T? {
		var result: T? = null
		// Conversion errors are logged and swallowed, and the method returns null, just as when
		// toObject itself returns null.
		try {
			result = documentSnapshot.toObject(inputClass)
		} catch (e: Exception) {
			Logger.e(TAG, "toObject: inputClass: $inputClass", e)
		}

		return result
	}

	/**
	 * Called by initDocumentChangeList once per document change.
	 */
	interface DocumentChangeListener {
		fun onDocumentChange(documentChange: DocumentChange)
	}

}
