package com.zalviren.carbon.provider.widget

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zalviren.carbon.R
import com.drarerex.frame.view.helper.compose.textSize2xLarge

// Renders one countdown value as a two-digit, zero-padded number
internal val countdownDigitContent: @Composable AnimatedContentScope.(Int) -> Unit = { value ->
    Text(
        text = "$value".padStart(2, '0'),
        color = colorResource(R.color.white),
        fontWeight = FontWeight.Bold,
        fontSize = textSize2xLarge(),
        textAlign = TextAlign.Center,
        maxLines = 1,
    )
}
