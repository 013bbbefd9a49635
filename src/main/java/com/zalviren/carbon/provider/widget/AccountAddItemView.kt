/*
 * Draws one account row: the account details on the left and a tinted add icon on the right,
 * vertically centered. A preview function renders it with sample data.
 */
package com.zalviren.carbon.provider.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.zalviren.carbon.R

@Composable
fun AddAccountItemView(name: String, drawableResourceId : Int) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights 9 and 1 split the row width about nine to one between the details and the icon.
        Column(modifier = Modifier.weight(9f)) {
            AccountDetailItemView(name, drawableResourceId)
        }
        Column(modifier = Modifier.weight(1f)) {
            Image(
                painter = painterResource(id = R.drawable.ic_add),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color = colorResource(R.color.me_account_edit_icon_color))
            )
        }
    }
}

@Preview
@Composable
fun AddAccountItemViewPreview() {
    // Sample name and drawable used only for the preview.
    AddAccountItemView("Test Name",R.drawable.ic_facebook)
}
