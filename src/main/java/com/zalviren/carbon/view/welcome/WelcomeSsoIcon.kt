/*
 * Draws a fixed-size decorative single sign-on icon inside a rounded outlined border, with every
 * size and the border colour taken from resources.
 */
package com.zalviren.carbon.view.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.zalviren.carbon.R

@Composable
fun WelcomeSsoIcon() {
    // Modifier order matters: size fixes the outer box, border is drawn on that edge, and padding
    // then insets the drawable inside it; a null contentDescription leaves it unannounced to
    // accessibility services.
    Image(
        painter = painterResource(id = R.drawable.ic_sso),
        contentDescription = null,
        modifier = Modifier
            .size(dimensionResource(id = R.dimen.sso_button_drawable_size))
            .border(
                width = dimensionResource(id = R.dimen.outline_height),
                color = colorResource(id = R.color.outlined_button_border_color),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.simple_button_radius))
            )
            .padding(dimensionResource(id = R.dimen.simple_button_padding))
    )
}
