// Stand-in for the Amazon Chime SDK com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * A TextureView a video tile is bound to, optionally mirrored. The stand-in session sends no
 * frames, so it stays blank.
 */
open class TextureRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), EglVideoRenderView {

    private var eglCoreFactory: EglCoreFactory? = null
    private var mirror = false

    override fun init(eglCoreFactory: EglCoreFactory) {
        this.eglCoreFactory = eglCoreFactory
    }

    override fun release() {
        eglCoreFactory = null
    }

    /**
     * Shows the picture flipped left to right (for the front camera).
     */
    fun setMirror(mirror: Boolean) {
        this.mirror = mirror
        scaleX = if (mirror) -1f else 1f
    }

    fun isMirror(): Boolean = mirror
}
