/*
 * Source-retained StringDef annotation that limits annotated strings to four web view argument
 * keys, checked by lint only and absent at runtime.
 */
package com.drarerex.frame.provider.enums

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    value = [
        FrameWebViewArgs.BODY_DATA,
        FrameWebViewArgs.CSS_DATA,
        FrameWebViewArgs.OVERRIDE_ORIENTATION,
        FrameWebViewArgs.FULL_SCREEN,
    ]
)
annotation class FrameWebViewArgs {
    companion object {
        /**
         * Each constant must also appear in the StringDef list above, or lint rejects it where the
         * annotation is used.
         */
        const val BODY_DATA = "bodyData"
        const val CSS_DATA = "cssData"
        const val OVERRIDE_ORIENTATION = "overrideOrientation"
        const val FULL_SCREEN = "fullScreen"
    }
}
