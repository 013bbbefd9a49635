/*
 * Shows an event's group chat as a scrolling message list and lets the user send messages, page
 * back through older ones, and act on a sender's profile. Builder fills the id fields, and build()
 * works out eventId from componentId and the user's own attendee id from eventId. initDagger
 * injects presenterGroupChat, which initPresenter returns. onViewCreated checks the ids, wires the
 * adapter and listeners, then calls presenter.initChat. The presenter calls back into addItems,
 * updateItems and deleteItemsWithId, which post their work to the UI thread; after list changes,
 * the scroll-to-bottom button is shown or hidden from isLastItemCompletelyVisible.
 */
package com.zalviren.carbon.view.event.groupchat

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatModule
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatSubComponent
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentGroupChatBinding
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.GroupChatMessage
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.event.groupchat.adapter.GroupChatAdapter
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.extension.gone
import com.drarerex.frame.extension.visible
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.NetworkUtil
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.view.ChatKitEditText
import javax.inject.Inject

class GroupChatToolbarFragment : BaseToolbarFragment<FragmentGroupChatBinding, GroupChatView, GroupChatPresenter>(), GroupChatView {
    private var groupChatSubComponent: GroupChatSubComponent? = null
    private var eventLandingSubComponent: EventLandingSubComponent? = null

    private var layoutManager: LinearLayoutManager? = null
    private lateinit var groupChatAdapter: GroupChatAdapter
    /**
     * Never set directly by Builder: build() derives it from componentId, so it stays null when no
     * component is found; the click listener, onViewCreated and onRetry all check it.
     */
    private var eventId: Long? = null
    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var itemId: Long? = null
    private var liveStreamId: Long? = null
    private var videoRoomId: Long? = null
    private var videoRoomName: String? = null

    // own attendee
    private var userAttendeeId: Long? = null

    /**
     * Set by getGroupChatSubComponent().inject in initDagger; being lateinit, reading it through
     * initPresenter or the listeners before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var presenterGroupChat: GroupChatPresenter

    
    /**
     * Tapping a message asks the presenter to check that message's attendee for this event, which
     * can lead to openUserDialog; with no eventId only a retry snackbar is shown.
     */
    private val itemClickListener = object : BaseRecyclerAdapter.ItemClickListener<GroupChatMessage> {
        override fun onItemClicked(item: GroupChatMessage) {
            super.onItemClicked(item)
            Logger.d(TAG, "onItemClicked() called with: message = $item")
            // Copying the mutable field into a local lets Kotlin smart-cast it to non-null Long
            // for checkAttendee.
            when (val eventId = eventId) {
                null -> showSnackbarError(R.string.please_try_again)
                else -> {
                    presenterGroupChat.checkAttendee(eventId, item.attendeeId)
                }
            }
        }
    }

    override fun initBaseView(): GroupChatToolbarFragment {
        return this
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentGroupChatBinding {
        return FragmentGroupChatBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): GroupChatPresenter {
        return presenterGroupChat
    }

    /**
     * open user dialog
     */
    override fun openUserDialog(eventId: Long, attendee: Attendee) {
        // The dialog's profile click is routed to checkAction with the same event and attendee, so
        // the chosen action matches the tapped sender.
        ProfileDialogFragment.Builder()
                .profile(attendee.profile)
                .attendeeId(attendee.id)
                .eventId(eventId)
                .itemClickListener(object : BaseRecyclerAdapter.ItemClickListener<Profile> {
                    override fun onItemClicked(item: Profile) {
                        super.onItemClicked(item)
                        checkAction(eventId, attendee, item)
                    }
                })
                .show()

    }

    /**
     * Check action for user selected in dialog, based on its profile and relationship
     */
    private fun checkAction(eventId: Long, attendee: Attendee, item: Profile) {
        // Close keyboard
        KeyboardUtils.hideSoftKeyboard(baseActivity)

        // Show profile if yourself
        if (item.isMyself) {
            // Branches are tried in order: self, then deactivated attendee, then friend, then a
            // pending request sent by me, else add; a deactivated friend therefore gets the
            // contact dialog, not removal.
            presenterGroupChat.openMeWithEdit()
        } else if (!attendee.isActive) {
            // Input dialog if user is deactivated
            dialogManager.showDialog(AlertDialogBuilder()
                    .titleText(ResourceHelper.getStringById(R.string.contact_holder, item.firstName))
                    .onPositiveText(R.string.send)
                    .hasEditText(true)
                    .isSingleLineInput(false)
                    .onEditTextInputPostListener { input ->
                        Logger.d(TAG, "OnEditTextInputPost() called with: input = [$input]")
                        // An empty input only shows an error and sends nothing; the non-null
                        // assertion on input relies on TextUtilsFrame.isNotEmpty having passed.
                        if (TextUtilsFrame.isNotEmpty(input)) {
                            presenter.contactAttendee(eventId, attendee.id, input!!)
                        } else {
                            showSnackbarError(R.string.contact_no_input_error)
                        }
                    }
                    .editTextHint(ResourceHelper.getStringById(R.string.message_hint))
                    .onNeutralClickListener { dialog, which -> Logger.d(TAG, "onClick() called with: dialog = [$dialog], which = [$which]") })
        } else if (item.isFriend) {
            // An existing friend is removed as a connection.
            presenterGroupChat.removeConnection(item.userId)
        } else if (item.isPending && item.isSourceMyself) {
            presenter.removeConnection(item.userId)
        } else {
            // Everything else, including a pending request that someone else sent, becomes an
            // addConnection call.
            presenter.addConnection(item.userId)
        }
    }

    /**
     * Get EventLandingSubComponent
     *
     * @return EventLandingSubComponent
     */
    private fun getEventLandingSubComponent(): EventLandingSubComponent {
        // Uses the instance passed through Builder when there is one; otherwise it falls back once
        // to EventLandingFragment's shared instance and caches it.
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent()
        }
        return eventLandingSubComponent!!
    }

