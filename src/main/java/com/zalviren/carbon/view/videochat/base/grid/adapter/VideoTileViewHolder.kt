/*
 * Holds one grid tile: a container that the adapter gives a generated id to host a tile fragment,
 * the participant and fragment placed there, and the adapter's own attached flag.
 */
package com.zalviren.carbon.view.videochat.base.grid.adapter

import android.view.View
import android.widget.FrameLayout
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglVideoRenderView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.view.videochat.base.grid.tile.BaseVideoChatTileFragment
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class VideoTileViewHolder<T : EglVideoRenderView>(itemView: View) : BaseRecyclerViewHolder(itemView) {
    var container: FrameLayout? = itemView.findViewById(R.id.frameContainer)
    var videoView: VideoRenderView? = null
    var participant: VideoChatParticipant? = null
    var fragment: BaseVideoChatTileFragment<T>? = null
    /**
     * Starts false, so the first handleTransaction for this holder places its fragment.
     */
    var isAttachedToWindow = false
}
