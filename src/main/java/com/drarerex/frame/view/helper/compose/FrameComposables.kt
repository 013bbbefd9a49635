/*
 * Compose helpers that place optional images around a content slot and show network images loaded
 * by Glide. DrawableWrapper turns drawable resource ids into small composables and passes them to
 * ImageWrapper, which arranges them above, before, below and after the content in a
 * ConstraintLayout. FrameNetworkImage unpacks an AccessibilityImageUrlHolder and delegates to
 * FixedGlideImage. FixedGlideImage waits for its Box to report a nonzero size, starts a Glide load
 * at that size, and keeps the result in Compose state that decides what is drawn.
 */
package com.drarerex.frame.view.helper.compose

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drarerex.frame.model.AccessibilityImageUrlHolder

/**
 * Draws a resource image with a null content description, so accessibility services do not
 * announce it.
 */
@Composable
internal fun FrameImage(@DrawableRes drawableId: Int) {
    Image(painter = painterResource(id = drawableId), contentDescription = null)
}

/**
 * A null id gives a null lambda, which leaves that side of ImageWrapper empty; otherwise the
 * lambda captures the id and draws it with FrameImage.
 */
private fun getFrameImageFunction(@DrawableRes drawableId: Int?): (@Composable () -> Unit)? = if (drawableId != null) {
    @Composable {
        FrameImage(drawableId)
    }
} else null

@Composable
internal fun DrawableWrapper(
    modifier: Modifier = Modifier,
    @DrawableRes drawableTop: Int? = null,
    @DrawableRes drawableStart: Int? = null,
    @DrawableRes drawableBottom: Int? = null,
    @DrawableRes drawableEnd: Int? = null,
    content: @Composable () -> Unit,
) {
    // Each side is converted on its own, so any mix of the four ids may be null; where a side is
    // null, the content reaches the parent edge there.
    ImageWrapper(
        modifier, getFrameImageFunction(drawableTop),
        getFrameImageFunction(drawableStart),
        getFrameImageFunction(drawableBottom),
        getFrameImageFunction(drawableEnd),
        content
    )
}

@Composable
internal fun FixedGlideImage(
    model: Any?,
    imageAltText: String,
    imageIsDecorative: Boolean,
    modifier: Modifier,
    alignment: Alignment,
    contentScale: ContentScale,
    @DrawableRes placeholderDrawableId: Int,
    @DrawableRes errorDrawableId: Int
) {
    val context = LocalContext.current
    // Holds an ImageBitmap for bitmap-backed results, the raw Drawable for any other drawable
    // type, or null before a load finishes and after Glide clears it.
    val imageBitmap = remember { mutableStateOf<Any?>(null) }
    // Starts at zero so that no request is made until the first layout pass reports a real size.
    val componentSize = remember { mutableStateOf(IntSize.Zero) }

    // The image is only requested once the view has a measured size
    LaunchedEffect(componentSize.value) {
        // The effect is keyed on the size, so each new size restarts it. A 0x0 size skips the
        // load, while a size of 300x200 makes a request whose target is 300 by 200 pixels.
        if (componentSize.value.width > 0 && componentSize.value.height > 0) {
            Glide.with(context)
                .load(model)
                .placeholder(placeholderDrawableId)
                .error(errorDrawableId)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(object : CustomTarget<Drawable>(
                    componentSize.value.width,
                    componentSize.value.height
                ) {
                    // Glide may reuse or recycle the bitmap once the load is cleared, so it is
                    // dropped here and the placeholder shows again.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        imageBitmap.value = null
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // Only a BitmapDrawable is converted; any other drawable is stored
                        // unchanged and so never matches the ImageBitmap branch below.
                        imageBitmap.value = if (resource is BitmapDrawable) {
                            resource.bitmap.asImageBitmap()
                        } else {
                            resource
                        }
                    }
                })
        }
    }

    // The size is written after every placement, but writing an equal IntSize does not change the
    // state, so the effect does not start again.
    Box(
        modifier = modifier.onGloballyPositioned { componentSize.value = it.size },
        contentAlignment = alignment
    ) {
        // Decorative images get an empty semantics block, and all other images carry the alt text
        // as their content description.
        val finalModifier = if (imageIsDecorative) {
            Modifier.semantics {  }
        } else {
            Modifier.semantics { contentDescription = imageAltText }
        }
        when {
            // Only an ImageBitmap is drawn; null or any other stored value shows the placeholder,
            // when one was given.
            imageBitmap.value is ImageBitmap -> {
                // Reading a state property does not smart cast, so the cast is written out even
                // though the branch has already checked the type.
                val imageBitmapValue = imageBitmap.value as ImageBitmap
                Image(
                    bitmap = imageBitmapValue,
                    contentDescription = imageAltText,
                    modifier = finalModifier.fillMaxSize(),
                    contentScale = contentScale
                )
            }

            // -1 is FrameNetworkImage's default and means there is no placeholder; in that case,
            // and with no bitmap, the Box stays empty.
            placeholderDrawableId != -1 -> {
                // If no image is loaded, show the placeholder
                Image(
                    painter = painterResource(id = placeholderDrawableId),
                    contentDescription = imageAltText,
                    modifier = finalModifier.fillMaxSize(),
                    contentScale = contentScale
                )
            }
        }
    }
}

