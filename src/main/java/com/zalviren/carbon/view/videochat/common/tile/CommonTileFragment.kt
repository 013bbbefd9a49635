/*
 * Concrete video chat tile fragment whose tile view is a TextureRenderView; its nested Builder
 * only supplies the class object, so the generic base builder can create it.
 */
package com.zalviren.carbon.view.videochat.common.tile

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.view.videochat.base.grid.tile.BaseVideoChatTileFragment

class CommonTileFragment : BaseVideoChatTileFragment<TextureRenderView>() {

    class Builder : BaseVideoChatTileFragment.Builder<TextureRenderView, CommonTileFragment>() {
        override fun initClass(): Class<CommonTileFragment> = CommonTileFragment::class.java
    }
}
