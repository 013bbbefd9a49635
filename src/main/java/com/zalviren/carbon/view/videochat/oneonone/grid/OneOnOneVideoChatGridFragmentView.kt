/*
 * View contract for the one-on-one grid: the base grid view fixed to TextureRenderView tiles.
 */
package com.zalviren.carbon.view.videochat.oneonone.grid

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridFragmentView

interface OneOnOneVideoChatGridFragmentView :
    BaseVideoChatGridFragmentView<TextureRenderView>
