/*
 * Defines the delete and edit icons for the account screen as Compose images. Each one loads a
 * drawable, takes its accessibility text through ResourceHelper and tints the image with one
 * shared color resource. Each icon also has its own preview.
 */
package com.zalviren.carbon.provider.widget

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.zalviren.carbon.R
import com.drarerex.frame.provider.helper.ResourceHelper

/**
 * Uses the same tint color resource as EditImage, so changing that color changes both icons.
 */
@Composable
fun DeleteImage() {
    Image(
        painter = painterResource(R.drawable.ic_delete),
        contentDescription = ResourceHelper.getStringById(R.string.accessibility_delete),
        colorFilter = ColorFilter.tint(colorResource(R.color.me_account_edit_icon_color))
    )
}

@Preview
@Composable
fun DeleteImagePreview() {
    DeleteImage()
}

/**
 * Differs from DeleteImage only in its drawable and description string. It takes no modifier, so
 * callers set its size and position by wrapping it.
 */
@Composable
fun EditImage() {
    Image(
        painter = painterResource(R.drawable.ic_edit),
        contentDescription = ResourceHelper.getStringById(R.string.accessibility_edit),
        colorFilter = ColorFilter.tint(colorResource(R.color.me_account_edit_icon_color))
    )
}

@Preview
@Composable
fun EditImagePreview() {
    EditImage()
}
