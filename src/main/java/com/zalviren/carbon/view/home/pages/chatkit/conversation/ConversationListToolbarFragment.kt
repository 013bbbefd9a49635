package com.zalviren.carbon.view.home.pages.chatkit.conversation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.ItemTouchHelper
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent
import com.zalviren.carbon.databinding.FragmentConversationListToolbarBinding
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.provider.helper.ConversationOpener
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.chatkit.conversation.base.BaseConversationListToolbarFragment
import com.zalviren.carbon.view.home.pages.chatkit.conversation.base.adapter.ConversationListAdapter
import com.zalviren.carbon.view.home.pages.chatkit.conversation.base.adapter.ConversationViewHolder
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListActivity
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.SelectMembersActivity
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.ActivityResultHelper
import com.drarerex.frame.provider.helper.EndlessScrollListener
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperCallback
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * The chat tab: the user's conversations, newest first, kept up to date while the tab lives.
 * A tap opens the conversation, a swipe deletes it and the add button starts a new one with the
 * picked connections.
 */
class ConversationListToolbarFragment :
    BaseConversationListToolbarFragment<FragmentConversationListToolbarBinding, ConversationListToolbarView, ConversationListToolbarPresenter>(),
    ConversationListToolbarView {

    @Inject
    internal lateinit var presenterConversationList: ConversationListToolbarPresenter

    /**
     * Set once a page comes back shorter than a full one; later scrolls fetch nothing.
     */
    private var endOfList = false

    /**
     * True until the first page has been shown; a retry shows the first page again.
     */
    private var isFirstPage = true

    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Built as a property initializer, so it exists before the add button can launch it. The
     * picked ids come back under "participantList".
     */
    private val launcherSelectMembers: ActivityResultLauncher<Intent> =
        ActivityResultHelper.getActivityResultLauncher(this, object : OnAsyncSetter<ActivityResult>() {
            override fun onObjectResult(result: ActivityResult) {
                Logger.d(TAG, "onObjectResult() called with: result = [$result]")

                // A result with no intent data, or with no ids, starts nothing.
                val participantIds = result.data?.getStringArrayExtra("participantList") ?: return
                if (ListUtils.isListNotEmpty(participantIds)) {
                    presenterConversationList.createConversation(participantIds)
                }
            }
        })

    private val conversationEndlessScrollListener = object : EndlessScrollListener() {
        override fun onLoadMore() {
            val itemCount = dialogsAdapter?.itemCount ?: 0
            onLoadMore(itemCount / presenterConversationList.itemPerPage, itemCount)
        }
    }

    override fun initBaseView(): ConversationListToolbarView {
        return this
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentConversationListToolbarBinding {
        return FragmentConversationListToolbarBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): ConversationListToolbarPresenter {
        return presenterConversationList
    }

    override fun initDagger() {
        super.initDagger()
        getChatSubComponent().inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutDialogs
    }

    override fun initToolbarTitle(): String {
        return ""
    }

    private fun initAdapter() {
        val adapter = ConversationListAdapter(R.layout.item_dialog, ConversationViewHolder::class.java, imageLoader,
            object : BaseRecyclerAdapter.ItemClickListener<Conversation> {
                override fun onItemClicked(conversation: Conversation) {
                    Logger.d(TAG, "onItemDismiss() called with: conversation = [$conversation]")
                    presenterConversationList.deleteConversation(conversation)
                }
            })
        adapter.setOnDialogClickListener(this)
        adapter.setOnDialogLongClickListener(this)
        dialogsAdapter = adapter

        viewBinding.dialogList.setAdapter(adapter)
        viewBinding.dialogList.addOnScrollListener(conversationEndlessScrollListener)

        itemTouchHelper = ItemTouchHelper(ItemTouchHelperCallback(adapter, false, true)).apply {
            attachToRecyclerView(viewBinding.dialogList)
        }
    }

    /**
     * Shows the no-data state when no conversation is left, the content state otherwise.
     */
    @Synchronized
    private fun checkForState() {
        if (dialogsAdapter?.isEmpty != false) {
            onNoDataState()
        } else {
            onContentState()
        }
    }

    private fun openSelectMembers() {
        launcherSelectMembers.launch(SelectMembersActivity.Builder()
            .mode(1)
            .getStarterIntent(baseActivity))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAdapter()

        viewBinding.fabAdd.setOnClickListener { openSelectMembers() }

        onLoadState()
        // Long.MAX_VALUE starts from the newest conversation; the first page also adds the
        // listener for later changes.
        presenterConversationList.fetchConversationList(Long.MAX_VALUE, true)
    }

    override fun onRetry() {
        super.onRetry()
        endOfList = false
        isFirstPage = true
        presenterConversationList.fetchConversationList(Long.MAX_VALUE)
    }

    override fun onDestroyView() {
        viewBinding.dialogList.removeOnScrollListener(conversationEndlessScrollListener)
        itemTouchHelper?.attachToRecyclerView(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cached subcomponent is dropped with the tab, so a recreated tab injects from a new
        // graph.
        chatSubComponent = null
    }

    /*
     * View contract
     */
    @Synchronized
    override fun fillDialogList(inputConversationList: List<Conversation>) {
        val adapter = dialogsAdapter ?: return
        // A short page marks the end, so further scrolls fetch nothing.
        endOfList = inputConversationList.size < presenterConversationList.itemPerPage
        if (isFirstPage) {
            isFirstPage = false
            adapter.setItems(inputConversationList)
        } else {
            adapter.addItems(inputConversationList)
        }
        checkForState()
    }

    @Synchronized
    override fun handleItemUpdate(conversation: Conversation) {
        val adapter = dialogsAdapter ?: return
        // The updated conversation is the most recent one, so it moves to the top.
        adapter.deleteById(conversation.id)
        adapter.addItem(0, conversation)
        checkForState()
    }

    @Synchronized
    override fun notifyAdapter() {
        dialogsAdapter?.postNotifyDataSetChanged()
    }

    @Synchronized
    override fun removeItemById(id: String) {
        dialogsAdapter?.deleteById(id)
        checkForState()
    }

    override fun onDialogClick(conversation: Conversation) {
        presenterConversationList.prepareConversation(conversation, "SHOW")
    }

    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        Logger.d(TAG, "onLoadMore() called with: page = [$page], totalItemsCount = [$totalItemsCount]")
        val adapter = dialogsAdapter ?: return
        if (!endOfList && totalItemsCount > 0) {
            // The last row's update time is the cursor for the next page.
            presenterConversationList.fetchConversationList(adapter.items[totalItemsCount - 1].updatedAt)
        }
    }

    override fun openConversation(conversation: Conversation, conversationOpenReason: String, conversationOpener: ConversationOpener) {
        MessageListActivity.Builder()
            .conversationId(conversation.id)
            .minCreatedAt(conversationOpener.minCreatedAt)
            .conversationOpenReason(conversationOpenReason)
            .start(baseActivity)
    }

    class Builder : BaseFragment.CoreBuilder<Builder, ConversationListToolbarFragment>() {
        override fun initClass(): Class<ConversationListToolbarFragment> {
            return ConversationListToolbarFragment::class.java
        }
    }

    companion object {

        private var chatSubComponent: ChatSubComponent? = null

        /**
         * Created from the home controller component on first call and cached; synchronized so
         * concurrent first calls store a single instance.
         */
        @JvmStatic
        @Synchronized
        fun getChatSubComponent(): ChatSubComponent {
            chatSubComponent?.let { return it }
            return HomeActivity.getHomeControllerComponent().createChatSubComponent(ChatModule())
                .also { chatSubComponent = it }
        }
    }
}
