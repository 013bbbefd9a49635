/*
 * Binds one conversation row and treats the signed-in user specially. A conversation with more
 * than two members shows the other members' names and the total member count. A smaller one shows
 * the first other member's name and avatar. Dates show as a time for today, a "yesterday" string,
 * or dd.MM.yyyy. Swipe is on and drag is off, so rows can be dismissed but not dragged.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation.base.adapter

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.ChatUser
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperViewHolder
import com.stfalcon.chatkit.dialogs.DialogListStyle
import com.stfalcon.chatkit.dialogs.DialogsListAdapter
import com.stfalcon.chatkit.utils.DateFormatter
import java.util.Date
import java.util.Locale

@StabilityInferred(parameters = 0)
class ConversationViewHolder(itemView: View) : DialogsListAdapter.DialogViewHolder<Conversation>(itemView),
    ItemTouchHelperViewHolder {

    private val nestAvatar: View = itemView.findViewById(R.id.frame_avatar)
    private val textGroupCount: TextView = itemView.findViewById(R.id.text_group_count)
    /**
     * Read once when the holder is built, so a current user must exist by then. It is compared
     * against each member's primaryId.
     */
    private val myselfId: Long = SessionManager.getCurrentUser().id

    override fun onBind(conversation: Conversation) {
        super.onBind(conversation)
        // Clears the bubble text set by super.onBind.
        tvBubble.text = ""
        val users = conversation.members
        val usersCount = users.size

        // The count includes the current user, so two members means a private chat with one other
        // person.
        if (usersCount > 2) {
            setupTextsForGroupConversation(usersCount, users)
        } else {
            setupTextsForPrivateConversation(users)
        }
    }

    private fun getNameInitials(chatUserName: String): String {
        // Splits on single spaces. Empty tokens between double spaces are kept but skipped below
        // and contribute nothing. For example, "anna maria" becomes "AM", joined with an empty
        // separator.
        val split: Array<String?> = chatUserName.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in split.indices) {
            val name: String? = split[i]
            if (TextUtilsFrame.isNotEmpty(name)) {
                if (name!!.toCharArray().isNotEmpty()) {
                    split[i] = name.toCharArray()[0].toString().uppercase(Locale.getDefault())
                }
            }
        }
        return TextUtilsFrame.concatFields("", *split)
    }

    private fun setupTextsForGroupConversation(usersCount: Int, users: List<ChatUser>) {
        // Drops the current user and members without a name, but usersCount still counts everyone.
        val userNames = users.filter {
            it.primaryId != myselfId && TextUtilsFrame.isNotEmpty(it.name)
        }.map {
            // Above 6 members each name is shortened to initials; otherwise only the first word is
            // used, e.g. "John Smith" gives "John".
            if (usersCount > 6) {
                getNameInitials(it.name!!)
            } else {
                val split: Array<String?> = it.name!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                split[0]
            }
        }
        val userNamesAsString: String = TextUtilsFrame.concatFields(", ", userNames)
        tvName.text = userNamesAsString
        // Shows the total member count, the current user included.
        textGroupCount.text = usersCount.toString()
        textGroupCount.visibility = View.VISIBLE
    }

    private fun setupTextsForPrivateConversation(users: List<ChatUser>) {
        users
            .firstOrNull { it.primaryId != myselfId }
            ?.let { chatUser ->
                tvName.text = chatUser.name
                imageLoader?.loadImage(ivAvatar, chatUser.avatar, null)
            }
        // Hidden explicitly because recycled holders may have shown it for a group row.
        textGroupCount.visibility = View.GONE
    }

    override fun applyStyle(dialogStyle: DialogListStyle?) {
        super.applyStyle(dialogStyle)
        // Copies the avatar size onto the surrounding frame. A null style leaves the frame
        // unchanged.
        dialogStyle?.let {
            nestAvatar.layoutParams.width = dialogStyle.dialogAvatarWidth
            nestAvatar.layoutParams.height = dialogStyle.dialogAvatarHeight
        }
    }

    override fun getDateString(date: Date): String {
        return when {
            DateFormatter.isToday(date) -> DateFormatter.format(date, DateFormatter.Template.TIME)
            DateFormatter.isYesterday(date) -> ResourceHelper.getStringById(R.string.atlas_time_yesterday)
            else -> DateFormatter.format(date, "dd.MM.yyyy")
        }
    }

    /**
     * Selection and clear callbacks do nothing, so swiped rows get no visual change.
     */
    override fun onItemSelected() {

    }

    override fun onItemClear() {

    }

    override fun setDragEnabled(dragEnabled: Boolean) {
    }

    /**
     * Always true, which lets swipes reach the adapter's onItemDismiss. Drag is always off, and
     * both setters ignore their argument.
     */
    override fun isSwipeEnabled(): Boolean = true

    override fun isDragEnabled(): Boolean = false

    override fun setSwipeEnabled(swipeEnabled: Boolean) {
    }
}
