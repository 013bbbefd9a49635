/*
 * Renders a one-line row for a linked social account: a caller-chosen icon, the account name and a
 * tinted trailing chevron, all centered vertically. The width is split by weights 2:7:1, so the
 * icon takes a fifth of the row, the name seven tenths and the chevron a tenth, whatever the image
 * sizes. The preview shows the row with fixed sample data.
 */
package com.zalviren.carbon.provider.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.zalviren.carbon.R

@Composable
fun SocialAccountView(name: String, @DrawableRes drawableResourceId: Int) = Row(
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    Image(
        painter = painterResource(drawableResourceId),
        contentDescription = null,
        modifier = Modifier.weight(2f)
    )
    // A long name is cut to one line with an ellipsis, and the text size reuses the numeric value
    // of the dimension resource as sp.
    Text(
        text = name,
        modifier = Modifier.weight(7f),
        color = colorResource(R.color.dark_gray),
        fontSize = dimensionResource(R.dimen.text_size_regular).value.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
    Image(
        painter = painterResource(R.drawable.ic_chevron_end),
        contentDescription = null,
        modifier = Modifier.weight(1f),
        colorFilter = ColorFilter.tint(colorResource(R.color.chevron_color))
    )
}

@Composable
@Preview
fun SocialAccountViewPreview() {
    SocialAccountView("Test Name", R.drawable.ic_facebook)
}
