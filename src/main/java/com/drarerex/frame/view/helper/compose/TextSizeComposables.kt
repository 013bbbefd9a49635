/*
 * Turns dimension resources into sp text sizes that stay the same whatever the user's font scale.
 * Each public textSize composable reads one dimen through getTextSize. That resolves the dimen as
 * Dp and hands it to scaledSp, which divides out the current font scale before converting to sp.
 * All of them must be called during composition because they read resources and LocalDensity.
 */
package com.drarerex.frame.view.helper.compose

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.drarerex.frame.R

@Composable
private fun getTextSize(@DimenRes resId: Int): TextUnit {
    val fontSizeInDp = dimensionResource(resId)

    // the dimension is converted to sp with the font scale divided out
    return fontSizeInDp.scaledSp()
}

// Converts to sp so that the result ignores the current font scale.
@Composable
fun Dp.scaledSp(): TextUnit {
    val fontScale = LocalDensity.current.fontScale
    // Example: a 16dp dimen at fontScale 1.3 becomes about 12.31sp. Text rendering multiplies that
    // back by 1.3, giving the same pixels as 16dp, so only screen density affects the size.
    return (this / fontScale).value.sp
}

@Composable
fun textSize2xLarge(): TextUnit {
    return getTextSize(R.dimen.text_size_xxlarge)
}

@Composable
fun textSize2xTiny(): TextUnit {
    return getTextSize(R.dimen.text_size_xx_tiny)
}

@Composable
fun textSize3xTiny(): TextUnit {
    return getTextSize(R.dimen.text_size_xxx_tiny)
}

@Composable
fun textSize4xTiny(): TextUnit {
    return getTextSize(R.dimen.text_size_xxxx_tiny)
}

@Composable
fun textSizeBig(): TextUnit {
    return getTextSize(R.dimen.text_size_big)
}

@Composable
fun textSizeHuge(): TextUnit {
    return getTextSize(R.dimen.text_size_huge)
}

@Composable
fun textSizeLarge(): TextUnit {
    return getTextSize(R.dimen.text_size_large)
}

@Composable
fun textSizeMassive(): TextUnit {
    return getTextSize(R.dimen.text_size_massive)
}

@Composable
fun textSizeMedium(): TextUnit {
    return getTextSize(R.dimen.text_size_medium)
}

@Composable
fun textSizeRegular(): TextUnit {
    return getTextSize(R.dimen.text_size_regular)
}

@Composable
fun textSizeSmall(): TextUnit {
    return getTextSize(R.dimen.text_size_small)
}

@Composable
fun textSizeTiny(): TextUnit {
    return getTextSize(R.dimen.text_size_tiny)
}

@Composable
fun textSizeXLarge(): TextUnit {
    return getTextSize(R.dimen.text_size_xlarge)
}

@Composable
fun textSizeXTiny(): TextUnit {
    return getTextSize(R.dimen.text_size_x_tiny)
}
