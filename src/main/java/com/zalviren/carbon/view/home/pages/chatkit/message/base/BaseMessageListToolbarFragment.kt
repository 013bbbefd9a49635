/*
 * Shared base for chatkit message-list screens whose toolbar delete and copy actions show only
 * while messages are selected. onSelectionChanged records the selection count, which back handling
 * reads, and toggles those items once onCreateOptionsFragmentMenu has stored the menu. onLoadMore
 * appends fixture messages older than the last batch after a one-second delay on the main thread.
 * Subclasses must assign the lateinit messagesAdapter before these callbacks read it.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import androidx.viewbinding.ViewBinding
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.provider.common.chatkit.MessagesFixtures
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.stfalcon.chatkit.utils.DateFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Paging stops asking for more once the adapter holds this many items.
 */
private const val TOTAL_MESSAGES_COUNT = 100

abstract class BaseMessageListToolbarFragment<ViewBindingType, BaseMessagesViewT : BaseMessageListToolbarView, BaseMessagesPresenterT : BaseMessageListToolbarPresenter<BaseMessagesViewT>> :
    BaseToolbarFragment<ViewBindingType, BaseMessagesViewT, BaseMessagesPresenterT>(), BaseMessageListToolbarView
        where ViewBindingType : ViewBinding {

    protected lateinit var messagesAdapter: MessagesListAdapter<Message>

    private var menu: Menu? = null

    // Null before the first load. After that it holds the creation time of the last message in the
    // latest batch, which is the cursor for the next batch.
    private var lastLoadedDate: Date? = null
    private var selectionCount: Int = 0

    // Read once, when the fragment instance is created, so the current user must already be
    // available then.
    protected val senderId: String = SessionManager.getCurrentUser().id.toString()

    protected var imageLoader: ImageLoader? = null

    // Builds a new formatter on each access. A message becomes, for example, "name: hello (Mar 3,
    // Tue at 4:05 PM)", with "[attachment]" in place of null text.
    private val messageStringFormatter: MessagesListAdapter.Formatter<Message>
        get() = MessagesListAdapter.Formatter { message ->
            val createdAt = SimpleDateFormat(
                    "MMM d, EEE 'at' h:mm a",
                    Locale.getDefault())
                    .format(message.createdAt)

            String.format(Locale.getDefault(), "%s: %s (%s)",
                    message.user.name, message.text ?: "[attachment]", createdAt)
        }

    // -------------
    // Toolbar Menu
    // -------------

    override fun initToolbarMenuResId() = R.menu.messages_actions_menu

    override fun onSelectionChanged(count: Int) {
        this.selectionCount = count
        val isVisible = count > 0
        // menu is null until the options menu is created, so earlier calls only record the count.
        menu?.findItem(R.id.action_delete)?.isVisible = isVisible
        menu?.findItem(R.id.action_copy)?.isVisible = isVisible
    }

    override fun isOverrideTintColor() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading options depend on the target view: circle-cropped avatars, an event placeholder
        // for message images, plain loading for any other view.
        imageLoader = ImageLoader { imageView, url, payload ->
            when (imageView.id) {
                R.id.messageUserAvatar -> {
                    GlideProvider.loadUrl(
                            baseActivity, url, imageView,
                            RequestOptions.circleCropTransform(),
                            RequestOptions().placeholder(R.drawable.ic_placeholder_avatar)
                    )
                }
                R.id.image -> {
                    GlideProvider.loadUrl(baseActivity, url, imageView,
                            RequestOptions().placeholder(R.drawable.ic_placeholder_event_small)
                    )
                }
                else -> {
                    GlideProvider.loadUrl(baseActivity, url, imageView)
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        synchronized(this) {
            // While a selection is active, back clears it and reports the press as handled instead
            // of leaving the screen.
            return if (selectionCount != 0) {
                messagesAdapter.unSelectAllItems()
                return true
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreateOptionsFragmentMenu(menu: Menu) {
        super.onCreateOptionsFragmentMenu(menu)
        this.menu = menu
        // Starts with both actions hidden and the count reset to zero.
        onSelectionChanged(0)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.action_delete) {

            val selectedMessages = messagesAdapter.selectedMessages

            executeListDelete(selectedMessages)

            return true
        } else if (itemId == R.id.action_copy) {
            messagesAdapter.copySelectedMessagesText(baseActivity, messageStringFormatter, true)
            showToast(R.string.copied_message)
            return true
        }
        return super.onMenuItemClick(item)
    }

    // The default only removes the adapter's selected messages locally. The passed list is only
    // logged here, so overrides that must act on those messages elsewhere use it.
    protected open fun executeListDelete(deletionList: List<Message>) {
        Logger.d(TAG, "executeListDelete() called with: deletionList = [$deletionList]")
        // Remove the selected messages from the local list
        messagesAdapter.deleteSelectedMessages()
    }

    override fun format(date: Date): String {
        // Today and yesterday become localized words; other dates use the same pattern as the copy
        // formatter.
        val string = if (DateFormatter.isToday(date)) {
            getString(R.string.atlas_time_today)
        } else if (DateFormatter.isYesterday(date)) {
            getString(R.string.atlas_time_yesterday)
        } else {
            DateFormatter.format(date,
                    "MMM d, EEE 'at' h:mm a")
        }
        return string
    }

    private fun loadMessages() {
        //imitation of internet connection
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            val messages = MessagesFixtures.getMessages(lastLoadedDate)
            // Expects a non-empty batch, since the last element's date is read to move the cursor
            // forward.
            lastLoadedDate = messages[messages.size - 1].createdAt
            messagesAdapter.addToEnd(messages, false)
        }, 1000)
    }

    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        Logger.i(TAG, "onLoadMore: $page $totalItemsCount")
        // With 90 items loaded a new batch is requested; at 100 or more nothing is loaded.
        if (totalItemsCount < TOTAL_MESSAGES_COUNT) {
            loadMessages()
        }
    }

    override fun onStartTyping() {
        Logger.d("Typing listener", "Start Typing")
    }

    override fun onStopTyping() {
        Logger.d("Typing listener", "Stop Typing")
    }
}
