/*
 * Extends ChatKit's dialog adapter with swipe and move support. Swiping an item hands it to a
 * dismiss listener, and moving an item reorders the backing list. The adapter keeps the
 * RecyclerView it is attached to. When a notify call throws, it retries once, posted to that view,
 * and a failed move finally falls back to a full refresh.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation.base.adapter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.model.chatkit.Conversation
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperAdapter
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.dialogs.DialogsListAdapter

private const val TAG = "ConversationListAdapter"

@StabilityInferred(parameters = 0)
class ConversationListAdapter(
    itemLayoutId: Int,
    holderClass: Class<out DialogsListAdapter.BaseDialogViewHolder<*>>,
    imageLoader: ImageLoader,
    private val itemDismissListener: BaseRecyclerAdapter.ItemClickListener<Conversation>
) : DialogsListAdapter<Conversation>(itemLayoutId, holderClass, imageLoader), ItemTouchHelperAdapter {

    /**
     * Holds a value only between attach and detach. While it is null, failed notifications are
     * logged and not retried.
     */
    private var attachedRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        attachedRecyclerView = null
    }

    /**
     * Leaves the item list unchanged. It passes the position, listener and current items to
     * ListUtils and always reports the swipe as handled.
     */
    override fun onItemDismiss(position: Int): Boolean {
        ListUtils.makeOnItemClickForList(position, itemDismissListener, items)
        return true
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // toPosition is read after the removal. For example, [A,B,C] moving 0→2 gives [B,C] and
        // then [B,C,A]. An index out of range throws IndexOutOfBoundsException.
        val item: Conversation = items.removeAt(fromPosition)
        items.add(toPosition, item)
        postNotifyItemMoved(fromPosition, toPosition)
    }

    // If notifying fails right away, retry once posted to the attached RecyclerView
    private fun postNotifyItemMoved(fromPosition: Int, toPosition: Int) {
        // A notify call can throw, for example while the RecyclerView is computing a layout.
        // Posting runs the retry on a later pass of the message loop.
        try {
            notifyItemMoved(fromPosition, toPosition)
        } catch (e: Exception) {
            Logger.e(TAG, "postNotifyItemMoved: run: ", e)
            attachedRecyclerView?.let { attachedRecyclerView ->
                attachedRecyclerView.post {
                    try {
                        notifyItemMoved(fromPosition, toPosition)
                    } catch (e: Exception) {
                        Logger.e(TAG, "postNotifyItemMoved: run: ", e)
                        // As a last resort, a full refresh replaces the single move notification.
                        postNotifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Public for callers outside the adapter. A second failure is only logged.
     */
    fun postNotifyDataSetChanged() {
        try {
            notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.e(TAG, "postNotifyDataSetChanged: run: ", e)
            attachedRecyclerView?.let { attachedRecyclerView ->
                attachedRecyclerView.post {
                    try {
                        notifyDataSetChanged()
                    } catch (e: Exception) {
                        Logger.e(TAG, "postNotifyDataSetChanged: run: ", e)
                    }
                }
            }
        }
    }
}
