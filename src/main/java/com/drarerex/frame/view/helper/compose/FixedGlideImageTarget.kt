/*
 * Receives a Glide-loaded Drawable sized to the requested width and height, converts it to a
 * bitmap and writes it into the shared Compose state; clearing the load leaves the last image in
 * that state.
 */
package com.drarerex.frame.view.helper.compose

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class FixedGlideImageTarget(
    private val imageResource: MutableState<Any?>,
    width: Int,
    height: Int
) : CustomTarget<Drawable>(width, height) {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        imageResource.value = resource.toBitmap().asImageBitmap()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
