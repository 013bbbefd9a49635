/*
 * Wraps FrameNetworkImage as a Carbon composable and passes every argument through in the same
 * order. It also defines a preview that shows previewImageContent inside CarbonTheme.
 */
package com.zalviren.carbon.provider.widget

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import com.zalviren.carbon.view.base.compose.CarbonTheme
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.view.helper.compose.FrameNetworkImage

@Composable
fun CarbonNetworkImage(
    modifier: Modifier = Modifier,
    accessibilityImageUrlHolder: AccessibilityImageUrlHolder,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    @DrawableRes placeholderDrawableId: Int = -1, // Default placeholder
    @DrawableRes errorDrawableId: Int = -1, // Default Error
) {
    // Arguments are passed by position, so this order must match FrameNetworkImage's parameter
    // order. The -1 drawable defaults are forwarded unchanged.
    FrameNetworkImage(
        modifier,
        accessibilityImageUrlHolder,
        alignment,
        contentScale,
        placeholderDrawableId,
        errorDrawableId
    )
}

@Preview
@Composable
fun PreviewImage() {
    CarbonTheme(previewImageContent)
}
