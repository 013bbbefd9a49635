/*
 * Presenter for the one-on-one grid that adds no behaviour of its own. It fixes the base grid
 * presenter to TextureRenderView and passes gson and the interactor straight to the base
 * constructor.
 */
package com.zalviren.carbon.view.videochat.oneonone.grid

import androidx.compose.runtime.internal.StabilityInferred

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridPresenterImpl
import com.google.gson.Gson

@StabilityInferred(parameters = 1)
class OneOnOneVideoChatGridPresenterImpl(
    gson: Gson,
    videoChatInteractor: VideoChatInteractor
) : BaseVideoChatGridPresenterImpl<TextureRenderView>(gson, videoChatInteractor),
    OneOnOneVideoChatGridPresenter
