/*
 * Sample content for the network image preview: a box aligned top-start that may measure past its
 * parent's limits. It holds one image with a sample address and with both placeholder and error
 * drawables set.
 */
package com.zalviren.carbon.provider.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.zalviren.carbon.R
import com.drarerex.frame.model.AccessibilityImageUrlHolder

// Content shown by PreviewImage inside the theme
internal val previewImageContent: @Composable () -> Unit = {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.wrapContentSize(unbounded = true)
    ) {
        // ContentScale.FillWidth scales the image to the width it is given and keeps its aspect
        // ratio, so its height follows the loaded image.
        CarbonNetworkImage(
            modifier = Modifier.fillMaxWidth(),
            accessibilityImageUrlHolder = AccessibilityImageUrlHolder(
                "https://images.example/content/hero.jpg",
                "",
                false
            ),
            contentScale = ContentScale.FillWidth,
            errorDrawableId = R.drawable.ic_error,
            placeholderDrawableId = R.drawable.ic_placeholder_event
        )
    }
}
