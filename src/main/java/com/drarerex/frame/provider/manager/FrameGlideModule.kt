/*
 * Sets Glide's default request options: images decode as ARGB_8888, and hardware bitmaps are
 * disallowed, so decoded pixels stay in ordinary memory where software drawing or reading them
 * works.
 */
package com.drarerex.frame.provider.manager

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

open class FrameGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDefaultRequestOptions(
            RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .disallowHardwareConfig()
        )
    }
}
