/*
 * Shows one conversation's messages in a ChatKit list and lets the user send text, photos, meeting
 * proposals and video-chat requests. The fragment is the view half of a presenter pair.
 * onViewCreated builds the adapter with custom holders and asks for the first page, and the
 * presenter calls back through addToEnd, onMessageInsert, onMessageUpdate, onMessageRemove and
 * setConversation. Each later page request uses the createdAt of the last message already
 * received, until a short or empty page sets endOfList. After adapter changes the multi-state
 * layout is switched between content and no-data by item count, and the open reason can fire one
 * automatic meeting or video-chat action once the conversation arrives.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent
import com.zalviren.carbon.databinding.FragmentMessageListToolbarBinding
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment
import com.zalviren.carbon.view.home.pages.chatkit.message.base.BaseMessageListToolbarFragment
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailFragment
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.image.IncomingImageViewHolder
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.image.OutgoingImageViewHolder
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.meeting.request.IncomingMeetingReqViewHolder
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.meeting.request.OutgoingMeetingReqViewHolder
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.meeting.response.IncomingMeetingResponseViewHolder
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.meeting.response.OutgoingMeetingResponseViewHolder
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.text.IncomingTextViewHolder
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.text.OutgoingTextViewHolder
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.videochat.VideoChatRequestViewHolder
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ActivityResultHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.NetworkUtil
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.dialog.FrameProgressDialog
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.ImageZoomActivity
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesListAdapter
import javax.inject.Inject
import kotlin.jvm.JvmStatic

private const val CONTENT_TYPE_MEETING = 1.toByte()
private const val CONTENT_TYPE_MEETING_RESPONSE = 2.toByte()
private const val CONTENT_TYPE_TEXT = 3.toByte()
private const val CONTENT_TYPE_IMAGE = 4.toByte()

private const val CONTENT_TYPE_VIDEO_CHAT = 6.toByte()
private const val MAX_VIDEO_CHAT_PARTICIPANTS = 13

class MessageListToolbarFragment : BaseMessageListToolbarFragment<FragmentMessageListToolbarBinding, MessageListToolbarView, MessageListToolbarPresenter>(), MessageListToolbarView {
	@Inject
	internal lateinit var presenterMessageList: MessageListToolbarPresenter

	/**
	 * True when hosted by MessageListActivity; this selects the back arrow and the base toolbar
	 * menu, while any other host gets the close icon and -1 as the menu id.
	 */
	private val isFromMessagesTab: Boolean
		get() = baseActivity is MessageListActivity

	private var baseConversation: Conversation? = null
	private var conversationId: String = ""
	private var conversationOpenReason: String? = null
	private var endOfList = false
	private var isFromVideoChat = false
	private var minCreatedAt: Long = 0
	/**
	 * Stays 2 until setConversation replaces it with the member count; onAddAttachments picks its
	 * dialog from it.
	 */
	private var participantSize = 2
	private var uploadingDialog: FrameProgressDialog? = null

	/**
	 * The paging cursor starts at Long.MAX_VALUE so the first fetch has no upper bound, then
	 * addToEnd moves it to the createdAt of the last message received.
	 */
	private var maxCreatedAt = Long.MAX_VALUE
	/**
	 * Read once when the fragment object is constructed; onMessageInsert compares senders against
	 * it.
	 */
	private val myselfId = SessionManager.getCurrentUser().id

	/**
	 * Both callbacks handed to the helper forward the ActivityResult to the presenter, so the
	 * presenter alone interprets the result.
	 */
	private val settingsActivityResultLauncher: ActivityResultLauncher<Intent> = ActivityResultHelper.getActivityResultLauncher(this,
			object : OnAsyncSetter<ActivityResult>() {
				override fun onObjectResult(result: ActivityResult) {
					presenter.onSettingsActivityResult(result)
				}
			}, object : OnAsyncSetter<ActivityResult>() {
		override fun onObjectResult(result: ActivityResult) {
			presenter.onSettingsActivityResult(result)
		}
	})

	override fun initBaseView(): MessageListToolbarView {
		return this
	}

	override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentMessageListToolbarBinding {
		return FragmentMessageListToolbarBinding.inflate(inflater, container, attachToParent)
	}

	/**
	 * conversationId is lateinit, so build() throws UninitializedPropertyAccessException unless
	 * conversationId() was called first; the other values have defaults.
	 */
	class Builder : BaseFragment.CoreBuilder<MessageListToolbarFragment.Builder, MessageListToolbarFragment>() {
		private lateinit var conversationId: String
		private var minCreatedAt: Long = 0
		private var conversationOpenReason: String? = null
		private var isFromVideoChat = false

		fun conversationId(conversationId: String): MessageListToolbarFragment.Builder {
			this.conversationId = conversationId
			return this
		}

		fun minCreatedAt(minCreatedAt: Long): MessageListToolbarFragment.Builder {
			this.minCreatedAt = minCreatedAt
			return this
		}

		fun conversationOpenReason(conversationOpenReason: String?): MessageListToolbarFragment.Builder {
			this.conversationOpenReason = conversationOpenReason
			return this
		}

		fun isFromVideoChat(isFromVideoChat: Boolean): MessageListToolbarFragment.Builder {
			this.isFromVideoChat = isFromVideoChat
			return this
		}

		override fun initClass(): Class<MessageListToolbarFragment> {
			return MessageListToolbarFragment::class.java
		}

		/**
		 * Values are assigned on the fragment object directly rather than through arguments;
		 * willSaveVariables registers them with setters.
		 */
		override fun build(): MessageListToolbarFragment {
			val fragment = super.build()
			fragment.conversationId = conversationId
			fragment.minCreatedAt = minCreatedAt
			fragment.conversationOpenReason = conversationOpenReason
			fragment.isFromVideoChat = isFromVideoChat
			return fragment
		}
	}

	@Synchronized
	private fun checkForContentState() {
		val itemCount = messagesAdapter.listItemCount
		if (itemCount > 0) {
			onContentState()
			notifyAdapter()
		}
	}

	@Synchronized
	private fun checkForMeetingRequest(conversation: Conversation) {
		// The reason is reset to "SHOW" before acting, so a later setConversation call does not
		// repeat the proposal or request, and the registered value reflects the reset.
		if ("PROPOSE_MEETING" == conversationOpenReason) {
			conversationOpenReason = "SHOW"
			presenter.proposeMeeting(conversation)
		} else if ("REQUEST_VIDEO_CHAT" == conversationOpenReason) {
			conversationOpenReason = "SHOW"
			presenter.sendVideoChatRequest(conversation)
		}
	}

	@Synchronized
	private fun checkForNoData() {
		val itemCount = messagesAdapter.listItemCount
		if (itemCount < 1) {
			onNoDataState()
			notifyAdapter()
		}
	}

	@Synchronized
	private fun checkForState() {
		// Unlike the two one-sided checks, this always chooses a state and always notifies the
		// adapter.
		val itemCount = messagesAdapter.listItemCount
		if (itemCount > 0) {
			onContentState()
		} else {
			onNoDataState()
		}
		notifyAdapter()
	}

	/**
	 * Detaching in onDestroyView stops the input widget from calling back into this fragment once
	 * its view is gone.
	 */
	private fun clearMessageInputListeners() {
		viewBinding.messageInput.run {
			setInputListener(null)
			setTypingListener(null)
			setAttachmentsListener(null)
		}
	}

	private fun initAdapter() {
		// Content types: 6 video chat request, 1 meeting request, 2 meeting response, 3 text, 4 image
		val holders = MessageHolders()
				.registerContentType(6.toByte(), VideoChatRequestViewHolder::class.java, R.layout.item_incoming_video_chat_message, VideoChatRequestViewHolder::class.java, R.layout.item_outgoing_video_chat_message, this)
				.registerContentType(1.toByte(), IncomingMeetingReqViewHolder::class.java, R.layout.item_incoming_meeting_request, OutgoingMeetingReqViewHolder::class.java, R.layout.item_outgoing_meeting_request, this)
				.registerContentType(2.toByte(), IncomingMeetingResponseViewHolder::class.java, R.layout.item_incoming_meeting_response, OutgoingMeetingResponseViewHolder::class.java, R.layout.item_outgoing_meeting_response, this)
				.registerContentType(3.toByte(), IncomingTextViewHolder::class.java, R.layout.item_incoming_text_message, OutgoingTextViewHolder::class.java, R.layout.item_outcoming_text_message, this)
				.registerContentType(4.toByte(), IncomingImageViewHolder::class.java, R.layout.item_incoming_image_message, OutgoingImageViewHolder::class.java, R.layout.item_outcoming_image_message, this)
		// In ChatKit, senderId tells the adapter which messages are outgoing, so it picks the
		// outgoing or incoming layout of each registered holder pair.
		messagesAdapter = MessagesListAdapter(senderId, holders, imageLoader)
		messagesAdapter.run {
			setLoadMoreListener(this@MessageListToolbarFragment)
			setDateHeadersFormatter(this@MessageListToolbarFragment)
			enableSelectionMode(this@MessageListToolbarFragment)
			setOnMessageClickListener { message ->
				// Message type 2 is an image message
				if (message.type == 2) {
					val image = message.image
					if (image != null) {
						ImageZoomActivity.Builder()
								.imageUrl(image.url)
								.start(baseActivity)
					}
				}
			}
			// The accept and decline buttons inside meeting holders both go to respondMeeting,
			// differing only in the flag.
			registerViewClickListener(R.id.accept_button) { view, message ->
				Logger.d(TAG, "onMessageViewClick() accept called with: view = [$view], message = [$message]")
				interactMeeting(message, true)
			}
			registerViewClickListener(R.id.decline_button) { view, message ->
				Logger.d(TAG, "onMessageViewClick() decline called with: view = [$view], message = [$message]")
				interactMeeting(message, false)
			}
			registerViewClickListener(R.id.button_video_chat_request_join) { view, message ->
				Logger.d(TAG, "onMessageViewClick() join video chat called with: view = [$view], message = [$message]")
				// Passes baseConversation as it stands, which is null until setConversation has
				// run.
				presenter.joinVideoChat(baseConversation, message)
			}
		}
		viewBinding.messageList.setAdapter(messagesAdapter)
		// Only this initial fetch passes true for addListener; onLoadMore and onRetry use the
		// three-argument overload.
		presenter.fetchMessageList(conversationId, maxCreatedAt, minCreatedAt, true)
	}

	private fun initMessageInput() {
		viewBinding.messageInput.run {
			setInputListener(this@MessageListToolbarFragment)
			setTypingListener(this@MessageListToolbarFragment)
			setAttachmentsListener(this@MessageListToolbarFragment)
		}
	}

	private fun interactMeeting(message: Message, isAccepted: Boolean) {
		presenter.respondMeeting(conversationId, message, isAccepted)
	}

	private fun showAttachmentDialog(dialogOptionsArrayResourceId: Int, optionClickListener: DialogInterface.OnClickListener): AlertDialog {
		return AlertDialog.Builder(baseActivity)
				.setItems(dialogOptionsArrayResourceId, optionClickListener)
				.show()
	}

	override fun addRequestMeetingFragment(targetId: Long, conversationId: String) {
		KeyboardUtils.hideSoftKeyboard(baseActivity)
		// Overlays the meeting form in this fragment's outer container, with the keyboard hidden
		// first.
		addFragment(R.id.frame_message_list_outer, RequestMeetingFragment.Builder()
				.parentBaseContainerId(R.id.frame_message_list_outer)
				.chatSubComponent(chatSubComponent)
				.conversationId(conversationId)
				.targetId(targetId)
				.build())
	}

	/**
	 * Appends an older page and advances the cursor. Example: if itemPerPage were 20 and 12
	 * messages arrive, maxCreatedAt becomes the twelfth message's createdAt and endOfList is set,
	 * so onLoadMore stops requesting. An empty list sets endOfList without moving the cursor.
	 */
	override fun addToEnd(inputList: List<Message>) {
		if (ListUtils.isListNotEmpty(inputList)) {
			maxCreatedAt = inputList[inputList.size - 1].createdAtLong
			messagesAdapter.addToEnd(inputList, false)
			if (inputList.size < presenter.itemPerPage) {
				endOfList = true
			}
		} else {
			endOfList = true
		}
		checkForState()
	}

	override fun dismissUploadingDialog() {
		// Clearing the field after dismissing lets showUploadingDialog call this unconditionally.
		uploadingDialog?.run {
			dismiss()
			uploadingDialog = null
		}
	}

	override fun executeListDelete(deletionList: List<Message>) {
		// Empty selections are ignored, so the presenter is asked to delete only when something is
		// selected.
		if (ListUtils.isListNotEmpty(deletionList)) {
			presenter.deleteMessages(conversationId, deletionList)
		}
	}

	override fun getConversation(): Conversation? {
		return baseConversation
	}

	override fun getConversationId(): String {
		return conversationId
	}

	override fun getSettingsActivityResultLauncher(): ActivityResultLauncher<Intent> {
		return settingsActivityResultLauncher
	}

	override fun initDagger() {
		super.initDagger()
		getChatSubComponent().inject(this)
	}

	override fun initMultiStateLayout(): MultiStateFrameLayout {
		// Configures the no-data and error appearance of the layout that the state checks switch
		// between.
		return viewBinding.multiStateFrameLayoutMessageList.apply {
			setNoDataIcon(-1)
			setNoDataText("")
			setErrorText(R.string.please_try_again)
		}
	}

	override fun initNavigationIconRes(): Int {
		val navigationIconResId: Int
		if (isFromMessagesTab) {
			toolbar.setNavigationContentDescription(R.string.accessibility_back)
			navigationIconResId = R.drawable.ic_arrow_back
		} else {
			toolbar.setNavigationContentDescription(R.string.accessibility_close)
			navigationIconResId = R.drawable.ic_close
		}
		return navigationIconResId
	}

	override fun initPresenter(): MessageListToolbarPresenter {
		return presenterMessageList
	}

	override fun initToolbarMenuResId(): Int {
		return if (isFromMessagesTab) {
			super.initToolbarMenuResId()
		} else {
			-1
		}
	}

	override fun initToolbarTitle(): String {
		return ""
	}

	@Synchronized
	override fun notifyAdapter() {
		messagesAdapter.postNotifyDataSetChanged()
	}

	/**
	 * The dialog depends on member count. Exactly 2 members get photo, library, meeting and video
	 * chat. Any other count up to 13, such as 0, 1 or 5, drops the meeting option. 14 or more
	 * offers only photo and library. Choice indexes must match the item order of each string
	 * array.
	 */
	override fun onAddAttachments() {
		if (participantSize == 2) {
			showAttachmentDialog(R.array.message_types_dialog_two) { _: DialogInterface?, choice: Int ->
				when (choice) {
					0 -> presenter.takePhoto()
					1 -> presenter.chooseFromLibrary()
					2 -> presenter.proposeMeeting(baseConversation)
					3 -> presenter.sendVideoChatRequest(baseConversation)
				}
			}
		} else if (participantSize <= MAX_VIDEO_CHAT_PARTICIPANTS) {
			showAttachmentDialog(R.array.message_types_dialog_three) { _: DialogInterface?, choice: Int ->
				when (choice) {
					0 -> presenter.takePhoto()
					1 -> presenter.chooseFromLibrary()
					2 -> presenter.sendVideoChatRequest(baseConversation)
				}
			}
		} else {
			showAttachmentDialog(R.array.message_types_dialog_other) { _: DialogInterface?, choice: Int ->
				when (choice) {
					0 -> presenter.takePhoto()
					1 -> presenter.chooseFromLibrary()
				}
			}
		}
	}

	/**
	 * After the base switch to content, checkForNoData flips back to no-data when the list is
	 * empty, so callers such as showUploadingDialog cannot leave an empty content state.
	 */
	override fun onContentState() {
		super.onContentState()
		checkForNoData()
	}

	override fun onDestroyView() {
		clearMessageInputListeners()
		super.onDestroyView()
	}

	override fun onLoadMore(page: Int, totalItemsCount: Int) {
		Logger.d(TAG, "onLoadMore() called with: page = [$page], totalItemsCount = [$totalItemsCount]")
		// Once a short or empty page has set endOfList, further scroll triggers fetch nothing.
		if (!endOfList) {
			presenter.fetchMessageList(conversationId, maxCreatedAt, minCreatedAt)
		}
	}

	override fun onMenuItemClick(item: MenuItem): Boolean {
		if (item.itemId == R.id.action_details) {
			Logger.d(TAG, "onMenuItemClick: action_details has been clicked");
			KeyboardUtils.hideSoftKeyboard(baseActivity)
			addFragment(R.id.frame_message_list_outer, ConversationDetailFragment.Builder()
					.parentBaseContainerId(R.id.frame_message_list_outer)
					.chatSubComponent(ConversationListToolbarFragment.getChatSubComponent())
					.conversationId(conversationId)
					.build())
			return true
		}
		return super.onMenuItemClick(item)
	}

	@Synchronized
	override fun onMessageInsert(message: Message) {
		// The second argument is true only for the user's own messages, so ChatKit scrolls to a
		// new message when the user sent it.
		messagesAdapter.addToStart(message, myselfId == message.senderId)
		checkForContentState()
	}

	override fun onMessageListRemove() {
		messagesAdapter.deleteSelectedMessages()
	}

	@Synchronized
	override fun onMessageRemove(id: String) {
		Logger.d(TAG, "onMessageRemove() called with: id = [$id]")
		// After removal the screen falls back to no-data only if the list has become empty.
		messagesAdapter.deleteById(id)
		checkForNoData()
	}

	@Synchronized
	override fun onMessageUpdate(message: Message): Boolean {
		// ChatKit's update returns whether a message with the same id was found and replaced; the
		// state is rechecked only in that case.
		val isUpdated = messagesAdapter.update(message)
		Logger.d(TAG, "onMessageUpdate: isUpdated: $isUpdated")
		if (isUpdated) {
			checkForContentState()
		}
		return isUpdated
	}

	override fun onNavigationClick() {
		super.onNavigationClick()
		// After the base click handling, hands navigation to the host activity's back handling.
		baseActivity.onBackPressed()
	}

	override fun onRetry() {
		super.onRetry()
		presenter.fetchMessageList(conversationId, maxCreatedAt, minCreatedAt)
	}

	override fun onStartTyping() {
		super.onStartTyping()
		presenter.updateTypingStatus(conversationId, true)
	}

	override fun onStopTyping() {
		super.onStopTyping()
		presenter.updateTypingStatus(conversationId, false)
	}

	/**
	 * Returning false while offline tells ChatKit's input not to clear the typed text, so it can
	 * be sent again later.
	 */
	override fun onSubmit(input: CharSequence): Boolean {
		if (NetworkUtil.isOnline()) {
			presenter.sendTextMessage(conversationId, input.toString())
			return true
		}
		showSnackbarError(R.string.error_no_connection)
		return false
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initAdapter()
		initMessageInput()
	}

	override fun setConversation(conversation: Conversation) {
		Logger.d(TAG, "setConversation() called with: baseConversation = [$conversation]")
		baseConversation = conversation
		// The member count replaces the default of 2, which changes the options in
		// onAddAttachments.
		participantSize = conversation.memberIds.size
		checkForMeetingRequest(conversation)
		// The title is resolved asynchronously, and the subscription is handed to addDisposable.
		addDisposable(ChatHelper.getConversationNameAsync(conversation)
				.subscribeWith(object : FrameSingleObserver<String>() {
					override fun onSuccess(title: String) {
						super.onSuccess(title)
						setToolbarTitle(title)
					}
				}))
	}

	override fun showUploadingDialog(message: String?) {
		onContentState()
		dismissUploadingDialog()
		// createProgressDialog may return null, in which case nothing is shown and uploadingDialog
		// stays null.
		dialogManager.createProgressDialog(baseActivity)?.run {
			if (TextUtilsFrame.isNotEmpty(message)) {
				setMessage(message)
			}
			show()
			uploadingDialog = this
		}
	}

	override fun willSaveVariables(): MutableList<VariableHolder> {
		// Registers the four Builder-set fields with setters whose casts expect each value back
		// with its original type; baseConversation, maxCreatedAt and endOfList are not included.
		return super.willSaveVariables().apply {
			add(VariableHolder(conversationId, object : OnAsyncSetter<Any>() {
				override fun onObjectResult(obj: Any) {
					conversationId = obj as String
				}
			}))
			add(VariableHolder(minCreatedAt, object : OnAsyncSetter<Any>() {
				override fun onObjectResult(obj: Any) {
					minCreatedAt = obj as Long
				}
			}))
			add(VariableHolder(conversationOpenReason, object : OnAsyncSetter<Any?>() {
				override fun onObjectResult(obj: Any?) {
					conversationOpenReason = obj as String?
				}
			}))
			add(VariableHolder(isFromVideoChat, object : OnAsyncSetter<Any>() {
				override fun onObjectResult(obj: Any) {
					isFromVideoChat = obj as Boolean
				}
			}))
		}
	}

	companion object {

		/**
		 * Filled from ConversationListToolbarFragment on first request and reused after that;
		 * SelectMembersActivity also reads it through getChatSubComponent.
		 */
		private var chatSubComponent: ChatSubComponent? = null

		@JvmStatic
		@Synchronized
		fun getChatSubComponent(): ChatSubComponent {
			chatSubComponent?.let { return it }
			return ConversationListToolbarFragment.getChatSubComponent().also { chatSubComponent = it }
		}
	}

	/**
	 * Matches registered content-type bytes against message.type, whose numbering differs. Content
	 * 1 (meeting request) needs message type 3 with a meeting, and content 4 (image) needs message
	 * type 2. A message of type 1 satisfies content 3 always and content 2 when the sender's
	 * action has a meeting_response result. Which holder renders it therefore depends on the order
	 * in which the adapter checks content types; registration lists 2 before 3.
	 */
	override fun hasContentFor(message: Message, type: Byte): Boolean {
		if (type == 6.toByte() && message.type == 6) {
			val videoChat = message.videoChat
			val hasVideoChat = videoChat?.id != null
			if (hasVideoChat) {
//                The fromVideoChat when init Message List Fragment
				videoChat!!.isFromVideoChat = isFromVideoChat
			}
			return hasVideoChat
		} else if (type == 1.toByte() && message.type == 3) {
			return message.meeting != null
		} else if (type == 2.toByte() && message.type == 1) {
			// The sender's action is looked up with the sender id converted to a string key.
			val action = message.actionMap[message.senderId.toString()]
			return action != null && action.result["meeting_response"] != null
		} else if (type == 3.toByte() && message.type == 1) {
			return true
		} else if (type == 4.toByte() && message.type == 2) {
			return true
		}

		return false
	}
}
