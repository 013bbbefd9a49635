/*
 * Presenter contract for the one-on-one grid, fixing the base grid presenter's view type to
 * TextureRenderView.
 */
package com.zalviren.carbon.view.videochat.oneonone.grid

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridPresenter

interface OneOnOneVideoChatGridPresenter : BaseVideoChatGridPresenter<TextureRenderView>
