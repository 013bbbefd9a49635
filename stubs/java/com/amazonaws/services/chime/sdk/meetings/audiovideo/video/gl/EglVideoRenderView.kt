// Stand-in for the Amazon Chime SDK com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglVideoRenderView.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView

/**
 * A render view that needs the session's rendering context before a tile is bound to it.
 */
interface EglVideoRenderView : VideoRenderView {
    fun init(eglCoreFactory: EglCoreFactory)
    fun release()
}
