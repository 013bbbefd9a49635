package com.zalviren.carbon.model.base

import android.view.View

/**
 * Owns a video chat tile: told when the tile's render view can show the video of a tile id.
 */
interface TileOwner {
    fun onVideoViewReadyForVideo(videoView: View, tileId: Int)
}
