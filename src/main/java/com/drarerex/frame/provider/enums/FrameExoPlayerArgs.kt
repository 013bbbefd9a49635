/*
 * Source-retained StringDef annotation that limits annotated strings to the single key VIDEO_URI,
 * checked by lint only because it is not kept at runtime.
 */
package com.drarerex.frame.provider.enums

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    value = [
        FrameExoPlayerArgs.VIDEO_URI
    ]
)
annotation class FrameExoPlayerArgs {
    companion object {
        const val VIDEO_URI = "videoUri"
    }
}
