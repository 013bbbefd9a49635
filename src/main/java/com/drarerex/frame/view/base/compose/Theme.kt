/*
 * Wraps Compose content in a MaterialTheme built from lightColors, taking primary, primary variant
 * and secondary from the app's color resources; every other color keeps the lightColors default.
 */
package com.drarerex.frame.view.base.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.drarerex.frame.R

@Composable
internal fun FrameTheme(content: @Composable () -> Unit) = MaterialTheme(
    colors = lightColors(
        primary = colorResource(id = R.color.color_primary),
        primaryVariant = colorResource(id = R.color.color_primary_dark),
        secondary = colorResource(id = R.color.color_accent)
    ), content = content
)
