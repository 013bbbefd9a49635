/*
 * Draws an account row in Compose: an icon beside a one-line name, and a variant that places that
 * pair to the left of a tinted chevron. AccountItemView wraps AccountDetailItemView in a weighted
 * column, so each part's width comes from weight shares of the row rather than from its content.
 * The preview functions render both with a sample name and icon for the design tool.
 */
package com.zalviren.carbon.provider.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalviren.carbon.R

/**
 * Weights split the row's width in proportion, so the defaults 2 and 7 give the image 2/9 and the
 * name 7/9 of it, whatever the image's own size.
 */
@Composable
fun AccountDetailItemView(name: String, drawableResourceId: Int, imageWeight: Float = 2.0f, nameWeight: Float = 7.0f, verticalPadding: Dp = 0.dp) {
    Row(
        modifier = Modifier.padding(vertical = verticalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(drawableResourceId),
            contentDescription = null,
            modifier = Modifier.weight(imageWeight)
        )
        // The name is kept to one unwrapped line that ends in an ellipsis. Its size takes the
        // dimension's number and uses it as sp, so the user's font scaling still applies.
        Text(text = name,
            modifier = Modifier.weight(nameWeight),
            color = colorResource(id = R.color.dark_gray),
            fontSize = dimensionResource(id = R.dimen.text_size_regular).value.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1)
    }
}

@Preview
@Composable
fun AccountDetailItemViewPreview() {
    AccountDetailItemView(name = "Test Name", drawableResourceId = R.drawable.ic_facebook)
}

@Composable
fun AccountItemView(name: String, drawableResourceId: Int) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights 9 and 1 give the detail part nine tenths of the row and the chevron one tenth.
        Column(modifier = Modifier.weight(9.0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            AccountDetailItemView(name = name, drawableResourceId = drawableResourceId)
        }
        Column(modifier = Modifier.weight(1.0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Image(painter = painterResource(R.drawable.ic_chevron_end),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colorResource(R.color.chevron_color)))
        }
    }
}

@Preview
@Composable
fun AccountItemViewPreview() {
    AccountItemView(name = "Test Name", drawableResourceId = R.drawable.ic_facebook)
}