    /**
     * Get groupchat sub component
     */
    private fun getGroupChatSubComponent(): GroupChatSubComponent {
        // Created once per fragment from the event landing subcomponent with a fresh
        // GroupChatModule, then reused on later initDagger calls.
        if (groupChatSubComponent == null) {
            groupChatSubComponent = getEventLandingSubComponent().createGroupChatSubComponent(GroupChatModule())
        }
        return groupChatSubComponent!!
    }

    /**
     * Re-dependency injection
     */
    override fun initDagger() {
        // Base injection runs first, then this subcomponent fills presenterGroupChat.
        super.initDagger()
        getGroupChatSubComponent().inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutGroupChat
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val eventId = eventId
        val componentId = componentId
        // Both ids must be non-null and positive, or the screen shows a generic error and closes
        // itself. The vals copied above are what the listeners below capture.
        if (eventId != null && eventId > 0L && componentId != null && componentId > 0L) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            groupChatAdapter = GroupChatAdapter(userAttendeeId, itemClickListener)
            viewBinding.recyclerGroupChat.run {
                adapter = groupChatAdapter
                layoutManager = this@GroupChatToolbarFragment.layoutManager
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // dy < 0 means scrolling up toward older messages. Once item 0 is fully
                        // visible, loadMore is asked for messages before that item's createdAt. An
                        // empty list gives NO_POSITION (-1), so itemList[0] is never read.
                        if (dy < 0) {
                            val index = this@GroupChatToolbarFragment.layoutManager?.findFirstCompletelyVisibleItemPosition()
                            if (index == 0) {
                                val itemList = groupChatAdapter.itemList
                                val groupChatMessage = itemList[0] as GroupChatMessage
                                presenterGroupChat.loadMore(eventId, componentId, groupChatMessage.createdAt)
                            }
                        }
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        Logger.d(TAG, "onScrollStateChanged() called with: recyclerView = $recyclerView, newState = $newState")
                        // The button state is refreshed only when scrolling stops, not on every
                        // scrolled pixel.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            refreshBottomScrollButtonState()
                        }
                    }
                })
            }

            // Recycler view scrolling on keyboard opening
            val editText = viewBinding.message.inputEditText as ChatKitEditText
            editText.setUserTouchListener { event ->
                Logger.d(TAG, "onUserTouch: event: $event isFocused: ${editText.isFocused}")
                val actionMasked = event.actionMasked
                // If the newest message is fully visible when the input is touched, the list is
                // scrolled back to it 300 ms later. Example: 12 messages with index 11 fully
                // visible, so 11 == 11 and the scroll runs; if only index 9 is fully visible,
                // nothing happens.
                if (actionMasked == MotionEvent.ACTION_DOWN || actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                    val lastItemIndex = layoutManager?.findLastCompletelyVisibleItemPosition()
                    val lastItemIndex1 = groupChatAdapter.itemCount - 1
                    Logger.d(TAG, "onUserTouch: lastItemIndex: $lastItemIndex lastItemIndex: $lastItemIndex1")
                    if (lastItemIndex == lastItemIndex1) {
                        viewBinding.recyclerGroupChat.postDelayed({
                            // Scroll down forcefully to keep the last message in view
                            try {
                                viewBinding.recyclerGroupChat.scrollToPosition(groupChatAdapter.itemCount - 1)
                            } catch (e: Exception) {
                                Log.e(TAG, "onUserTouch: push recycler up", e)
                            }
                        }, 300)
                    }
                }
            }

            // The floating button jumps straight to the newest message.
            viewBinding.fabScrollBottom.setOnClickListener { scrollToBottom() }

            // Send typed message on submit
            viewBinding.message.setInputListener(object : MessageInput.InputListener {
                override fun onSubmit(input: CharSequence): Boolean {
                    // When online, the presenter's sendMessage result is returned to MessageInput.
                    // When offline, false is returned after a snackbar, leaving the typed text in
                    // place.
                    return if (NetworkUtil.isOnline()) {
                        (presenter as GroupChatPresenter).sendMessage(input.toString(), eventId, componentId)
                    } else {
                        showSnackbarError(R.string.error_no_connection)
                        false
                    }
                }
            })
            // sessionId, liveStreamId, itemId, videoRoomId and videoRoomName may be null; only the
            // two checked ids are required.
            presenter.initChat(eventId,
                    componentId,
                    sessionId,
                    liveStreamId,
                    itemId,
                    videoRoomId,
                    videoRoomName)
        } else {
            showToast(R.string.error_generic)
            onNavigationClick()
        }
    }

    /**
     * Add items
     */
    @Synchronized
    override fun addItems(addedItems: ArrayList<GroupChatMessage>, isNewMessage: Boolean, forceScrollToBottom: Boolean, isOrderNeeded: Boolean) {
        // The adapter is changed only inside the UI-thread block. @Synchronized holds the lock
        // just while that block is posted, not while it runs.
        baseActivity.runOnUiThread {
            try {
                if (isNewMessage) {
                    // Computed before appending: once the new items are added, the formerly last
                    // item is no longer last, and the check would report false.
                    val shouldScroll = forceScrollToBottom || isLastItemCompletelyVisible()

                    // Add at the last as new message, and scroll
                    groupChatAdapter.addItems(addedItems)
                    Logger.d(TAG, "addItems() called with: addedItems = $addedItems, isNewMessage = $isNewMessage, forceScrollToBottom = $forceScrollToBottom, isOrderNeeded = $isOrderNeeded, shouldScroll = $shouldScroll")
                    if (shouldScroll) {
                        // Scroll to bottom if last item is completely visible
                        scrollToBottom()
                    } else {
                        // Refresh bottom scroll button state
                        refreshBottomScrollButtonState()
                    }
                } else {
                    // Add at the front as old message
                    groupChatAdapter.addItemsToStart(addedItems)
                }
                // Copies the current list, sorts it by GroupChatMessage's natural ordering, and
                // swaps it back into the adapter so mixed batches end up in order.
                if (isOrderNeeded) {
                    val post = ArrayList(groupChatAdapter.itemList)
                    post.sort()
                    groupChatAdapter.swapItems(post)
                }
                // Any successful add switches the multi-state layout to content, even after a
                // no-data state.
                onContentState()
            } catch (e: Exception) {
                Log.e(TAG, "addItems: ", e)
            }
        }
    }

    override fun updateItems(updatedItems: ArrayList<GroupChatMessage>) {
        baseActivity.runOnUiThread {
            try {
                val itemList = groupChatAdapter.itemList
                val list = ArrayList(itemList)
                // Only messages already present (by equals) are updated; unknown ones are dropped,
                // not added.
                updatedItems.forEach { item ->
                    if (list.contains(item)) {
                        groupChatAdapter.updateItem(item)
                    }
                }
                onContentState()
            } catch (e: Exception) {
                Log.e(TAG, "updateItems: ", e)
            }
        }
    }

    @Synchronized
    override fun deleteItemsWithId(deletedItemIds: ArrayList<String>) {
        baseActivity.runOnUiThread {
            try {
                // map builds a new list, so removeItem changes the adapter while the loop walks
                // that copy instead. An id matching nothing has no effect.
                groupChatAdapter.itemList.map { it as GroupChatMessage }.forEach { item ->
                    if (deletedItemIds.contains(item.id)) {
                        groupChatAdapter.removeItem(item)
                    }
                }

                // Only an emptied list changes the layout state, to no-data; otherwise the state
                // is left as it was.
                if (groupChatAdapter.itemCount <= 0) {
                    onNoDataState()
                }
            } catch (e: Exception) {
                Log.e(TAG, "deleteItemsWithId: ", e)
            }
        }
    }

    override fun getItemList(): ArrayList<GroupChatMessage> {
        // Returns a copy, so callers can change it without touching the adapter's list.
        return ArrayList<GroupChatMessage>(groupChatAdapter.itemList)
    }

    override fun notifyAdapter() {
        try {
            // Failures are logged instead of thrown.
            groupChatAdapter.postNotifyDataSetChanged()
        } catch (e: Exception) {
            Logger.e(TAG, "notifyAdapter: ", e)
        }
    }

    override fun fillBackMessageInput(textMessage: String) {
        // Replaces the input field's text on the UI thread.
        baseActivity.runOnUiThread {
            viewBinding.message.inputEditText.setText(textMessage)
        }
    }

    @Synchronized
    override fun scrollToBottom() {
        // The last index goes to scrollToPositionWithOffset with offset 0, lining that item up
        // with the list's start edge. The button is then force-hidden, since the list is now at
        // the bottom.
        val i = groupChatAdapter.itemCount - 1
        layoutManager?.run {
            scrollToPositionWithOffset(i, 0)
            refreshBottomScrollButtonState(forceHide = true)
        }
    }

    @Synchronized
    override fun isLastItemCompletelyVisible(): Boolean {
        val linearLayoutManager = layoutManager
        return when (linearLayoutManager != null) {
            true -> {
                // Example: 20 items with index 19 fully visible gives gap 0, so true; with index
                // 18 the gap is 1, so false. An empty list gives 0 - 1 - (-1) = 0, so true. Before
                // onViewCreated sets layoutManager, the result is false.
                val visibilityIndexGap = linearLayoutManager.itemCount - 1 - linearLayoutManager.findLastCompletelyVisibleItemPosition()
                visibilityIndexGap < 1
            }
            else -> false
        }
    }

    private fun refreshBottomScrollButtonState(forceHide: Boolean = false) {
        // The button shows only while the newest message is off screen and the caller has not
        // forced it hidden.
        when (!isLastItemCompletelyVisible() && !forceHide) {
            true -> viewBinding.fabScrollBottom.visible()
            false -> viewBinding.fabScrollBottom.gone()
        }
    }

    override fun initToolbarTitle(): String {
        return ResourceHelper.getStringById(R.string.amazon_player_chat)
    }

    override fun initNavigationIconRes(): Int {
        // Inside GroupChatActivity the toolbar shows a back arrow; elsewhere it shows a close
        // icon, each with its own accessibility description.
        return when (baseActivity) {
            is GroupChatActivity -> {
                toolbar.setNavigationContentDescription(R.string.accessibility_back)
                R.drawable.ic_arrow_back
            }
            else -> {
                toolbar.setNavigationContentDescription(R.string.accessibility_close)
                R.drawable.ic_close
            }
        }
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        // Closing the chat is delegated to the activity's back handling; onViewCreated also uses
        // this path when its ids are invalid.
        activityBackPress()
    }

    override fun onDestroyView() {
        // The keyboard is dismissed before the view and its input field are torn down.
        KeyboardUtils.hideSoftKeyboard(baseActivity)
        super.onDestroyView()
    }

    /**
     * open connection detail fragment
     */
    override fun openConnectionDetail(eventId: Long, connectionId: Long) {
        // The detail screen is added into frame_outer_group_chat, using the event's timezone from
        // EventHelper.
        addFragment(R.id.frame_outer_group_chat, ConnectionDetailToolbarFragment.Builder()
                .parentBaseContainerId(R.id.frame_outer_group_chat)
                .connectionId(connectionId)
                .timezone(EventHelper.getEventTimezone(eventId))
                .build())
    }

    override fun onRetry() {
        super.onRetry()
        // Retries initChat with the stored ids, checking only that both are present, not that they
        // are positive as onViewCreated does.
        if (eventId != null && componentId != null) {
            presenter.initChat(eventId!!,
                    componentId!!,
                    sessionId,
                    liveStreamId,
                    itemId,
                    videoRoomId,
                    videoRoomName)
        }
    }

    /**
     * Each value is restored through a setter that casts the result to its own type.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        // Store eventId and initParams
        return super.willSaveVariables().apply {
            // The eight holders cover all seven id fields plus userAttendeeId.
            // eventLandingSubComponent is not saved; while that field is null,
            // getEventLandingSubComponent falls back to EventLandingFragment.
            add(VariableHolder(eventId, object : OnAsyncSetter<Any>() {
                public override fun onObjectResult(result: Any) {
                    eventId = result as Long
                }
            }))
            add(VariableHolder(componentId, object : OnAsyncSetter<Any>() {
                public override fun onObjectResult(result: Any) {
                    componentId = result as Long
                }
            }))
            add(VariableHolder(sessionId, object : OnAsyncSetter<Any>() {
                public override fun onObjectResult(result: Any) {
                    sessionId = result as Long
                }
            }))
            add(VariableHolder(itemId, object : OnAsyncSetter<Any>() {
                public override fun onObjectResult(result: Any) {
                    itemId = result as Long
                }
            }))
            add(VariableHolder(liveStreamId, object : OnAsyncSetter<Any>() {
                public override fun onObjectResult(result: Any) {
                    liveStreamId = result as Long
                }
            }))
            add(VariableHolder(videoRoomId, object : OnAsyncSetter<Any>() {
                public override fun onObjectResult(result: Any) {
                    videoRoomId = result as Long
                }
            }))
            add(VariableHolder(videoRoomName, object : OnAsyncSetter<Any>() {
                public override fun onObjectResult(result: Any) {
                    // The only String-typed value; all the others are cast to Long.
                    videoRoomName = result as String
                }
            }))
            add(VariableHolder(userAttendeeId, object : OnAsyncSetter<Any>() {
                public override fun onObjectResult(result: Any) {
                    userAttendeeId = result as Long
                }
            }))
        }
    }

    /**
     * Collects the launch arguments. eventId and the user's attendee id are not settable here but
     * are worked out in build().
     */
    class Builder : BaseFragment.CoreBuilder<Builder, GroupChatToolbarFragment>() {
        private var eventLandingSubComponent: EventLandingSubComponent? = null
        private var sessionId: Long? = null
        private var itemId: Long? = null
        private var liveStreamId: Long? = null
        private var videoRoomId: Long? = null
        private var videoRoomName: String? = null
        private var componentId: Long? = null

        /**
         * Optional; without it the fragment falls back to EventLandingFragment's shared
         * subcomponent.
         */
        fun eventLandingSubComponent(eventLandingSubComponent: EventLandingSubComponent): Builder {
            this.eventLandingSubComponent = eventLandingSubComponent
            return this
        }

        /**
         * Required in practice: build() derives eventId from this, and onViewCreated rejects a
         * missing or non-positive id.
         */
        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun sessionId(sessionId: Long?): Builder {
            this.sessionId = sessionId
            return this
        }

        fun itemId(itemId: Long?): Builder {
            this.itemId = itemId
            return this
        }

        fun liveStreamId(liveStreamId: Long?): Builder {
            this.liveStreamId = liveStreamId
            return this
        }

        fun videoRoomId(videoRoomId: Long?): Builder {
            this.videoRoomId = videoRoomId
            return this
        }

        fun videoRoomName(videoRoomName: String?): Builder {
            this.videoRoomName = videoRoomName
            return this
        }

        override fun initClass(): Class<GroupChatToolbarFragment> {
            return GroupChatToolbarFragment::class.java
        }

        override fun build(): GroupChatToolbarFragment {
            // The base builder creates the instance. Being nested, Builder can then assign the
            // fragment's private fields directly.
            val fragment = super.build()
            fragment.eventLandingSubComponent = eventLandingSubComponent
            fragment.componentId = componentId
            fragment.liveStreamId = liveStreamId
            fragment.sessionId = sessionId
            fragment.itemId = itemId
            fragment.videoRoomId = videoRoomId
            fragment.videoRoomName = videoRoomName

            // eventId is null when componentId is null or ComponentHelper has no such component;
            // userAttendeeId is then null too. Example: component 7 with eventId 3 gives eventId 3
            // and the user's attendee id for event 3, if there is one.
            fragment.eventId = fragment.componentId?.let { ComponentHelper.getComponent(it)?.eventId }
            fragment.userAttendeeId = fragment.eventId?.let { AttendeeHelper.getMyEventAttendee(it)?.id }

            return fragment
        }
    }
}
