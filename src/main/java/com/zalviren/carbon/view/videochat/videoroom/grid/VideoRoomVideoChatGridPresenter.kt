/*
 * Presenter contract for the video room grid, fixing the base grid presenter's view type to
 * TextureRenderView.
 */
package com.zalviren.carbon.view.videochat.videoroom.grid

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridPresenter

interface VideoRoomVideoChatGridPresenter : BaseVideoChatGridPresenter<TextureRenderView>
