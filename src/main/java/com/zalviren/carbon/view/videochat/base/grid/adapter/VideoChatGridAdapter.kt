/*
 * Lays out video tiles in a RecyclerView grid and hosts one tile fragment per real participant
 * inside each holder's container. getItemViewType picks a type from the item flags and, for small
 * calls, from the item's position relative to the padding dummies. calculateLayout turns that type
 * into size, full span and recyclability. Binding builds a fragment when a holder shows a new
 * attendee, and handleTransaction asks TileFragmentCallback to place it on attach or take it on
 * recycle.
 */
package com.zalviren.carbon.view.videochat.base.grid.adapter

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.provider.helper.VideoChatHelper
import com.zalviren.carbon.view.videochat.base.grid.tile.BaseVideoChatTileFragment
import com.drarerex.frame.provider.adapter.BaseSelectionRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.WindowHelper
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglVideoRenderView

class VideoChatGridAdapter<T : EglVideoRenderView>(
    private val recyclerView: RecyclerView,
    private val tileFragmentCallback: TileFragmentCallback<T>,
    private var spanCount: Int = 2,
    private var itemPerRow: Int = 2
) : BaseSelectionRecyclerAdapter<VideoChatParticipant, VideoTileViewHolder<T>>() {

    /**
     * number of tiles per page
     */
    private val itemPerPage = spanCount * itemPerRow

    override fun getItemViewType(position: Int): Int {
        return getItemViewType(itemList[position], position)
    }

    /**
     * resolve the tile layout type of an item
     */
    fun getItemViewType(item: VideoChatParticipant, position: Int): Int {
        // Position is mapped to its span index. The type is then decided in this order:
        // screen-share dummy, content, small-call centring, and finally dummy versus normal.
        val adjPosition = getSpanIndexFromItemPosition(position)
        if (item.isScreenShareDummy) return TYPE_DUMMY
        if (item.isContentActive) return TYPE_CONTENT

        val realItemCount = getRealItemCount()

        // Only with fewer than three real participants; here padding dummies become TYPE_DUMMY and
        // collapse to zero size.
        if (realItemCount < 3) {
            if (item.isDummy) return TYPE_DUMMY

            val itemCount = itemCount
            // Padding needed to fill the page. Example with itemPerPage 4: one real item gives 3,
            // two give 2.
            val repeat = itemPerPage - (realItemCount % itemPerPage)

            val firstDummy = adjPosition + 1 + repeat
            val secondDummy = firstDummy + 1

            // One real item: with adjPosition 0, repeat 3 and itemCount 4, firstDummy is 4, so the
            // lone tile becomes TYPE_SUPER_CENTER.
            if ((realItemCount % itemPerPage) == 1 && firstDummy == itemCount) {
                return TYPE_SUPER_CENTER
            }

            // Two real items, repeat 2, itemCount 4: adjPosition 0 gives secondDummy 4 and
            // adjPosition 1 gives firstDummy 4, so both tiles are centred.
            if (secondDummy == itemCount || firstDummy == itemCount) {    // center
                return TYPE_LAYOUT_CENTER
            }
        }
        // With three or more real items, dummies stay TYPE_EMPTY and keep a normal tile size
        // instead of collapsing.
        return if (item.isDummy) TYPE_EMPTY else TYPE_NORMAL
    }

    override fun initViewHolder(parent: ViewGroup, viewType: Int): VideoTileViewHolder<T> {
        Logger.d(TAG, "initViewHolder() called with: parent = $parent, viewType = $viewType")

        val view = inflateHolderView(parent, R.layout.item_video_tile)

        return VideoTileViewHolder<T>(view).apply {
            // A generated id makes each container unique, so the callback can target it as the
            // layoutId of a fragment transaction.
            container?.id = View.generateViewId()
            calculateLayout(this, viewType)
        }
    }

    override fun onBindViewHolder(holder: VideoTileViewHolder<T>, position: Int) {
        val item = itemList[position]
        val viewType = getItemViewType(item, position)

        Logger.d(TAG, "onBindViewHolder() called with: position = $position, viewType = $viewType, " +
                "externalUserId = ${item.attendeeInfo?.externalUserId}, holder = $holder")
        calculateLayout(holder, viewType)

        if (!item.isDummy) {
            holder.itemView.visibility = View.VISIBLE

            // Cell size is stored on the item from the measured RecyclerView height and window
            // width at bind time; the height is 0 before the first measure pass.
            item.apply {
                cellWidth = getItemWidth(viewType)
                cellHeight = getItemHeight(viewType)
            }

            // A fragment is rebuilt only when the holder has none or shows another attendee;
            // rebinding the same attendee keeps its fragment.
            val isNewParticipant = holder.participant == null ||
                    holder.fragment == null ||
                    holder.participant?.attendeeId != item.attendeeId

            holder.participant = item
            if (isNewParticipant) {
                holder.fragment = tileFragmentCallback.buildFragment(item)
                // An already attached holder gets no further attach callback, so the new fragment
                // is placed at once; otherwise onViewAttachedToWindow does it.
                if (holder.isAttachedToWindow) handleTransaction(holder, forceUpdate = true)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: VideoTileViewHolder<T>) {
        super.onViewAttachedToWindow(holder)
        Logger.d(TAG, "onViewAttachedToWindow() called with: holder = $holder")
        handleTransaction(holder)
    }

    override fun onViewDetachedFromWindow(holder: VideoTileViewHolder<T>) {
        super.onViewDetachedFromWindow(holder)
        Logger.d(TAG, "onViewDetachedFromWindow() called with: holder = $holder")
        // Returns holders pinned by calculateLayout to recycling once they leave the window.
        if (!holder.isRecyclable) holder.setIsRecyclable(true)
    }

    override fun onViewRecycled(holder: VideoTileViewHolder<T>) {
        // Runs before the base recycling, so the fragment is handed to onReadyForRemoval and the
        // holder's participant and fragment are cleared.
        handleTransaction(holder, true)
        super.onViewRecycled(holder)
        Logger.d(TAG, "onViewRecycled() called with: holder = $holder")
    }

    override fun updateViewOnSelection(): Boolean {
        return false
    }

    /**
     * crate dynamic view
     * @param holder
     * @param viewType
     */
    @Synchronized
    private fun calculateLayout(holder: VideoTileViewHolder<T>, viewType: Int) {
        val itemView = holder.itemView
        // Sizing waits for the next pre-draw, when RecyclerView has set layoutParams. The listener
        // removes itself after one run, and each call adds a new one.
        itemView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val layoutParams = itemView.layoutParams

                if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                    layoutParams.isFullSpan = TYPE_SUPER_CENTER == viewType || TYPE_LAYOUT_CENTER == viewType
                }

                if (TYPE_DUMMY == viewType) {
                    layoutParams.width = 0
                    layoutParams.height = 0

                    itemView.minimumWidth = 0
                    itemView.minimumHeight = 0
                } else {
                    val itemWidth = getItemWidth(viewType)
                    val itemHeight = getItemHeight(viewType)

                    layoutParams.width = itemWidth
                    layoutParams.height = itemHeight

                    itemView.minimumWidth = itemWidth
                    itemView.minimumHeight = itemHeight
                }

                itemView.layoutParams = layoutParams

                // Content and centre tiles stop being recyclable until they are bound as another
                // type or detached from the window.
                val keepOutOfPool = TYPE_CONTENT == viewType || TYPE_LAYOUT_CENTER == viewType
                if (keepOutOfPool && holder.isRecyclable) {
                    holder.setIsRecyclable(false)
                } else if (!keepOutOfPool && !holder.isRecyclable) {
                    holder.setIsRecyclable(true)
                }

                (recyclerView.layoutManager as? StaggeredGridLayoutManager)?.invalidateSpanAssignments()
                itemView.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
    }

    /**
     * setup item parameters
     */
    internal fun getItemHeight(viewType: Int): Int {
        // Example: a measured height of 1200 with spanCount 2 gives 600 per tile;
        // TYPE_SUPER_CENTER takes all 1200.
        val recyclerViewHeight = recyclerView.measuredHeight

        return if (viewType != TYPE_SUPER_CENTER) {
            recyclerViewHeight / spanCount
        } else {
            recyclerViewHeight
        }
    }
    internal fun getItemWidth(viewType: Int): Int {
        // Width comes from the window, not the RecyclerView. Example: 1080 wide with itemPerRow 2
        // gives 540; super-centre and content tiles take 1080.
        val windowWidth = WindowHelper.getWindowWidth()

        return if (viewType == TYPE_SUPER_CENTER || viewType == TYPE_CONTENT) {
            windowWidth
        } else {
            windowWidth / itemPerRow
        }
    }

    /**
     * attach, re-attach or remove the tile fragment of a holder
     */
    @Synchronized
    private fun handleTransaction(holder: VideoTileViewHolder<T>, willBeRemoved: Boolean = false, forceUpdate: Boolean = false) {
        Logger.d(TAG, "handleTransaction() called with: holder = $holder, willBeRemoved = $willBeRemoved, forceUpdate = $forceUpdate")

        // Holders without a container, fragment or participant are skipped, so a second removal or
        // a dummy holder does nothing.
        val containerId = holder.container?.id ?: return
        val fragment = holder.fragment ?: return
        val participant = holder.participant ?: return
        val wasAttachedToWindow = holder.isAttachedToWindow
        // Tracked by the adapter rather than read from RecyclerView: false after removal, true
        // otherwise.
        holder.isAttachedToWindow = !willBeRemoved

        if (!participant.isDummy) {
            if (willBeRemoved) {  // clean up
                holder.participant = null
                holder.fragment = null
                tileFragmentCallback.onReadyForRemoval(containerId, participant, fragment)
            } else if (forceUpdate || !wasAttachedToWindow) { // if item was not in RecyclerView attached state, go with transition
                tileFragmentCallback.onReadyForTransaction(containerId, participant, fragment)
            } else { // if it was already in Recycler view window attached state, don't go for transition
                participant.videoChatCallback?.onViewReAttachedToWindow()
            }
        }
    }

    @Synchronized
    fun getItemPositionFromSpanIndex(inputSpanIndex: Int): Int {
        // Passes spanCount then itemPerRow, while getSpanIndexFromItemPosition passes them the
        // other way round; with equal counts, as in the defaults, both give the same result.
        return ListUtils.getItemPositionFromSpanIndex(inputSpanIndex, spanCount, itemPerRow)
    }

    @Synchronized
    fun getRealItemCount(): Int {
        return VideoChatHelper.getRealItemCount(itemList)
    }

    @Synchronized
    fun getSpanIndexFromItemPosition(inputItemPosition: Int): Int {
        return ListUtils.getItemPositionFromSpanIndex(inputItemPosition, itemPerRow, spanCount)
    }

    /**
     * buildFragment creates a tile, and onReadyForTransaction places it in the container with id
     * layoutId. onReadyForRemoval receives it when its holder is recycled.
     */
    interface TileFragmentCallback<T : EglVideoRenderView> {
        fun buildFragment(participant: VideoChatParticipant): BaseVideoChatTileFragment<T>
        fun onReadyForRemoval(layoutId: Int, participant: VideoChatParticipant, fragment: BaseVideoChatTileFragment<T>)
        fun onReadyForTransaction(layoutId: Int, participant: VideoChatParticipant, fragment: BaseVideoChatTileFragment<T>)
    }

    /**
     * TYPE_DUMMY tiles get zero size, TYPE_SUPER_CENTER fills the RecyclerView height and window
     * width, TYPE_LAYOUT_CENTER spans a row, and TYPE_CONTENT takes the full window width.
     */
    private companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_DUMMY = 1
        const val TYPE_SUPER_CENTER = 2
        const val TYPE_LAYOUT_CENTER = 3
        const val TYPE_NORMAL = 4
        const val TYPE_CONTENT = 5
    }

}