@Composable
internal fun FrameNetworkImage(
    modifier: Modifier = Modifier,
    accessibilityImageUrlHolder: AccessibilityImageUrlHolder,
    alignment: Alignment = Alignment.Center,
    scale: ContentScale = ContentScale.Fit,
    @DrawableRes placeholderDrawableId: Int = -1,
    @DrawableRes errorDrawableId: Int = -1
) {
    // A null alt text becomes an empty string and a null decorative flag becomes false, so an
    // image is treated as non-decorative unless the holder marks it as decorative.
    FixedGlideImage(
        modifier = modifier,
        model = accessibilityImageUrlHolder.imageUrl,
        imageAltText = accessibilityImageUrlHolder.imageAltText ?: "",
        imageIsDecorative = accessibilityImageUrlHolder.imageIsDecorative ?: false,
        placeholderDrawableId = placeholderDrawableId,
        errorDrawableId = errorDrawableId,
        contentScale = scale,
        alignment = alignment
    )
}

/**
 * Places content in a ConstraintLayout with up to four optional images around it; each image is
 * centred along the content's span, and the content stretches between the images or the parent
 * edges.
 */
@Composable
fun ImageWrapper(
    modifier: Modifier = Modifier,
    imageTop: (@Composable () -> Unit)? = null,
    imageStart: (@Composable () -> Unit)? = null,
    imageBottom: (@Composable () -> Unit)? = null,
    imageEnd: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    ConstraintLayout(modifier = modifier) {
        // All five references are created even when images are absent; a reference with no
        // composable constrained to it takes no part in the layout.
        val (imageRefStart, imageRefTop, imageRefBottom, imageRefEnd, contentRef) = createRefs()
        Box(
            modifier = Modifier.constrainAs(contentRef, {
                // With a top image the content starts below it; without one it is pinned to the
                // parent top.
                if (imageTop != null) {
                    top.linkTo(
                        imageRefTop.bottom,
                        margin = 0.dp
                    )
                } else {
                    top.linkTo(parent.top, margin = 0.dp)
                }
                // Start and end are first linked to the side images' edges; when a side image is
                // null, the later link to the parent edge replaces that constraint.
                start.linkTo(
                    imageRefStart.end,
                    margin = 0.dp
                )
                end.linkTo(
                    imageRefEnd.start,
                    margin = 0.dp
                )
                if (imageStart == null) {
                    start.linkTo(parent.start, margin = 0.dp)
                }
                if (imageEnd == null) {
                    end.linkTo(parent.end, margin = 0.dp)
                }
                // The content's width is taken from the space between its start and end anchors
                // rather than from its own measurement; its height stays wrap-content.
                width = Dimension.fillToConstraints
                // Mirrors the top rule: the content ends above a bottom image, or at the parent
                // bottom when there is none.
                if (imageBottom != null) {
                    bottom.linkTo(
                        imageRefBottom.top,
                        margin = 0.dp
                    )
                } else {
                    bottom.linkTo(parent.bottom, margin = 0.dp)
                }
            }),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
        if (imageTop != null) {
            Box(
                modifier = Modifier.constrainAs(imageRefTop, {
                    // The top image sits between the parent top and the content top, and linking
                    // both of its horizontal sides to the content centres it across the content's
                    // width.
                    top.linkTo(parent.top, margin = 0.dp)
                    start.linkTo(contentRef.start, margin = 0.dp)
                    end.linkTo(contentRef.end, margin = 0.dp)
                    bottom.linkTo(contentRef.top, margin = 0.dp)
                }),
                contentAlignment = Alignment.TopStart,
            ) {
                imageTop()
            }
        }
        if (imageStart != null) {
            Box(
                modifier = Modifier.constrainAs(imageRefStart, {
                    top.linkTo(contentRef.top, margin = 0.dp)
                    // The start image fills the gap from the parent start to the content start and
                    // is centred vertically on the content.
                    start.linkTo(parent.start, margin = 0.dp)
                    end.linkTo(contentRef.start, margin = 0.dp)
                    bottom.linkTo(contentRef.bottom, margin = 0.dp)
                }),
                contentAlignment = Alignment.TopStart,
            ) {
                imageStart()
            }
        }
        if (imageBottom != null) {
            Box(
                modifier = Modifier.constrainAs(imageRefBottom, {
                    // The bottom image mirrors the top one: it sits between the content bottom and
                    // the parent bottom, centred across the content's width.
                    top.linkTo(contentRef.bottom, margin = 0.dp)
                    start.linkTo(contentRef.start, margin = 0.dp)
                    end.linkTo(contentRef.end, margin = 0.dp)
                    bottom.linkTo(parent.bottom, margin = 0.dp)
                }),
                contentAlignment = Alignment.TopStart,
            ) {
                imageBottom()
            }
        }
        if (imageEnd != null) {
            Box(
                modifier = Modifier.constrainAs(imageRefEnd, {
                    // The end image mirrors the start one: it sits between the content end and the
                    // parent end, centred vertically on the content.
                    top.linkTo(contentRef.top, margin = 0.dp)
                    start.linkTo(contentRef.end, margin = 0.dp)
                    end.linkTo(parent.end, margin = 0.dp)
                    bottom.linkTo(contentRef.bottom, margin = 0.dp)
                }),
                contentAlignment = Alignment.TopStart,
            ) {
                imageEnd()
            }
        }
    }
}
